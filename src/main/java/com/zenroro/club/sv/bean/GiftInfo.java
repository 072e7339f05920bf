/*
 * Mutable gift record: an int giftId plus the giftUrl, giftNumJsonFileName, appface and svgaurl
 * strings, each with a getter and a setter, so a record can be filled field by field.
 */
package com.zenroro.club.sv.bean;

public class GiftInfo {
	private int giftId;
	private String giftUrl;
	private String giftNumJsonFileName;
	private String appface;
	private String svgaurl;

	public int getGiftId() {
		return giftId;
	}

	public String getGiftUrl() {
		return giftUrl;
	}

	public String getGiftNumJsonFileName() {
		return giftNumJsonFileName;
	}

	public String getAppface() {
		return appface;
	}

	public String getSvgaurl() {
		return svgaurl;
	}

	/**
	 * The setters do no checks; null or empty strings are stored as given.
	 */
	public void setGiftId(int giftId) {
		this.giftId = giftId;
	}

	public void setGiftUrl(String giftUrl) {
		this.giftUrl = giftUrl;
	}

	public void setGiftNumJsonFileName(String giftNumJsonFileName) {
		this.giftNumJsonFileName = giftNumJsonFileName;
	}

	public void setAppface(String appface) {
		this.appface = appface;
	}

	public void setSvgaurl(String svgaurl) {
		this.svgaurl = svgaurl;
	}
}
