/*
 * Groups a single Data payload holding two lists, of RedBagPrice and of RedBagTask entries, plus a
 * tips string; every type here exposes getters only, so values come from outside the class.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class RedBagCfgResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class RedBagPrice {
		private String priceid;
		private String title;
		private String tips;

		public String getPriceid() {
			return priceid;
		}

		public String getTitle() {
			return title;
		}

		public String getTips() {
			return tips;
		}
	}


	public static class RedBagTask {
		private String taskid;
		private String title;

		public String getTaskid() {
			return taskid;
		}

		public String getTitle() {
			return title;
		}
	}


	public static class Data {
		/**
		 * getPrice and getTask hand back these list references themselves, so changes a caller
		 * makes to them show up in this object too.
		 */
		private List<RedBagPrice> price;
		private List<RedBagTask> task;
		private String tips;

		public List<RedBagPrice> getPrice() {
			return price;
		}

		public List<RedBagTask> getTask() {
			return task;
		}

		public String getTips() {
			return tips;
		}
	}

}
