/*
 * Handles the reply to the nickname save in UserBasicDataActivity. A success stores the new name
 * in SessionState and adds it, together with the nicknameOnly value, to the shared launchIntent.
 * It also lowers the saveMode count shared with UserBasicDataCallback; the reply that brings it to
 * 0 returns the intent with RESULT_OK and finishes the activity.
 */
package com.zenroro.club.sv.my.activity;

import android.app.Activity;
import android.content.Intent;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class UserBasicDataSaveCallback extends BaseJsonResponseHandler {
    final UserBasicDataActivity activity;


    UserBasicDataSaveCallback(UserBasicDataActivity activity, Class<?> clazz) {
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

            //更新用户名
            String newName = activity.usernameEdit.getText().toString();
            SessionState.getInstance().setNickname(newName);
            activity.launchIntent.putExtra("updatename", newName);
            // A value of 2 is rewritten to 1 before it is put in the intent; any other value
            // passes through unchanged.
            if(activity.nicknameOnly == 2){
                activity.nicknameOnly = 1;
            }
            activity.launchIntent.putExtra("nickname_only",activity.nicknameOnly);

            if(activity.saveMode == 0){
                activity.setResult(Activity.RESULT_OK, activity.launchIntent);
                activity.finish();
            }
        } else {
            CommonUtils.showToast(activity, response.getMsg());
        }
    }
}
