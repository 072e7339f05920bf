/*
 * Reports the outcome of a request started from a CustomAlertDialog: the server message is toasted
 * on every reply, and the dialog closes only on result 1, staying open for any other result; a
 * network failure toasts a generic error.
 */
package com.zenroro.club.sv.sweetcircle.adapter;

import android.app.Activity;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * 提示结果，成功时关闭弹出框
 */
class DismissDialogCallback extends BaseJsonResponseHandler {
    final SweetCircleAdapter adapter;
    final CustomAlertDialog dialog;
    DismissDialogCallback(SweetCircleAdapter SweetCircleAdapter, Class responseBean, CustomAlertDialog dialog) {
        super(responseBean);
        adapter = SweetCircleAdapter;
        this.dialog = dialog;
    }
    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToastMessage(adapter.activityRef.get().getString(R.string.fail_to_net));
    }
    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Shown before the result check, so success replies also show their message.
        CommonUtils.showToastMessage(response.getMsg());
        if (response.getResult() == 1) {
            dialog.dismiss();
        }
    }
}
