/*
 * A list item holding the home banners; with no setter, home is filled from outside or stays null.
 */
package com.zenroro.club.sv.bean.recyclerview.recommend;

import com.zenroro.club.sv.bean.Banner;
import com.zenroro.club.sv.bean.recyclerview.SimpleVisitable;
import java.util.List;

public class RecommendBanner extends SimpleVisitable {
	private List<Banner> home;

	public List<Banner> getHome() {
		return home;
	}
}
