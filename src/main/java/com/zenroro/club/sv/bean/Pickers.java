/*
 * Read-only content and id pair; the constructor takes content first and id second.
 */
package com.zenroro.club.sv.bean;

public class Pickers {
	private String showId;
	private String showContent;

	public Pickers(String showContent, String showId) {
		this.showContent = showContent;
		this.showId = showId;
	}

	public String getShowId() {
		return showId;
	}

	public String getShowContent() {
		return showContent;
	}
}
