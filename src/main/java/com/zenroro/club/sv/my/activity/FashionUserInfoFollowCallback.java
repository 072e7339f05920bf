/*
 * Receives the follow request's response for FashionUserInfoActivity. On result 1 it marks the
 * loaded room as followed, when there is one, and hides the follow button. The server message is
 * toasted either way, and a network failure shows the fail_to_net string instead.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class FashionUserInfoFollowCallback extends BaseJsonResponseHandler {
    final FashionUserInfoActivity activity;

    FashionUserInfoFollowCallback(FashionUserInfoActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            if (activity.userRoom != null)
                activity.userRoom.setIsFollow(1);
            activity.followButton.setVisibility(View.GONE);
        }
        CommonUtils.showToast(activity, response.getMsg());
    }
}
