/*
 * Carries a Data payload that lists ReportContent entries.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class ReportResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class ReportContent {
		private String rid;
		private boolean click;
		private String name;

		public String getRid() {
			return rid;
		}

		public boolean isClick() {
			return click;
		}

		public String getName() {
			return name;
		}

		/**
		 * The only setter in this file; it lets a caller flip click on an entry of the list from
		 * getList in place, since getList returns the held list itself.
		 */
		public void setClick(boolean click) {
			this.click = click;
		}
	}


	public static class Data {
		private List<ReportContent> list;

		public List<ReportContent> getList() {
			return list;
		}
	}

}
