/*
 * Handles the server reply to the password change posted by UpdatePasswordActivity. Every path
 * first dismisses the progress dialog. A result of 1 shows the server's message with an OK button
 * that closes the alert and calls onClickQuit to log out and open the login screen. Any other
 * result shows the message with an OK button that only closes the alert. A network failure shows a
 * toast.
 */
package com.zenroro.club.sv.login.activity;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class UpdatePasswordCallback extends BaseJsonResponseHandler {

	final UpdatePasswordActivity activity;

	UpdatePasswordCallback(UpdatePasswordActivity activity, Class responseClass) {
		super(responseClass);
		this.activity = activity;
	}

	public void onFailure(Throwable error) {
		this.activity.dismissProgerssDialog();
		CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
	}

	public void onSuccess(HttpBaseResponse response) {
		this.activity.dismissProgerssDialog();
		if (response.getResult() == 1) {
			// The activity's dialog field is replaced. The lambdas below read it when clicked, so
			// they dismiss this alert.
			this.activity.dialog = new CustomAlertDialog(this.activity);
			this.activity.dialog.setCanceledOnTouchOutside(true);
			this.activity.dialog.addTextContent(response.getMsg());
			this.activity.dialog.setPositiveButton(this.activity.getResources().getString(R.string.btn_ok), view -> {
				this.activity.dialog.dismiss();
				// onClickQuit logs out and starts LoginActivity, so the user must sign in again
				// with the new password.
				this.activity.onClickQuit();
				this.activity.finish();
			});
			this.activity.dialog.show();
		} else {
			// Rejections from the server are shown in an alert, not a toast, so the message stays
			// until dismissed.
			this.activity.dialog = new CustomAlertDialog(this.activity);
			this.activity.dialog.setCanceledOnTouchOutside(true);
			this.activity.dialog.addTextContent(response.getMsg());
			this.activity.dialog.setPositiveButton(this.activity.getResources().getString(R.string.btn_ok), view -> activity.dialog.dismiss());
			this.activity.dialog.show();
		}

	}
}
