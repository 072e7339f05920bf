/*
 * Wraps a Data payload whose single member is a list of RichMessage items, returned by getRichText
 * as the same list reference.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.room.bean.RichMessage;
import java.util.List;

public class RedBagSendResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private List<RichMessage> richText;

		public List<RichMessage> getRichText() {
			return richText;
		}
	}

}
