/*
 * Wraps a Data payload whose one member, weekList, is a list of UserInfo returned as the held
 * reference.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.bean.UserInfo;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class UserTopRankResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private List<UserInfo> weekList;

		public List<UserInfo> getWeekList() {
			return weekList;
		}
	}

}
