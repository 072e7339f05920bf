package com.zenroro.club.sv.m.avchat;

import android.view.LayoutInflater;
import android.view.View;

import com.netease.nim.uikit.support.permission.SuccessActionListener;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.zy.tianwo.chat.R;

/**
 * Runs after overlay permission is granted. It moves a busy call into a floating window and keeps
 * its state for that window.
 */
class ShowSmallWindowListener extends SuccessActionListener {

    final AudioChatView owner;
    final View view;

    ShowSmallWindowListener(AudioChatView owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onSuccess() {
        // With no busy call nothing is shown. When the window is shown, the mute flag, speaker
        // flag and chronometer base are saved in AVChatCache, and the current screen is finished
        // only if a listener was given.
        if (AVChatCache.getInstance().isBusy()) {
            View talkingWindow = LayoutInflater.from(view.getContext()).inflate(R.layout.avchat_audio_windowmanager_layout, null);
            owner.callInfo.showFloatWindow(talkingWindow, false);
            AVChatCache.getInstance().setSpeakerOn(AVChatManager.getInstance().isLocalAudioMuted());
            AVChatCache.getInstance().setAllowed(AVChatManager.getInstance().speakerEnabled());
            AVChatCache.getInstance().setStartTime(owner.timeView.getBase());
            if (owner.smallWindowListener != null) {
                owner.smallWindowListener.currentFinish();
            }
        }
    }
}
