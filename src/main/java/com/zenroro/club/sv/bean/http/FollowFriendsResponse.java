/*
 * Response whose data wraps a list of FollowFriends under follow_list; the getter hands back the
 * stored list, null if never set.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.bean.FollowFriends;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class FollowFriendsResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private List<FollowFriends> follow_list;

		public List<FollowFriends> getFollow_list() {
			return follow_list;
		}
	}

}
