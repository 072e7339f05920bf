/*
 * Serializable message payload pairing a type, MSG_TYPE_FACE or MSG_TYPE_MIXTURE, with its content
 * held as one string.
 */
package com.zenroro.club.sv.bqmm;

import java.io.Serializable;

public class BQMMContent implements Serializable {
	
	public static final int MSG_TYPE_MIXTURE = 2;
	public static final int MSG_TYPE_FACE = 1;
	private int type;
	private String contentArray;
	
	public String getContentArray() {
		return contentArray;
	}
	public int getType() {
		return type;
	}
	public void setContentArray(String contentArray) {
		this.contentArray = contentArray;
	}
	public void setType(int type) {
		this.type = type;
	}
}
