/*
 * HTTP handler for room message history. It forwards the data list to the controller's history
 * listener only when the result is 1 and the list is non-empty. Network failures are ignored.
 */
package com.zenroro.club.sv.chatroom;

import com.zenroro.club.sv.bean.http.RoomGetMsgResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class RoomMsgResponseCallback extends BaseJsonResponseHandler {

    final ChatRoomController owner;

    RoomMsgResponseCallback(ChatRoomController chatRoomController, Class responseClass) {
        super(responseClass);
        this.owner = chatRoomController;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Any result other than 1 is dropped without notice.
        if (response.getResult() != 1) {
            return;
        }

        // The cast requires that this handler be constructed with RoomGetMsgResponse.class.
        RoomGetMsgResponse msgResponse = (RoomGetMsgResponse) response;
        if (msgResponse.getData() != null && msgResponse.getData().size() > 0) {
            if (owner.historyListener != null)
                owner.historyListener.onRoomMessagesLoaded(msgResponse.getData());
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
