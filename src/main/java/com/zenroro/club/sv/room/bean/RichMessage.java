/*
 * One piece of rich text: its content and an optional color string such as "#FF0000", which
 * RichTextParse.parse applies as a span.
 */
package com.zenroro.club.sv.room.bean;

public class RichMessage {
	private String type;
	private String content;
	private String color;

	public String getContent() {
		return content;
	}

	public String getColor() {
		return color;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setColor(String color) {
		this.color = color;
	}
}
