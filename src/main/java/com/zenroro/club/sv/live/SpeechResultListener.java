/*
 * Receives speech recognition events for a LiveRoomFragment. End of speech and errors both reset
 * the host's voice state to 0. Each result is stored into the host's voiceResults map, and the
 * final result is turned into a notice.
 */
package com.zenroro.club.sv.live;

import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

class SpeechResultListener implements RecognizerListener {
    final LiveRoomFragment host;

    SpeechResultListener(LiveRoomFragment host) {
        this.host = host;
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
        host.setVoiceState(0);
    }

    @Override
    public void onResult(RecognizerResult msg, boolean isLast) {
        // Every partial result goes to saveRecognizerResult before the isLast check.
        LiveRoomFragment.saveRecognizerResult(host, msg);

        if (isLast) {
            StringBuffer buffer = new StringBuffer();
            // Joins the stored pieces in the map's iteration order, with no separator between
            // them.
            for (String key : host.voiceResults.keySet()) {
                buffer.append(host.voiceResults.get(key));
            }

            // An empty joined text shows nothing; otherwise the text goes to presenter.showNotice
            // with 0 as the first argument.
            if (!TextUtils.isEmpty(buffer.toString())) {
                host.presenter.showNotice(0, buffer.toString());
            }
        }
    }

    @Override
    public void onError(SpeechError error) {
        host.setVoiceState(0);
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }
}
