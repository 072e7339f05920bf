/*
 * Holds a name-update reply whose data is a single string.
 */
package com.zenroro.club.sv.bean.http.my;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class UpdateNameResponse extends HttpBaseResponse {
	private String data;

	public String getData() {
		return data;
	}
}
