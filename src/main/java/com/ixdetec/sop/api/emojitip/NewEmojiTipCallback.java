/*
 * Passes the raw network reply for the new-emoji tip call on to the caller's ApiCallback. The
 * owning NewEmojiTipRequest parses the body, and the callback gets onSuccess only when the parsed
 * data is present. Otherwise it gets onFailure.
 */
package com.ixdetec.sop.api.emojitip;

import com.ixdetec.sop.api.net.ApiCallback;
import com.ixdetec.sop.api.net.ResponseListener;
import com.ixdetec.sop.api.models.ApiResponse;
import com.ixdetec.sop.api.models.RawResponse;
import com.ixdetec.sop.api.models.open.modelinfos.NewEmojiTip;

import org.json.JSONException;

class NewEmojiTipCallback implements ResponseListener{

	final ApiCallback callback;
	final NewEmojiTipRequest owner;
	
	NewEmojiTipCallback(NewEmojiTipRequest owner, ApiCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(RawResponse data) {
		try {
			ApiResponse<NewEmojiTip> response = owner.parseResponse(data);
			// A null data field counts as failure even when the JSON parsed without error.
			if (owner.hasTipData(response)) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(new Exception("response is empty or not right"));
			}
		} catch (JSONException e) {
			callback.onFailure(e);
		}
	}

	@Override
	public void onError(Throwable throwable) {
		callback.onFailure(throwable);
	}
}
