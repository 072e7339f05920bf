/*
 * Stores the space data in FashionUserInfoActivity.userRoom and then calls fillUserInfo; failures
 * and server errors become toasts without a context argument.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * Loads the viewed user's space (/v1-1/user/space) into FashionUserInfoActivity.
 */
class UserSpaceCallback extends BaseJsonResponseHandler {

    final FashionUserInfoActivity activity;

    /**
     * responseClass must be ToUserRoomInfoResponse or a subclass, because onSuccess casts to it.
     */
    UserSpaceCallback(FashionUserInfoActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        CommonUtils.showToastMessage(activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            ToUserRoomInfoResponse res = (ToUserRoomInfoResponse) response;
            if (res.getData() != null) {
                // userRoom is assigned first so it already holds the new data when fillUserInfo
                // runs; null data leaves the earlier userRoom and views as they were.
                activity.userRoom = res.getData();
                activity.fillUserInfo();
            }
        } else {
            CommonUtils.showToastMessage(response.getMsg());
        }
    }
}
