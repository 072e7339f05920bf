/*
 * Handles one of UserBasicDataActivity's save replies. saveMode counts the successes still
 * awaited, and each success lowers it by one. launchIntent is created by whichever reply arrives
 * first and is shared with UserBasicDataSaveCallback, which adds extras to it. A failed result
 * shows the message and leaves the count unchanged.
 */
package com.zenroro.club.sv.my.activity;

import android.app.Activity;
import android.content.Intent;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class UserBasicDataCallback extends BaseJsonResponseHandler {
    final UserBasicDataActivity activity;

    UserBasicDataCallback(UserBasicDataActivity activity, Class<?> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {//保存资料成功
            activity.saveMode--;

            if (activity.launchIntent == null) {
                activity.launchIntent = new Intent();
            }

            // For example, starting from 2, the first success leaves 1 and does nothing more,
            // while the second reaches 0, returns launchIntent with RESULT_OK and finishes.
            if(activity.saveMode == 0){
                activity.setResult(Activity.RESULT_OK, activity.launchIntent);
                activity.finish();
            }
        } else {
            CommonUtils.showToast(activity, response.getMsg());
        }
    }
}
