/*
 * Handles the JSON reply of a send-like request for a room activity. A result of 1 hands the
 * response's non-null data to the activity's onLikeSent; any other result shows the server message
 * as a toast, and failures are ignored.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.bean.http.chatroom.ChatRoomSendLikeResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;

class SendLikeCallback
        extends BaseJsonResponseHandler {
    final RoomBaseNewActivity activity;

    SendLikeCallback(RoomBaseNewActivity owner, Class click) {
        super(click);
        activity = owner;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // The cast throws ClassCastException unless the parsed response is a
            // ChatRoomSendLikeResponse.
            ChatRoomSendLikeResponse like = (ChatRoomSendLikeResponse) response;
            if ((like).getData() != null) {
                activity.onLikeSent(like.getData());
            }

        } else {
            CommonUtils.showToastMessage(response.getMsg());
        }

    }

    @Override
    public void onFailure(Throwable error) {

    }
}
