// Stand-in for the iFlytek speech SDK's SpeechRecognizer: a device whose microphone hears what say() hands in (a test, the
// person speaking); the recording that ends next reports those words and writes a silent WAV of the time listened to
// asr_audio_path. With nothing said, listening starts, ends and reports no speech.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    /** The last (and only) piece of a dictation in which nothing was said. */
    private static final String EMPTY_RESULT = "{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"ws\":[]}";
    /** The last piece of a dictation that heard words; %s is the words as a JSON string. */
    private static final String SPOKEN_RESULT = "{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"ws\":[{\"bg\":0,\"cw\":[{\"w\":%s,\"sc\":0}]}]}";
    private static final int DEFAULT_VAD_BOS_MS = 4000;
    /** The cloud engine answers a moment after recording stops, not before the finger's release is handled. */
    private static final int ANSWER_DELAY_MS = 300;
    /** What the person at the microphone says, until the recording that ends next has heard it. */
    private static String spoken;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;
    private Runnable noSpeechTimeout;
    private long startedAt;

    private SpeechRecognizer() {
    }

    /** The person at the microphone says these words; null says nothing. */
    public static void say(String words) {
        spoken = words;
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
        startedAt = SystemClock.elapsedRealtime();
        final RecognizerListener l = recognizerListener;
        handler.post(() -> {
            if (listener != l) {
                return;
            }
            l.onBeginOfSpeech();
            l.onVolumeChanged(0, new byte[0]);
        });
        noSpeechTimeout = () -> {
            if (listener != l || spoken != null) {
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

    /** Ends recording now: onEndOfSpeech, then the last result, which holds the words said (and their recording) or none. */
    public void stopListening() {
        final RecognizerListener l = listener;
        if (l == null) {
            return;
        }
        listener = null;
        handler.removeCallbacks(noSpeechTimeout);
        final String words = spoken;
        spoken = null;
        if (words != null) {
            writeRecording(parameters.get("asr_audio_path"), SystemClock.elapsedRealtime() - startedAt);
        }
        handler.post(l::onEndOfSpeech);
        handler.postDelayed(() -> l.onResult(new RecognizerResult(words == null ? EMPTY_RESULT
                : String.format(SPOKEN_RESULT, JSONObject.quote(words))), true), ANSWER_DELAY_MS);
    }

    /** A WAV file of the time listened: RIFF header, then 16 kHz mono 16-bit PCM (silence; no real sound comes in). */
    private static void writeRecording(String path, long millis) {
        if (path == null) {
            return;
        }
        int size = (int) millis * 32;
        ByteBuffer wav = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        } catch (IOException e) {
            // the app then finds no recording, as when the device's storage fails
        }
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
