/*
 * Carries a list of DataItem entries, which declare no fields and so hold no values.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class RoomGetMsgResponse extends HttpBaseResponse {
	private List<DataItem> data;

	public List<DataItem> getData() {
		return data;
	}

	public static class DataItem {
	}

}
