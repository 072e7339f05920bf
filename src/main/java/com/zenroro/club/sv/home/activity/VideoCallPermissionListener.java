/*
 * Starts a video call to the click listener's recommended user once the camera and audio
 * permission request succeeds.
 */
package com.zenroro.club.sv.home.activity;

import com.netease.nim.uikit.support.permission.SuccessActionListener;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

class VideoCallPermissionListener extends SuccessActionListener {
    final RecommendCallClickListener listener;
    VideoCallPermissionListener(RecommendCallClickListener l) {
        listener = l;
    }
    @Override
    public void onSuccess() {
        listener.holder.startAVChat(AVChatType.VIDEO, listener.item);
    }
}
