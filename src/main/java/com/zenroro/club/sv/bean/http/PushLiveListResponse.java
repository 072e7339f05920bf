/*
 * Response whose data wraps a list of Data.ListItem, a nested type holding appface and nickname
 * strings; reaching a name takes getData, getList, then an item's getNickname.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class PushLiveListResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private List<Data.ListItem> list;

		public List<Data.ListItem> getList() {
			return list;
		}

		public static class ListItem {
			private String appface;
			private String nickname;

			public String getAppface() {
				return appface;
			}

			public String getNickname() {
				return nickname;
			}
		}

	}

}
