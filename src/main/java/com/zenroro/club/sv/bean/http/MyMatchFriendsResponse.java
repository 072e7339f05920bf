/*
 * Response whose data holds an md5 string, an Integer list, two int arrays, nopush and up, and a
 * list of RemarkNameBean uid and name pairs.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class MyMatchFriendsResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class RemarkNameBean {
		private String uid;
		private String name;

		public String getUid() {
			return uid;
		}

		public String getName() {
			return name;
		}
	}


	public static class Data {
		private String md5;
		/**
		 * Elements are boxed Integers and can be null, so unboxing one into an int throws
		 * NullPointerException.
		 */
		private List<Integer> list;
		private int[] nopush;
		private List<RemarkNameBean> remarkname;
		private int[] up;

		public String getMd5() {
			return md5;
		}

		public List<Integer> getList() {
			return list;
		}

		public int[] getNopush() {
			return nopush;
		}

		public List<RemarkNameBean> getRemarkname() {
			return remarkname;
		}

		public int[] getUp() {
			return up;
		}
	}

}
