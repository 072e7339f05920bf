/*
 * Handles the result of the account-safety bind-state request. A network failure shows a toast. A
 * result of 1 with a non-empty appuser value stores the response's bindphone and appuser in the
 * session, marks the activity as bound and asks it to refresh its bind display.
 */
package com.zenroro.club.sv.settings.activity;

import android.text.TextUtils;

import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class AccountSafetyCallback extends BaseJsonResponseHandler{
	final AccountSafetyActivity activity;
	AccountSafetyCallback(AccountSafetyActivity activity,Class cl) {
		super(cl);
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable arg0) {
		CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		// Any result other than 1, or data without an appuser value, leaves the session and the
		// bind state unchanged.
		if (response.getResult() == 1) {
			ToUserRoomInfoResponse resp = (ToUserRoomInfoResponse) response;
			if (resp.getData() != null) {
				if(!TextUtils.isEmpty(resp.getData().getAppuser())){
					SessionState.getInstance().setAuthToken(resp.getData().getBindphone());
					SessionState.getInstance().setSignature(resp.getData().getAppuser());
					activity.isBound = true;
					activity.updateBindState();
				}
			}
		}
	 }
}
