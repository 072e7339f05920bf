/*
 * Holds a list of tags under data, each with an id, a name and a click flag.
 */
package com.zenroro.club.sv.bean.http.my;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class TagResponse extends HttpBaseResponse {
	private List<Tags> data;

	public List<Tags> getData() {
		return data;
	}

	public static class Tags {
		private String id;
		private boolean click;
		private String name;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public boolean isClick() {
			return click;
		}

		/**
		 * click is the only writable field and starts false, so a screen can toggle a tag's chosen
		 * state.
		 */
		public void setClick(boolean click) {
			this.click = click;
		}
	}

}
