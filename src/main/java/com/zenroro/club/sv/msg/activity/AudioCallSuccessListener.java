/*
 * Starts an audio call through the activity's chat fragment once the permission request this
 * listener is attached to reports success; no call starts while the fragment is null.
 */
package com.zenroro.club.sv.msg.activity;

import com.netease.nim.uikit.support.permission.SuccessActionListener;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

class AudioCallSuccessListener extends SuccessActionListener {
    final EasyChatActivity activity;

    AudioCallSuccessListener(EasyChatActivity easyChatActivity) {
        super();
        this.activity = easyChatActivity;
    }

    @Override
    public void onSuccess() {
        if (this.activity.chatFragment != null) {
            this.activity.chatFragment.startAudioVideoCall(AVChatType.AUDIO);
        }
    }
}
