/*
 * Handles the reply to saving an answer in MyAnswerActivity. A result of 1 shows a toast, sets
 * RESULT_OK with an empty intent and finishes the activity. Any other result shows the server
 * message and leaves the screen open. A network failure only shows a toast.
 */
package com.zenroro.club.sv.my.activity;

import android.app.Activity;
import android.content.Intent;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class MyAnswerSaveCallback extends BaseJsonResponseHandler {
    final MyAnswerActivity activity;

    MyAnswerSaveCallback(MyAnswerActivity activity, Class<?> clazz) {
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
            CommonUtils.showToast(activity.getApplicationContext(), "\u4fdd\u5b58\u6210\u529f");
            activity.setResult(Activity.RESULT_OK,new Intent());
            activity.finish();
        } else {
            CommonUtils.showToast(activity.getApplicationContext(), response.getMsg());
        }
    }
}
