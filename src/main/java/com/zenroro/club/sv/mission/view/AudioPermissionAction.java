/*
 * Runs once microphone permission is granted for a type 3 mission, as requested by
 * MissionIncomingView.requestPermissionsFor, and starts the audio call check for the stored user
 * through checkAndStartCall.
 */
package com.zenroro.club.sv.mission.view;

import com.zenroro.club.sv.bean.http.MissionGetResponse;
import com.netease.nim.uikit.support.permission.SuccessActionListener;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

class AudioPermissionAction extends SuccessActionListener {

    final MissionIncomingView view;
    final MissionGetResponse.MissionUserInfo info;

    AudioPermissionAction(MissionIncomingView view,
                          MissionGetResponse.MissionUserInfo info) {
        this.view = view;
        this.info = info;
    }

    @Override
    public void onSuccess() {
        view.checkAndStartCall(AVChatType.AUDIO, info);
    }

}
