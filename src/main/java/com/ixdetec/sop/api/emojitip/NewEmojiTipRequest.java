/*
 * Fetches the new-emoji tip from /checkpackage/new and turns the JSON body into an ApiResponse
 * holding a NewEmojiTip. NewEmojiTipCallback calls parseResponse and then hasTipData before
 * reporting to the caller.
 */
package com.ixdetec.sop.api.emojitip;

import com.ixdetec.sop.api.net.ApiCallback;
import com.ixdetec.sop.api.net.ApiRequest;
import com.ixdetec.sop.api.models.ApiResponse;
import com.ixdetec.sop.api.models.RawResponse;
import com.ixdetec.sop.api.models.open.modelinfos.NewEmojiTip;

import org.json.JSONException;
import org.json.JSONObject;

public class NewEmojiTipRequest extends ApiRequest {

	public void fetchNewEmojiTip(ApiCallback<NewEmojiTip> callback) {
		request("/checkpackage/new", new NewEmojiTipCallback(this, callback));
	}

	Boolean hasTipData(ApiResponse<NewEmojiTip> response) {
		if (response.getData() == null) {
			return false;
		}
		return true;
	}

	ApiResponse<NewEmojiTip> parseResponse(RawResponse data) throws JSONException {
		ApiResponse<NewEmojiTip> response = new ApiResponse<NewEmojiTip>();
		response.setCode(data.getCode());
		response.setMessage(data.getMessage());
		JSONObject object = new JSONObject(data.getBody());	
		// A missing or JSON-null "data" key gives null data instead of an exception, and
		// hasTipData then reports that as failure.
		response.setData(parseEmojiTip(object.isNull("data") ? null: object.getJSONObject("data") ));
		return response;
	}
	
	private NewEmojiTip parseEmojiTip(JSONObject object) throws JSONException {
		if(object == null){
			return null;
		}
		NewEmojiTip tip = new NewEmojiTip();
		// Both fields are required, so a missing key or a wrong type throws JSONException, which
		// the callback passes to onFailure.
		tip.setNewEmojiCount(object.getInt("newEmojiCount"));
		tip.setNewEmojiCountTimestamp(object.getString("newEmojiCountTimestamp"));
		return tip;
	}

}
