package com.zenroro.club.sv.m.avchat;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.zenroro.club.sv.message.ChatManager;
import com.zy.tianwo.chat.R;

/**
 * Plays the call tones: the ring while a call is connecting or ringing (looped), and a short tone
 * when the peer is busy, rejects or does not answer. The timeout reason of the call picks the tone.
 */
public class AVChatHelper {
    public enum RingType {
        NO_RESPONSE, PEER_BUSY, PEER_REJECT, CONNECTING, RING, VIDEO_PA_RING, CASTLE_MUSIC
    }

    public enum AVChatTimeoutReason {
        CONNECTING, RING, PEER_BUSY, NO_RESPONSE
    }

    private static AVChatHelper instance;

    private SoundPool soundPool;
    AudioManager audioManager;
    int soundId;
    int streamId;
    boolean loop;
    private AVChatTimeoutReason timeoutReason;

    public static synchronized AVChatHelper getInstance() {
        if (instance == null) {
            instance = new AVChatHelper();
        }
        return instance;
    }

    /** The call moves to another waiting stage: its tone replaces the one playing. */
    public void setTimeoutReason(AVChatTimeoutReason reason) {
        timeoutReason = reason;
        play(toRingType(reason));
    }

    /** A wait ran out: its one-shot tone plays. */
    public void reportTimeout(AVChatTimeoutReason reason) {
        timeoutReason = reason;
        play(toRingType(reason));
    }

    /** The call connected or ended before a timeout: no more waiting tone. */
    public void cancelTimeout() {
        timeoutReason = null;
        stop();
    }

    public synchronized void play(RingType type) {
        stop();
        int res;
        switch (CallStageSwitchMap.$SwitchMap$com$love$club$sv$message$avchat$AVChatHelper$RingType[type.ordinal()]) {
            case 1:
            case 2:
            case 3:
                res = R.raw.avchat_tip;
                loop = false;
                break;
            default:
                res = R.raw.avchat_ring;
                loop = true;
                break;
        }
        Context context = ChatManager.getAppContext();
        if (context == null) {
            return;
        }
        if (soundPool == null) {
            soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
            soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        soundId = soundPool.load(context, res, 1);
    }

    public synchronized void stop() {
        if (soundPool != null) {
            if (streamId != 0) {
                soundPool.stop(streamId);
                streamId = 0;
            }
            if (soundId != 0) {
                soundPool.unload(soundId);
                soundId = 0;
            }
        }
    }

    /** Stops and frees the player; the next tone builds a new one. */
    public synchronized void release() {
        stop();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    /** Back to the state before any call. */
    public void reset() {
        timeoutReason = null;
        release();
    }

    private static RingType toRingType(AVChatTimeoutReason reason) {
        switch (reason) {
            case CONNECTING:
                return RingType.CONNECTING;
            case PEER_BUSY:
                return RingType.PEER_BUSY;
            case NO_RESPONSE:
                return RingType.NO_RESPONSE;
            default:
                return RingType.RING;
        }
    }
}
