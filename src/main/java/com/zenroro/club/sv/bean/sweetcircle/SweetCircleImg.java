/*
 * One image or video entry of a dynamic: two url strings, a width and height, and post. Only url
 * and post are settable, and width and height stay 0 unless filled.
 */
package com.zenroro.club.sv.bean.sweetcircle;

import java.io.Serializable;

public class SweetCircleImg implements Serializable {
	private String url;
	private String url2;
	private int width;
	private int height;
	private String post;

	public String getUrl() {
		return url;
	}

	public String getUrl2() {
		return url2;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getPost() {
		return post;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setPost(String post) {
		this.post = post;
	}
}
