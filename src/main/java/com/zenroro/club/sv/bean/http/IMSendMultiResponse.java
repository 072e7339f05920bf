/*
 * Response whose data is a bare int, 0 unless assigned.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class IMSendMultiResponse extends HttpBaseResponse {
	private int data;

	public int getData() {
		return data;
	}
}
