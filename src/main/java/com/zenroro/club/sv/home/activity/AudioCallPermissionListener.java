/*
 * Starts an audio call to the click listener's recommended user once the audio permission request
 * succeeds.
 */
package com.zenroro.club.sv.home.activity;

import com.netease.nim.uikit.support.permission.SuccessActionListener;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

class AudioCallPermissionListener extends SuccessActionListener {
    final RecommendCallClickListener listener;
    AudioCallPermissionListener(RecommendCallClickListener l) {
      listener = l;
    }
    @Override
    public void onSuccess() {
        listener.holder.startAVChat(AVChatType.AUDIO, listener.item);
    }
}
