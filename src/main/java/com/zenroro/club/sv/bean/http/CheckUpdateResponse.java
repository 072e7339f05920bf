/*
 * Response whose data field is an Update object, returned as is by getData.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.bean.Update;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class CheckUpdateResponse extends HttpBaseResponse {
	private Update data;

	public Update getData() {
		return data;
	}
}
