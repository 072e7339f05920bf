/*
 * Mutable title and url pair, each with a getter and a setter that store values as given.
 */
package com.zenroro.club.sv.bean;

public class KefuLink {
	private String title;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
