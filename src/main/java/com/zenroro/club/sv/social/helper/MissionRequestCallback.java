/*
 * Handles the mission endpoint's response, clearing the in-flight flag first on both success and
 * failure. On result 1 with non-empty tips it hands off to the permission check, and on -3 it
 * shows the server message in an alert. Any other result, or a network failure, ends in a toast.
 */
package com.zenroro.club.sv.social.helper;

import android.content.Context;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.bean.http.MissionResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;

final class MissionRequestCallback extends BaseJsonResponseHandler
{
	final WeakReference contextRef;
	MissionRequestCallback(Class responseClass, WeakReference contextRef)
	{
		super(responseClass);
		this.contextRef=contextRef;
	}

	@Override
	public void onFailure(Throwable error)
	{
		// The flag is cleared before anything else, so an error later in this handler cannot leave
		// new requests blocked.
		MissionLauncher.isRequesting = false;
		super.onFailure(error);
		Context context = (Context) contextRef.get();
		if (context == null) {
			return;
		}
		CommonUtils.showToast(context, context.getString(R.string.fail_to_net));
	}

	@Override
	public void onSuccess(HttpBaseResponse response)
	{
		MissionLauncher.isRequesting = false;
		if (response.getResult() == 1) {
			MissionResponse missionResponse = (MissionResponse) response;
			if (missionResponse.getData() == null || missionResponse.getData().getTips_content() == null || missionResponse.getData()
					.getTips_content().length <= 0) {
				// A missing or empty tips array ends the flow silently, with no toast.
				return;
			}
			MissionLauncher.checkPermissionsAndStart(contextRef, missionResponse.getData()
					.getTips_content(), missionResponse.getData().getTips_chatting());
		}
		else if (response.getResult() == -3) {
			try {
				CustomAlertDialog alertDialog = new CustomAlertDialog((Context) contextRef.get());
				alertDialog.addTextContent(response.getMsg());
				alertDialog.setPositiveButton("知道了", new CancelButtonListener(this, alertDialog));
				alertDialog.show();
				return;
			}
			catch (Exception e) {
				AppLogger.getInstance().error(e);
			}
			// This is reached only if building or showing the alert threw, and it falls back to a
			// toast with the same message.
			CommonUtils.showToast((Context) contextRef.get(), response.getMsg());
		}
		else {
			CommonUtils.showToast((Context) contextRef.get(), response.getMsg());
		}
	}
}
