/*
 * Handles the reply to a code check. A result of 1 closes the verify dialog, and in every case the
 * server's message is shown as a toast. Network failures show a generic error.
 */
package com.zenroro.club.sv.dialog2;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class VerifyCodeCallback extends BaseJsonResponseHandler {
    final VerifyDialog dialog;

    VerifyCodeCallback(VerifyDialog verifyDialog, Class<? extends HttpBaseResponse> cls) {
        super(cls);
        this.dialog = verifyDialog;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToast(this.dialog.context, this.dialog.context.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        // There is no early return, so the message toast also appears after the dialog is
        // dismissed.
        if (httpBaseResponse.getResult() == 1) {
            dialog.dismiss();
        }
        CommonUtils.showToast(this.dialog.context, httpBaseResponse.getMsg());
    }
}
