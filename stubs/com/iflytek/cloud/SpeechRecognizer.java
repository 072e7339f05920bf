// Stand-in for the iFlytek speech SDK's SpeechRecognizer: a device whose microphone hears nothing; listening starts, ends and reports no speech.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    /** The last (and only) piece of a dictation in which nothing was said. */
    private static final String EMPTY_RESULT = "{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"ws\":[]}";
    private static final int DEFAULT_VAD_BOS_MS = 4000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;
    private Runnable noSpeechTimeout;

    private SpeechRecognizer() {
    }

    /** Reports the engine ready to the init listener on the main thread. */
    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.handler.post(() -> initListener.onInit(ErrorCode.SUCCESS));
        }
        return recognizer;
    }

    /** A null value clears the parameter; "params" with null clears them all. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /**
     * Starts recording: onBeginOfSpeech, a silent volume, and, once the front silence limit (vad_bos) passes
     * with nothing said, onEndOfSpeech and the no-speech error.
     */
    public int startListening(RecognizerListener recognizerListener) {
        cancel();
        listener = recognizerListener;
        final RecognizerListener l = recognizerListener;
        handler.post(() -> {
            if (listener != l) {
                return;
            }
            l.onBeginOfSpeech();
            l.onVolumeChanged(0, new byte[0]);
        });
        noSpeechTimeout = () -> {
            if (listener != l) {
                return;
            }
            listener = null;
            l.onEndOfSpeech();
            l.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦"));
        };
        handler.postDelayed(noSpeechTimeout, vadBos());
        return ErrorCode.SUCCESS;
    }

    private int vadBos() {
        try {
            return Integer.parseInt(parameters.get("vad_bos"));
        } catch (RuntimeException e) {
            return DEFAULT_VAD_BOS_MS;
        }
    }

    /** Ends recording now: onEndOfSpeech, then the last result, which holds no words. */
    public void stopListening() {
        final RecognizerListener l = listener;
        if (l == null) {
            return;
        }
        listener = null;
        handler.removeCallbacks(noSpeechTimeout);
        handler.post(() -> {
            l.onEndOfSpeech();
            l.onResult(new RecognizerResult(EMPTY_RESULT), true);
        });
    }

    /** Drops the session; nothing more is reported. */
    public void cancel() {
        listener = null;
        if (noSpeechTimeout != null) {
            handler.removeCallbacks(noSpeechTimeout);
            noSpeechTimeout = null;
        }
    }

    public boolean destroy() {
        cancel();
        handler.removeCallbacksAndMessages(null);
        return true;
    }
}
