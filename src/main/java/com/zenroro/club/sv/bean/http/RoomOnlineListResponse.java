package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.room.bean.RoomUserInfo;
import java.util.List;

public class RoomOnlineListResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class RoomOnlineInfo {
		private List<RoomUserInfo> tops;
		private String online;

		public List<RoomUserInfo> getTops() {
			return tops;
		}

		public String getOnline() {
			return online;
		}
	}


	public static class Data {
		private String online;
		private String tops;

		public String getOnline() {
			return online;
		}

		public String getTops() {
			return tops;
		}
	}

}
