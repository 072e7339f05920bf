/*
 * Handles the reply to the password-reset post sent by ForgetPasswordActivity. Both outcomes first
 * dismiss the progress dialog that submitResetPassword opened. A network failure only shows a
 * toast. Result 1 hands off to showSuccessDialog. Any other result replaces the activity's shared
 * dialog with one showing the server's message, closed by its positive button or an outside tap.
 */
package com.zenroro.club.sv.login.activity;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class FindPasswordResponseHandler extends BaseJsonResponseHandler {
    final ForgetPasswordActivity activity;

    FindPasswordResponseHandler(ForgetPasswordActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        this.activity.dismissProgerssDialog();
        CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {
        this.activity.dismissProgerssDialog();
        if (baseResponse.getResult() == 1) {
            this.activity.showSuccessDialog();
            return;
        }
        this.activity.dialog = new CustomAlertDialog(this.activity);
        this.activity.dialog.setCanceledOnTouchOutside(true);
        this.activity.dialog.addTextContent(baseResponse.getMsg());
        this.activity.dialog.setPositiveClickListener(view -> this.activity.dialog.dismiss());
        this.activity.dialog.show();
    }
}
