/*
 * Wraps a RoomOnlineInfo payload that pairs a list of RoomUserInfo entries in tops with an int
 * online count.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.room.bean.RoomUserInfo;
import java.util.List;

public class RoomOnlineListResponse extends HttpBaseResponse {
	private RoomOnlineInfo data;

	public RoomOnlineInfo getData() {
		return data;
	}

	public static class RoomOnlineInfo {
		private List<RoomUserInfo> tops;
		/**
		 * online is a separate number, not computed from the size of tops.
		 */
		private int online;

		public List<RoomUserInfo> getTops() {
			return tops;
		}

		public int getOnline() {
			return online;
		}
	}

}
