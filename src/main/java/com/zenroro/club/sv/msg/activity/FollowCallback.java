/*
 * Handles the server's reply to a follow toggle sent from the chat settings screen. A failed
 * request shows a network-error toast, and a reply whose result code is not 1 shows the server's
 * own message.
 */
package com.zenroro.club.sv.msg.activity;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * The activity is kept only for its string resources.
 */
class FollowCallback extends BaseJsonResponseHandler {
    final MsgChatSettingActivity activity;

    FollowCallback(MsgChatSettingActivity activity, Class entityClass) {
        super(entityClass);
        this.activity = activity;
    }

    public void onFailure(Throwable e) {
        // The same network-error text is used for every failure, whatever the cause.
        CommonUtils.showToastMessage(this.activity.getString(R.string.fail_to_net));
    }

    public void onSuccess(HttpBaseResponse response) {
        // A successful toggle is silent. Any other result shows the server's message.
        if (response.getResult() != 1) {
            CommonUtils.showToastMessage(response.getMsg());
        }
    }
}
