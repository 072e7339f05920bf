/*
 * After permission is granted, creates the speech recognizer with the activity's initListener and
 * configures it. A denied request resets the voice screen to ShowState.None.
 */
package com.zenroro.club.sv.my.activity;

import com.iflytek.cloud.SpeechRecognizer;
import com.netease.nim.uikit.support.permission.SuccessActionListener;

class SpeechPermissionListener extends SuccessActionListener {

    final VoiceShowActivity activity;

    SpeechPermissionListener(VoiceShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The null check stops a repeat grant from replacing an existing recognizer.
        if (activity.speechRecognizer == null) {
            activity.speechRecognizer = SpeechRecognizer.createRecognizer(activity, activity.initListener);
            activity.configureRecognizer();
        }
    }

    @Override
    public void onFailed() {
        activity.setShowState(VoiceShowActivity.ShowState.None);
    }
}
