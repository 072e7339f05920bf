/*
 * Carries a list of RedBag entries as the payload; each entry exposes its values only through
 * getters and has no setters.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class RedBagListResponse extends HttpBaseResponse {
	private List<RedBag> data;

	public List<RedBag> getData() {
		return data;
	}

	public static class RedBag {
		private int id;
		private String appface;
		private String nickname;
		private String title;
		private String tasktitle;
		/**
		 * Int fields such as snatched, countdown and taskid read 0 when never assigned, which
		 * cannot be told apart from a real 0.
		 */
		private int snatched;
		private int countdown;
		private int taskid;

		public int getId() {
			return id;
		}

		public String getAppface() {
			return appface;
		}

		public String getNickname() {
			return nickname;
		}

		public String getTitle() {
			return title;
		}

		public String getTasktitle() {
			return tasktitle;
		}

		public int getSnatched() {
			return snatched;
		}

		public int getCountdown() {
			return countdown;
		}

		public int getTaskid() {
			return taskid;
		}
	}

}
