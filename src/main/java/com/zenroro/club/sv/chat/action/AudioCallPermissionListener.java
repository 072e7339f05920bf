/*
 * Once the RECORD_AUDIO request from AudioVideoCallAction.onClick succeeds, this starts a call of
 * the action's callType through its container proxy.
 */
package com.zenroro.club.sv.chat.action;

import com.netease.nim.uikit.support.permission.SuccessActionListener;

class AudioCallPermissionListener extends SuccessActionListener {

    final AudioVideoCallAction action;

    AudioCallPermissionListener(AudioVideoCallAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess() {
        action.getContainer().proxy.get().startAudioVideoCall(action.callType);
    }
}
