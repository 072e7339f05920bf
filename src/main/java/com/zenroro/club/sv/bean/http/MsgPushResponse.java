/*
 * Response whose data is a MsgPush with two ints, fast_chat_voice and fast_chat_video; both read 0
 * when never assigned.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class MsgPushResponse extends HttpBaseResponse {
	private MsgPush data;

	public MsgPush getData() {
		return data;
	}

	public static class MsgPush {
		private int fast_chat_voice;
		private int fast_chat_video;

		public int getFast_chat_voice() {
			return fast_chat_voice;
		}

		public int getFast_chat_video() {
			return fast_chat_video;
		}
	}

}
