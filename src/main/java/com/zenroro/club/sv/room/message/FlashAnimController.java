/*
 * Plays Flash animations on a FlashView from a background thread. setUrl stores a pending url, and
 * start launches a PlayThread that polls for it, clears it and reloads and plays it in the view.
 * With each play the thread registers a LoopEndCallback, which pauses the view after one loop and
 * calls the listener. release stops the thread's loop, drops the listener and stops the view.
 */
package com.zenroro.club.sv.room.message;

import android.text.TextUtils;

import com.flashanimation.view.FlashView;

import java.lang.ref.WeakReference;

public class FlashAnimController {
    FlashView flashView;
    private PlayThread playThread = null;

    public FlashAnimController(FlashView flashView, OnLoopEndListener listener) {
        this.flashView = flashView;
        this.listener = listener;
    }

    /**
     * Written by setUrl on the caller's thread and read and cleared by PlayThread, hence volatile.
     * A url set before the thread takes the previous one replaces it.
     */
    private volatile String pendingUrl;

    public boolean isReady() {
        // Ready when a url is waiting, or while the view is playing.
        return flashView != null && (!TextUtils.isEmpty(pendingUrl) || flashView.isPlaying());
    }

    /**
     * The view is paused before stop. Any exception from stop is swallowed, so release does not
     * throw from there.
     */
    public void release() {
        if (playThread != null) {
            playThread.setRunning(false);
        }
        playThread = null;
        listener = null;
        if (flashView != null) {
            flashView.pause();
            try {
                flashView.stop();
            } catch (Exception ignored) {
            }
        }
    }

    public void start() {
        // Repeated calls reuse the running thread. After release the field is null, so start
        // creates a new thread.
        if (playThread == null) {
            playThread = new PlayThread(this);
            playThread.start();
        }
    }

    static class PlayThread extends Thread {
        private volatile boolean running = true;
        /**
         * A weak reference, so the thread does not keep the controller alive. The loop ends once
         * the controller is collected.
         */
        WeakReference<FlashAnimController> ownerRef;

        PlayThread(FlashAnimController owner) {
            ownerRef = new WeakReference<>(owner);
        }

        // 轮询待播放的动画地址，取到后清空并播放
        @Override
        public void run() {
            while (running) {
                // Ends the loop if the controller has been collected, even while running is still
                // true.
                if (ownerRef == null || ownerRef.get() == null) break;
                if (TextUtils.isEmpty(ownerRef.get().pendingUrl)) continue;
                String url = ownerRef.get().pendingUrl;
                ownerRef.get().pendingUrl = null;
                playAnimation(url);
            }
        }

        public void setRunning(boolean beRunning) {
            running = beRunning;
        }

        private void playAnimation(String url) {
            if (ownerRef != null && ownerRef.get() != null && ownerRef.get().flashView != null) {
                ownerRef.get().flashView.reload(url, "flashAnims");
                ownerRef.get().flashView.play(url, 0);
                ownerRef.get().flashView.setEventCallback(new LoopEndCallback(this));
            }
        }
    }

    OnLoopEndListener listener;

    public interface OnLoopEndListener {
        void onLoopEnd();
    }

    public void setUrl(String url) {
        pendingUrl = url;
    }
}
