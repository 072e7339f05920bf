/*
 * Shows the invitation share UI once the share request succeeds. Result 1 with data and a share
 * config leads to DeepLinkRouter.showInvitationShare with the weak Context. Any other result does
 * nothing. A network failure shows fail_to_net as a toast.
 */
package com.zenroro.club.sv.actions;

import android.content.Context;

import com.zenroro.club.sv.bean.http.InvitationShareResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;

final class InvitationShareCallback extends BaseJsonResponseHandler {
	final WeakReference contextRef;

	InvitationShareCallback(Class cls, WeakReference contextRef) {
		super(cls);
		this.contextRef = contextRef;
	}

	@Override
	public void onFailure(Throwable error) {
		// Uses the application Context rather than contextRef, so the toast still works after the
		// screen has gone.
		CommonUtils.showToast(ChatManager.getAppContext(),
				ChatManager.getAppContext().getString(R.string.fail_to_net));
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		if (response.getResult() == 1) {
			InvitationShareResponse shareResponse = (InvitationShareResponse) response;
			// Both checks are needed: data without a share config shows nothing.
			if (shareResponse.getData() != null
					&& shareResponse.getData().getShareCfg() != null) {
				DeepLinkRouter.showInvitationShare(contextRef,
						shareResponse.getData());
			}
		}

	}
}
