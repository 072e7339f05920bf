/*
 * Holds one marquee banner: its styled text pieces, which RichTextParse.parse turns into spans,
 * the room id, a gift id and a background resource id. Each field stays null or 0 until it is set.
 */
package com.zenroro.club.sv.room.bean;

import java.util.List;

public class MarqueeMessage {
	private List<RichMessage> richText;
	private String roomid;
	private int giftId;
	private int bgResId;

	public List<RichMessage> getRichText() {
		return richText;
	}

	public String getRoomid() {
		return roomid;
	}

	public int getGiftId() {
		return giftId;
	}

	public int getBgResId() {
		return bgResId;
	}

	public void setRichText(List<RichMessage> richText) {
		this.richText = richText;
	}

	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}

	public void setGiftId(int giftId) {
		this.giftId = giftId;
	}

	public void setBgResId(int bgResId) {
		this.bgResId = bgResId;
	}
}
