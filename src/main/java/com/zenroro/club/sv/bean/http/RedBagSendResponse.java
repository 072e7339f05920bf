package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class RedBagSendResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private List<Data.RichText> richText;

		public List<Data.RichText> getRichText() {
			return richText;
		}

		public static class RichText {
		}

	}

}
