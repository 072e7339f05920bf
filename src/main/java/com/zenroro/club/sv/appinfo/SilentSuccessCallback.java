/*
 * Response handler whose success override does nothing. Failures fall to the inherited
 * BaseJsonResponseHandler behaviour, since onFailure is not overridden.
 */
package com.zenroro.club.sv.appinfo;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class SilentSuccessCallback extends BaseJsonResponseHandler {

	final LoginManager loginManager;

	SilentSuccessCallback(final LoginManager loginManager, Class clz) {
		super(clz);
		this.loginManager = loginManager;
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {

	}
};
