/*
 * Plays short system tones for big gift animations through one shared ToneGenerator on the music
 * stream, created on first use. Each SoundType maps to one tone, which plays for 600 ms.
 * getInstance and play are both synchronized, so threads do not race to create the singleton or
 * the generator.
 */
package com.zenroro.club.sv.live.manager;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Plays the short sound that goes with a big gift's animation.
 */
public class SoundManager {

    public enum SoundType {
        FLY_MUSIC(ToneGenerator.TONE_PROP_BEEP2),
        SHOUHU_MUSIC(ToneGenerator.TONE_PROP_ACK),
        CASTLE_MUSIC(ToneGenerator.TONE_CDMA_PIP);

        final int tone;

        SoundType(int tone) {
            this.tone = tone;
        }
    }

    private static SoundManager instance;
    private ToneGenerator toneGenerator;

    public static synchronized SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    public synchronized void play(SoundType type) {
        try {
            // The catch below clears the generator, so after a failure the next play tries to
            // create a new one.
            if (toneGenerator == null) {
                // The volume is 80 on ToneGenerator's 0–100 scale.
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            }
            toneGenerator.startTone(type.tone, 600);
        } catch (RuntimeException e) {
            // No audio output to play on.
            toneGenerator = null;
        }
    }
}
