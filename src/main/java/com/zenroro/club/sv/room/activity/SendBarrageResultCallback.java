/*
 * Response handler for a barrage send that keeps the sent text and, on result 1 with data, reports
 * it with the response data to onBarrageSent.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.bean.http.chatroom.ChatRoomSendBarrageResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;

class SendBarrageResultCallback extends BaseJsonResponseHandler {
    final RoomBaseNewActivity activity;
    final String message;

    SendBarrageResultCallback(RoomBaseNewActivity activity, Class responseClass, String s) {
        super(responseClass);
        this.activity = activity;
        this.message = s;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            ChatRoomSendBarrageResponse response1 = (ChatRoomSendBarrageResponse) response;
            if (response1.getData() != null) {
                activity.onBarrageSent(message, response1.getData());
            }
        } else {
            CommonUtils.showToastMessage(response.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable e) {
    }
}
