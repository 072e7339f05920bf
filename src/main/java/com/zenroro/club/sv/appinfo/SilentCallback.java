/*
 * Response handler whose success and failure overrides both do nothing, so requests using it fire
 * without any reaction to the outcome.
 */
package com.zenroro.club.sv.appinfo;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class SilentCallback extends BaseJsonResponseHandler {
	final LoginManager loginManager;

	SilentCallback(final LoginManager loginManager, Class<?> clz) {
		super(clz);
		this.loginManager = loginManager;
	}

	@Override
	public void onFailure(Throwable error) {

	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
	}
};
