/*
 * Handles the server reply to a set password request. Every path first dismisses the activity's
 * progress dialog. A result of 1 calls showSuccessDialog. Any other result shows the server's
 * message in a new alert that closes on its positive button or on a touch outside. A network
 * failure shows a toast instead.
 */
package com.zenroro.club.sv.login.activity;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class SetPasswordCallback extends BaseJsonResponseHandler {

	final SetPasswordActivity activity;

	SetPasswordCallback(SetPasswordActivity activity, Class responseClass) {
		super(responseClass);
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error) {
		this.activity.dismissProgerssDialog();
		CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		this.activity.dismissProgerssDialog();
		if (response.getResult() == 1) {
			this.activity.showSuccessDialog();
		} else {
			// The activity's dialog field is replaced. The lambda reads that field when clicked,
			// so it dismisses whatever alert the field holds at that moment.
			this.activity.dialog = new CustomAlertDialog(this.activity);
			this.activity.dialog.setCanceledOnTouchOutside(true);
			this.activity.dialog.addTextContent(response.getMsg());
			this.activity.dialog.setPositiveClickListener(view -> activity.dialog.dismiss());
			this.activity.dialog.show();
		}
	}
}
