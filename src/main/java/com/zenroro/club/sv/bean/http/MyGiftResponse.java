package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class MyGiftResponse extends HttpBaseResponse {
	private List<MyGift> data;

	public List<MyGift> getData() {
		return data;
	}

	public static class MyGift {
	}

}
