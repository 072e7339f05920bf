/*
 * Runs once the requested permission is granted and creates the host's speech recognizer on first
 * use, with host.recognizerInitListener receiving the setup result. It then applies the host's
 * recognizer parameters.
 */
package com.zenroro.club.sv.live;

import com.iflytek.cloud.SpeechRecognizer;
import com.netease.nim.uikit.support.permission.SuccessActionListener;

class SpeechRecognizerStarter extends SuccessActionListener {
    final LiveRoomFragment host;

    SpeechRecognizerStarter(LiveRoomFragment host) {
        super();

        this.host = host;
    }

    @Override
    public void onSuccess() {
        // Later grants reuse the existing recognizer, so the parameters are applied only once.
        if (host.speechRecognizer == null) {
            host.speechRecognizer = SpeechRecognizer.createRecognizer(host.activityRef.get(), host.recognizerInitListener);
            host.setRecognizerParams();
        }
    }
}
