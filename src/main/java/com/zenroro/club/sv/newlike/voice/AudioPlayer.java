/*
 * A single shared player for voice intros. For the URL already loaded, play toggles between pause
 * and resume; for a new URL, it releases the old MediaPlayer and prepares the new one, and
 * PrepareListener then starts it. A ProgressTimer runs alongside, storing the remaining
 * milliseconds in position and forwarding ticks to the one registered listener; resume swaps that
 * listener during playback. Completion releases everything and clears url, so isCurrentUrl turns
 * false.
 */
package com.zenroro.club.sv.newlike.voice;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.m.avchat.AVChatCache;
import com.zenroro.club.sv.util.CommonUtils;

import java.io.IOException;

/**
 * 播放器
 */
public class AudioPlayer {

    /**
     * Set to the timer's remaining milliseconds on each tick, so it counts down. It starts at the
     * value given to startTimer and is reset to 0 on release.
     */
    long position;

    private String url;

    MediaPlayer mediaPlayer;

    private CountDownTimer timer;

    PlayerListener listener;

    /**
     * 重置并创建播放器
     */
    private void prepareMediaPlayer() {
        // release always leaves mediaPlayer null, so the check below always builds a fresh player
        // with the three listeners.
        release();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new PrepareListener(this));
            mediaPlayer.setOnCompletionListener(new CompletionListener(this));
            mediaPlayer.setOnErrorListener(new ErrorListener(this));
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        position = 0;
        mediaPlayer = null;
        url = null;
    }

    public long getPosition() {
        // Reports 0 once the player has been released.
        return mediaPlayer != null ? position : 0;
    }

    /**
     * 获取单例
     */
    private static AudioPlayer instance;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AVChatCache.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * 播放音频
     */
    public void play(String playUrl, long duration, PlayerListener listener) {
        AppLogger.getInstance().info("\nplayUrl1:" + url + "\nplayUrl2:" + playUrl);
        // Same URL with a live player: pausing cancels the timer; resuming builds a new timer from
        // the remaining position. For example, paused with 12000 left, playback continues with a
        // 12000 ms timer.
        if (isCurrentUrl(playUrl)) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    timer.cancel();
                    timer = null;
                } else {
                    startTimer(position, listener);
                    mediaPlayer.start();
                    timer.start();
                }
                return;
            }
        }
        // A null or empty URL does nothing.
        if (!TextUtils.isEmpty(playUrl)) {
            try {
                prepareMediaPlayer();
                startTimer(duration, listener);
                mediaPlayer.setDataSource(playUrl);
                // url is set only after prepare succeeds; on an IOException it stays null from the
                // release, so the next play of that URL starts over.
                mediaPlayer.prepare();
                url = playUrl;
                timer.start();
            } catch (IOException e) {
                CommonUtils.showToastMessage("播放错误：" + e.getMessage());
                AppLogger.getInstance().error(e);
            }
        }
    }

    /**
     * 判断两个地址是否相同
     */
    public boolean isCurrentUrl(String playUrl) {
        return url != null && playUrl != null && url.equals(playUrl);
    }

    /**
     * 创建计时器
     */
    private void startTimer(long duration, PlayerListener listener) {
        // Cancelling first keeps exactly one timer ticking and drops the old listener.
        if (timer != null) {
            timer.cancel();
            timer = null;
            this.listener = null;
        }
        this.listener = listener;
        position = duration;
        // Ticks every 1000 ms until the given time runs out.
        timer = new ProgressTimer(this, duration, 1000);
    }

    /**
     * 播放中时重新绑定进度监听
     */
    public void resume(PlayerListener listener) {
        AppLogger.getInstance().error("mMediaPlayer.isPlaying():" + (mediaPlayer != null && mediaPlayer.isPlaying()) + ",mTimer:" + timer);
        // Only takes effect while playing; if the player is paused, the new listener is not
        // attached.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            startTimer(position, listener);
            timer.start();
        }
    }

    public interface PlayerListener {
        /**
         * 播放结束监听
         */
        void onFinish();

        /**
         * 播放进度监听
         */
        void onTick(long time);
    }
}
