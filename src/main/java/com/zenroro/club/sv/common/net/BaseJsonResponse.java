package com.zenroro.club.sv.common.net;

public class BaseJsonResponse extends BaseJsonResponseHandler {

	public BaseJsonResponse() {
	}

	public BaseJsonResponse(Class cls) {
		super(cls);
	}
}
