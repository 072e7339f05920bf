/*
 * Response whose data wraps a list of Friends; getBlacklist returns the stored list itself, so
 * changes to it show in this object.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.bean.Friends;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class BlackListResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private List<Friends> blacklist;

		public List<Friends> getBlacklist() {
			return blacklist;
		}
	}

}
