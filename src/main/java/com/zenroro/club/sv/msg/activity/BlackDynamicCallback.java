/*
 * Handles the server's reply to a toggle sent from the chat settings screen. A network failure
 * shows a generic toast, and a reply whose result code is not 1 shows the server's message.
 */
package com.zenroro.club.sv.msg.activity;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * Keeps the settings activity so it can read its string resources.
 */
class BlackDynamicCallback extends BaseJsonResponseHandler {
    final MsgChatSettingActivity activity;

    BlackDynamicCallback(MsgChatSettingActivity activity, Class entityClass) {
        super(entityClass);
        this.activity = activity;
    }

    public void onFailure(Throwable e) {
        // Shows the toast without an explicit context, unlike the handlers that pass the
        // application context.
        CommonUtils.showToastMessage(this.activity.getString(R.string.fail_to_net));
    }

    public void onSuccess(HttpBaseResponse response) {
        // A successful update is silent. Any other result shows the server's message.
        if (response.getResult() != 1) {
            // For example, a result of 0 shows whatever text the server put in msg.
            CommonUtils.showToastMessage(response.getMsg());
        }
    }
}
