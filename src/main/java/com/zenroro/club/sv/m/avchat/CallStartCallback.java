/*
 * Handles the result of starting an outgoing call and writes the outcome back into the owning
 * AvChatCallController. Each path dismisses the progress dialog, and every path except success and
 * code 11001 releases AVChatHelper.
 */
package com.zenroro.club.sv.m.avchat;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.message.type.CallState;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

class CallStartCallback implements AVChatCallback<AVChatData> {
    final AvChatCallController owner;
    final AVChatType callType;

    CallStartCallback(AvChatCallController callUI, AVChatType aVChatType) {
        owner = callUI;
        callType=aVChatType;
    }

    @Override
    public void onSuccess(AVChatData data) {

        // The call data and its chat type are stored for every call type, but only a video call
        // also shows the caption, sets callEnding and moves to OUTGOING_VIDEO_CALLING.
        owner.chatData = data;
        owner.chatType= owner.chatData.getChatType();
        DialogMaker.dismissProgressDialog();
        if (callType==AVChatType.VIDEO) {
            owner.showCaption(ChatManager.getAccount());
            owner.callEnding = true;
            owner.setCallState(CallState.OUTGOING_VIDEO_CALLING);
        }

    }

    @Override
    public void onFailed(int code) {

        AppLogger.getInstance().log("AVChatUI", "avChat call failed code->" + code);

        DialogMaker.dismissProgressDialog();
        // Code 403 schedules connectTimeoutRunnable after 2000 ms, 11001 starts the ack timer
        // without releasing, and any other code schedules tickRunnable after 5000 ms. Nothing is
        // scheduled when the owner has no handler.
        if (code == 403) {
            AVChatHelper.getInstance().release();
            if (owner.handler != null) {
                owner.handler.postDelayed(owner.connectTimeoutRunnable, 2000);
            }
        } else if (code == 11001) {
            owner.startAckTimer();
        } else {
            AVChatHelper.getInstance().release();
            if (owner.handler != null) {
                owner.handler.postDelayed(owner.tickRunnable, 5000);
            }
        }
    }

    @Override
    public void onException(Throwable exception) {
        AppLogger.getInstance().log("AVChatUI", "avChat call onException->" + exception);
        DialogMaker.dismissProgressDialog();
        AVChatHelper.getInstance().release();
    }
}
