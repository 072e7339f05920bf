/*
 * Chat input-panel action that places an audio or video call. It asks for the device permissions
 * that the call type needs, and on grant a listener starts the call through the container proxy.
 */
package com.zenroro.club.sv.chat.action;

import android.Manifest;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zy.tianwo.chat.R;

public class AudioVideoCallAction extends BaseAction {
    AVChatType callType;

    public AudioVideoCallAction(AVChatType callType) {
        // AUDIO selects the audio icon and label; every other type, including VIDEO, selects the
        // video ones.
        super(callType == AVChatType.AUDIO ? R.drawable.chat_audio : R.drawable.chat_video,
                callType == AVChatType.AUDIO ? R.string.input_panel_audio_call : R.string.input_panel_video_call);
        this.callType = callType;
    }

    @Override
    public void onClick() {
        // VIDEO needs CAMERA and RECORD_AUDIO, while any other type asks only for RECORD_AUDIO, so
        // an audio call never requests the camera.
        if (callType == AVChatType.VIDEO) {
            AndPermissionCheck.requestPermission(new VideoCallPermissionListener(this), getActivity(), Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO);
        } else {
            AndPermissionCheck.requestPermission(new AudioCallPermissionListener(this), getActivity(),Manifest.permission.RECORD_AUDIO);
        }
    }
}
