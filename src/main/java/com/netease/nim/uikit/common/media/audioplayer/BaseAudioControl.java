/*
 * Plays one Playable at a time. startAudio stops any current sound, prepares a new MediaPlayer on
 * the item's path, tells the listener it is ready and posts a progress task on the main thread
 * every 500 ms. Playback ends through onPlayEnd whether the file finishes, MediaPlayer reports an
 * error or stopAudio is called. onPlayEnd cancels the progress task, releases the player, clears
 * the current item and sends onEndPlay to the listener, and all these paths share the player, the
 * current item and the listener.
 */
package com.netease.nim.uikit.common.media.audioplayer;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;

/**
 * Plays one Playable at a time through MediaPlayer and tells one listener when it starts, how far
 * it got and when it ended.
 */
public class BaseAudioControl<T extends Playable> {

    public interface AudioControlListener {
        void onAudioControllerReady(Playable playable);

        void onEndPlay(Playable playable);

        void updatePlayingProgress(Playable playable, long currentPosition);
    }

    private static final long PROGRESS_INTERVAL = 500;

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected AudioControlListener audioControlListener;
    protected T currentPlayable;
    private MediaPlayer player;

    /**
     * Reposts itself while a player and an item exist, and the chain stops once onPlayEnd removes
     * it or clears them.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && currentPlayable != null) {
                if (audioControlListener != null) {
                    // getCurrentPosition gives milliseconds from the start of the file.
                    audioControlListener.updatePlayingProgress(currentPlayable, player.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public AudioControlListener getAudioControlListener() {
        return audioControlListener;
    }

    public void changeAudioControlListener(AudioControlListener listener) {
        audioControlListener = listener;
    }

    public T getPlayingAudio() {
        return currentPlayable;
    }

    /** Stream that the sound goes to: the earpiece's or the speaker's. */
    protected int getStreamType() {
        return AudioManager.STREAM_MUSIC;
    }

    /** Stops what plays and starts playable; false when it has no file to play. */
    protected boolean startAudio(T playable, AudioControlListener listener) {
        // Stopping first lets the old listener hear onEndPlay for the old item before the listener
        // is replaced below.
        stopAudio();
        if (playable == null || TextUtils.isEmpty(playable.getPath())) {
            return false;
        }
        // The listener is swapped even when preparing fails below, but then nothing is sent to it.
        audioControlListener = listener;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioStreamType(getStreamType());
            mediaPlayer.setDataSource(playable.getPath());
            mediaPlayer.setOnCompletionListener(mp -> onPlayEnd(true));
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                onPlayEnd(false);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            // prepare runs synchronously. If it or start fails, the new player is released and the
            // method returns false with nothing playing.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            mediaPlayer.release();
            return false;
        }
        player = mediaPlayer;
        currentPlayable = playable;
        if (audioControlListener != null) {
            audioControlListener.onAudioControllerReady(playable);
        }
        handler.postDelayed(progressTask, PROGRESS_INTERVAL);
        return true;
    }

    /** Stops playback; the listener hears onEndPlay. */
    public void stopAudio() {
        if (player != null) {
            onPlayEnd(false);
        }
    }

    /** completed is true when the file played to its end. */
    protected void onPlayEnd(boolean completed) {
        handler.removeCallbacks(progressTask);
        // Kept before clearing so that the listener is told which item ended.
        T ended = currentPlayable;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
            player = null;
        }
        currentPlayable = null;
        if (audioControlListener != null && ended != null) {
            audioControlListener.onEndPlay(ended);
        }
    }
}
