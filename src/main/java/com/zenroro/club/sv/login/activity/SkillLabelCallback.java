/*
 * Fills the skill picker from the server. The reply is cast to SkillLabelResponse, its data is
 * handed to the activity's adapter, and the adapter is told to redraw.
 */
package com.zenroro.club.sv.login.activity;

import com.zenroro.club.sv.bean.http.SkillLabelResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class SkillLabelCallback extends BaseJsonResponseHandler {

	final SkillSelectActivity activity;

	SkillLabelCallback(SkillSelectActivity activity, Class responseClass) {
		super(responseClass);
		this.activity = activity;
	}

	public void onSuccess(HttpBaseResponse response) {
		// The cast throws ClassCastException if the handler was built with a response class other
		// than SkillLabelResponse.
		SkillLabelResponse labelResponse = (SkillLabelResponse) response;
		this.activity.skillAdapter.setSkills(labelResponse.getData());
		this.activity.skillAdapter.notifyDataSetChanged();
	}
}
