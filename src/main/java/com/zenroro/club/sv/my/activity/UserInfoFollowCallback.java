/*
 * Handles the reply to a follow request on the user profile. Result 1 marks the loaded profile as
 * followed and hides the follow button. The server message is shown in a toast whatever the
 * result.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class UserInfoFollowCallback extends BaseJsonResponseHandler {

    final UserInfoActivity activity;

    UserInfoFollowCallback(UserInfoActivity activity, Class obj) {
        super(obj);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // userRoom may not be loaded yet; in that case the button is still hidden.
            if (activity.userRoom != null) {
                activity.userRoom.setIsFollow(1);
            }
            activity.followBtn.setVisibility(View.GONE);
        }
        CommonUtils.showToast(activity, response.getMsg());
    }
}
