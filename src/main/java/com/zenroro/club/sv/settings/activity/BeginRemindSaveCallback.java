package com.zenroro.club.sv.settings.activity;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class BeginRemindSaveCallback extends BaseJsonResponseHandler {

	final BeginRemindActivity activity;

	BeginRemindSaveCallback(BeginRemindActivity activity,Class cl) {
		super(cl);
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable arg0) {
		CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
	if (response.getResult() == 1) {
			// The local setting is saved only after the server confirms with result 1. On a
			// failure it keeps its old value; another result shows its message and the saved value.
			activity.prefs.put("setting_begin", activity.remindEnabled);
		} else {
			CommonUtils.showToast(activity, response.getMsg());
			activity.remindEnabled = (boolean) activity.prefs.get("setting_begin", false);
			activity.updateRemindIcon(activity.remindSwitchItem, activity.remindEnabled);
		}
	}

}
