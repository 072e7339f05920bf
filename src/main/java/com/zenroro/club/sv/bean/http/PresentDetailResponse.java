package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class PresentDetailResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class PresentDetail {
	}


	public static class Data {
		private List<PresentDetail> list;

		public List<PresentDetail> getList() {
			return list;
		}
	}

}
