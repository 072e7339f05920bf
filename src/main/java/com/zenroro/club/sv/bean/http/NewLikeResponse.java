/*
 * Response whose data wraps a list of RecommendItem.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.io.Serializable;
import java.util.List;

public class NewLikeResponse extends HttpBaseResponse {
	private NewLikeData data;

	public NewLikeData getData() {
		return data;
	}

	public static class NewLikeData {
		private List<RecommendItem> list;

		public List<RecommendItem> getList() {
			return list;
		}
	}


	/**
	 * Serializable holder of one name string, separate from NewLikeData and not part of its list.
	 */
	public static class Trade implements Serializable {
		private String name;

		public String getName() {
			return name;
		}
	}

}
