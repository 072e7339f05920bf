/*
 * Holds a list of industry entries under data, each a record that is read-only apart from one
 * flag.
 */
package com.zenroro.club.sv.bean.http.my;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class IndustryResponse extends HttpBaseResponse {
	private List<Industry> data;

	public List<Industry> getData() {
		return data;
	}

	public static class Industry {
		private int trade_id;
		private boolean onClick;
		private String name;
		private String id;
		private String query;

		public int getTrade_id() {
			return trade_id;
		}

		public boolean isOnClick() {
			return onClick;
		}

		public String getName() {
			return name;
		}

		public String getId() {
			return id;
		}

		public String getQuery() {
			return query;
		}

		/**
		 * onClick is the only settable field, so a list can mark an entry as chosen; it starts
		 * false.
		 */
		public void setOnClick(boolean onClick) {
			this.onClick = onClick;
		}
	}

}
