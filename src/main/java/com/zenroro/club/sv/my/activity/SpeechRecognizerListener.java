/*
 * Receives speech-recognizer callbacks for the voice screen. Each result is stored on the
 * activity. On the last one the stored pieces are joined: the screen moves to RecordEnd with the
 * text and cached audio file, or back to None if nothing was heard. Errors show a description in a
 * toast and also return the screen to None.
 */
package com.zenroro.club.sv.my.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.util.CommonUtils;

import java.io.File;

class SpeechRecognizerListener implements RecognizerListener {

    final VoiceShowActivity activity;

    SpeechRecognizerListener(VoiceShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginOfSpeech() {

    }

    @Override
    public void onEndOfSpeech() {
        AppLogger.getInstance().log("onEndOfSpeech");
    }

    @Override
    public void onError(SpeechError speechError) {
        AppLogger.getInstance().error(speechError);
        // Error code 10118 gets getPlainDescription(false), and every other code gets
        // getPlainDescription(true).
        if (speechError.getErrorCode() == 10118) {
            CommonUtils.showToast(activity, speechError.getPlainDescription(false));
        } else {
            CommonUtils.showToast(activity, speechError.getPlainDescription(true));
        }
        activity.setShowState(VoiceShowActivity.ShowState.None);
    }

    @Override
    public void onEvent(int i, int i2, int i3, Bundle bundle) {
        AppLogger.getInstance().log("onEvent:" + i + " " + i2 + " " + i3 + " " + bundle);
    }

    @Override
    public void onResult(RecognizerResult recognizerResult, boolean isLast) {
        AppLogger.getInstance().log("onResult:" + isLast);
        VoiceShowActivity.storeRecognizeResult(activity, recognizerResult);
        if (isLast) {
            activity.stopAnimations();

            StringBuffer sb = new StringBuffer();
            // The pieces are appended in uploadResults' keySet order, so the final text follows
            // that map's iteration order.
            for (String key : activity.uploadResults.keySet()) {
                sb.append(activity.uploadResults.get(key));
            }

            // An empty join means no speech was recognised. voiceFile and remarkText are set only
            // when there is text.
            if (!TextUtils.isEmpty(sb.toString())) {
                activity.remarkText = sb.toString();
                activity.voiceFile = new File(activity.getCacheDir(), activity.audioPath);
                activity.setShowState(VoiceShowActivity.ShowState.RecordEnd);
            } else {
                CommonUtils.showToastMessage("您好像没有说话哦～");
                activity.setShowState(VoiceShowActivity.ShowState.None);
            }
        }
    }

    @Override
    public void onVolumeChanged(int i, byte[] bytes) {

    }
}
