/*
 * Mutable share record: five strings for the image, title, content, target URL and icon URL, plus
 * an int sys, each with a getter and a setter.
 */
package com.zenroro.club.sv.bean;

public class ShareBean {
	private String img;
	private String shareTitle;
	private String shareContent;
	private String targetUrl;
	private String imageIconURL;
	private int sys;

	public String getImg() {
		return img;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public String getShareContent() {
		return shareContent;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public String getImageIconURL() {
		return imageIconURL;
	}

	/**
	 * The setters store values as given; nothing is checked or derived, so an unset field reads as
	 * null, or 0 for sys.
	 */
	public int getSys() {
		return sys;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setImageIconURL(String imageIconURL) {
		this.imageIconURL = imageIconURL;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setSys(int sys) {
		this.sys = sys;
	}
}
