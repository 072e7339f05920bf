/*
 * Response whose data wraps a list of FansFriends under fans_list; getFans_list returns that list
 * reference, which is null if never set.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.bean.FansFriends;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class FansFriendsResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private List<FansFriends> fans_list;

		public List<FansFriends> getFans_list() {
			return fans_list;
		}
	}

}
