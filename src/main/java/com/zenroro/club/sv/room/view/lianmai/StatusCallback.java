/*
 * Applies the link-mic switch change once the server accepts it. On a result of 1 it flips the
 * dialog's flag, sets the on or off icon to match, and saves the new value in preferences. Any
 * other result toasts the server message, and a network failure toasts a fixed error, leaving the
 * state and the icon unchanged.
 */
package com.zenroro.club.sv.room.view.lianmai;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

final class StatusCallback extends BaseJsonResponseHandler {
	final LianMaiManageDialog mOwner;
	StatusCallback(LianMaiManageDialog owner, Class<? extends HttpBaseResponse> clazz) {
		super(clazz);
		mOwner = owner;
	}

	@Override
	public void onFailure(Throwable error) {
		CommonUtils.showToast(mOwner.mContext, mOwner.mContext.getString(R.string.fail_to_net));
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		if (response.getResult() == 1) {
			// The flag is toggled rather than set from the request, which holds only if the
			// request asked for the opposite of the state at the time it was sent.
			mOwner.mLinkMicEnabled = !mOwner.mLinkMicEnabled;
			if (mOwner.mLinkMicEnabled) {
				mOwner.mStatusView.setImageResource(R.drawable.on);
			} else {
				mOwner.mStatusView.setImageResource(R.drawable.off);
			}
			mOwner.mPrefs.put("setting_link_mis", mOwner.mLinkMicEnabled);
		} else {
			CommonUtils.showToast(mOwner.mContext, response.getMsg());
		}
	}
}
