/*
 * Receives the result of a request to enter a chat room. Every outcome first clears the
 * controller's pendingEnterRequest. Success updates the controller, then the listener; a failure
 * code and an exception go to separate listener methods.
 */
package com.zenroro.club.sv.chatroom;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

class EnterChatRoomCallback implements RequestCallback<EnterChatRoomResultData> {

    final ChatRoomController owner;

    EnterChatRoomCallback(ChatRoomController chatRoomController) {
        this.owner = chatRoomController;
    }

    @Override
    public void onSuccess(EnterChatRoomResultData enterChatRoomResultData) {
        AppLogger.getInstance().info("enterChatRoom---success");
        owner.pendingEnterRequest = null;
        // The controller records the result before its listener hears of the success.
        owner.onEntered(enterChatRoomResultData);
        if (owner.listener != null)
            owner.listener.onEnterChatRoomSuccess(enterChatRoomResultData);

    }

    @Override
    public void onFailed(int code) {
        AppLogger.getInstance().error("enterChatRoom---enter chat room failed, callback code=" + code);
        owner.pendingEnterRequest = null;
        // A failure code from the SDK goes to onEnterRoomFailed.
        if (owner.listener != null)
            owner.listener.onEnterRoomFailed(code);
    }

    @Override
    public void onException(Throwable exception) {
        AppLogger.getInstance().error("enter chat room exception, e=" + exception.getMessage());
        owner.pendingEnterRequest = null;
        // A thrown error goes to onEnterFailed instead of onEnterRoomFailed.
        if (owner.listener != null)
            owner.listener.onEnterFailed(exception);
    }
}
