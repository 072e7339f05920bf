/*
 * Handles the real-name submission response, and every outcome first dismisses the progress
 * dialog. Result 1 toasts the message, sets RESULT_OK and finishes the activity. Other results
 * only toast the message and leave the form open, and failures go on to the base handler.
 */
package com.zenroro.club.sv.my.activity;

import android.app.Activity;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;

class RealnameResponseCallback extends BaseJsonResponseHandler {
    final RealnameActivity activity;

    RealnameResponseCallback(RealnameActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        activity.dismissProgerssDialog();
        super.onFailure(error);
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        activity.dismissProgerssDialog();
        if (response.getResult() == 1) {
            CommonUtils.showToast(activity.getApplicationContext(), response.getMsg());
            activity.dismissProgerssDialog();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            CommonUtils.showToast(activity.getApplicationContext(), response.getMsg());
        }
    }
}
