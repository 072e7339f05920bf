/*
 * Handles the reply to saving tags in MotionActivity. A result of 1 sets RESULT_OK with an empty
 * intent and closes the screen. Any other result shows the server message and also closes the
 * screen, without setting a result here. A network failure shows a toast and keeps the screen
 * open.
 */
package com.zenroro.club.sv.my.activity;

import android.app.Activity;
import android.content.Intent;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class MotionSaveCallback extends BaseJsonResponseHandler {
    final MotionActivity activity;

    MotionSaveCallback(MotionActivity activity, Class<?> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {

        CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            activity.setResult(Activity.RESULT_OK,new Intent());
            activity.finish();
        } else {
            CommonUtils.showToast(activity.getApplicationContext(), response.getMsg());
            activity.finish();
        }
    }
}
