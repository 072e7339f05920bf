/*
 * Response whose data wraps a list of LianMaiInfo, each an appface string and a uid string; uid is
 * held as a string here, not a number.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class LianMaiListResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class LianMaiInfo {
		private String appface;
		private String uid;

		public String getAppface() {
			return appface;
		}

		public String getUid() {
			return uid;
		}
	}


	public static class LianMaiListData {
	}


	public static class Data {
		private List<LianMaiInfo> list;

		public List<LianMaiInfo> getList() {
			return list;
		}
	}

}
