/*
 * Wraps a Data payload with a list of Friends and a count held as a String, separate from the list
 * size; parse it before numeric use.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.bean.Friends;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class StudyFriendsResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private List<Friends> list;
		private String count;

		public List<Friends> getList() {
			return list;
		}

		public String getCount() {
			return count;
		}
	}

}
