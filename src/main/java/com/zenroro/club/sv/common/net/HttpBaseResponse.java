/*
 * Holds the result code and message shared by HTTP responses; the fields have getters but no
 * setters.
 */
package com.zenroro.club.sv.common.net;

public class HttpBaseResponse {
	private int result;
	private String msg;

	public int getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}
}
