/*
 * Receives the other user's room info for the chat settings screen and passes its data to the
 * activity's bindRoomInfo.
 */
package com.zenroro.club.sv.msg.activity;

import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * Holds the settings activity, which owns the views that bindRoomInfo fills.
 */
class UserSpaceCallback extends BaseJsonResponseHandler {
    final MsgChatSettingActivity activity;

    UserSpaceCallback(MsgChatSettingActivity activity, Class entityClass) {
        super(entityClass);
        this.activity = activity;
    }

    public void onFailure(Throwable e) {
        // The toast uses the application context, so it does not depend on the activity's window.
        CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
    }

    public void onSuccess(HttpBaseResponse response) {
        // Room info is bound only when the result is 1 and data is present. Failure shows a
        // network toast.
        if (response.getResult() == 1) {
            // The cast assumes the response object is a ToUserRoomInfoResponse; any other type
            // would throw ClassCastException here.
            ToUserRoomInfoResponse toUserRoomInfoResponse = (ToUserRoomInfoResponse) response;
            if (toUserRoomInfoResponse.getData() != null) {
                this.activity.bindRoomInfo(toUserRoomInfoResponse.getData());
            }
        }
    }
}
