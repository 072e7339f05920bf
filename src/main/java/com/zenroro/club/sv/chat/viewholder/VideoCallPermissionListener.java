/*
 * Permission callback for video calls. Once camera and microphone are granted, it passes the
 * stored call type to the holder's adapter event listener.
 */
package com.zenroro.club.sv.chat.viewholder;

import com.netease.nim.uikit.support.permission.SuccessActionListener;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

class VideoCallPermissionListener extends SuccessActionListener {
    final AVChatCustomMsgViewHolder holder;
    final AVChatType callType;

    VideoCallPermissionListener(AVChatCustomMsgViewHolder holder, AVChatType callType) {
        this.holder = holder;
        this.callType = callType;
    }

    @Override
    public void onSuccess() {
        holder.getAdapter().getEventListener().onAVChatItemClick(callType);
    }
}
