/*
 * Response handler for sending a danmu message; it keeps the sent text so that a successful reply
 * can pass it, with the response data, to onDanmuSent.
 */
package com.zenroro.club.sv.room.activity;

import android.text.TextUtils;

import com.zenroro.club.sv.bean.http.chatroom.ChatRoomSendBarrageResponse;
import com.zenroro.club.sv.base.ui.view.dialog.VideoAuthDialog;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;

class SendBarrageCallback extends BaseJsonResponseHandler {
    final RoomBaseNewActivity activity;
    final String message;

    SendBarrageCallback(RoomBaseNewActivity activity, Class responseClass, String s) {
        super(responseClass);
        this.activity = activity;
        this.message = s;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            ChatRoomSendBarrageResponse response1 = (ChatRoomSendBarrageResponse) response;
            // A success without data is dropped without any message.
            if (response1.getData() != null) {
                activity.onDanmuSent(message, response1.getData());
            }
        } else if (response.getResult() == -5) {
            AnalyticsTracker.getInstance().trackRechargeAlert("live", "send_msg_coin_shortage");
            activity.openRechargeDialog();
        } else if (response.getResult() == -10017) {
            VideoAuthDialog dialog = new VideoAuthDialog(activity, "知道了", response.getMsg());
            dialog.show();
        } else if (!TextUtils.isEmpty(response.getMsg())) {
            CommonUtils.showToastMessage(response.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }
}
