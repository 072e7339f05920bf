/*
 * Extends HttpBaseResponse with a data payload holding two separate Banner lists, home and live,
 * each read through its own getter.
 */
package com.zenroro.club.sv.bean;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class BannerHttpResponse extends HttpBaseResponse {
	private BannerData data;

	public BannerData getData() {
		return data;
	}

	public static class BannerData {
		private List<Banner> home;
		private List<Banner> live;

		public List<Banner> getHome() {
			return home;
		}

		public List<Banner> getLive() {
			return live;
		}
	}

}
