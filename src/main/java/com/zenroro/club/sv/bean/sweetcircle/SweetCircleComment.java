/*
 * One comment on a dynamic, which can also record a gift: the gift's name, count and id sit beside
 * the text and the commenter's name and uid. Every field is a String, giftnum included, and every
 * field has a setter, so code can build a comment as well as read one. Being Serializable lets it
 * travel inside a serialized SweetCircleDynamic.
 */
package com.zenroro.club.sv.bean.sweetcircle;

import java.io.Serializable;

public class SweetCircleComment implements Serializable {
	private String type;
	private String giftname;
	private String giftnum;
	private String giftid;
	private String content;
	private String uname;
	private String uid;

	public String getType() {
		return type;
	}

	public String getGiftname() {
		return giftname;
	}

	public String getGiftnum() {
		return giftnum;
	}

	public String getGiftid() {
		return giftid;
	}

	public String getContent() {
		return content;
	}

	public String getUname() {
		return uname;
	}

	public String getUid() {
		return uid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setGiftname(String giftname) {
		this.giftname = giftname;
	}

	public void setGiftnum(String giftnum) {
		this.giftnum = giftnum;
	}

	public void setGiftid(String giftid) {
		this.giftid = giftid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
