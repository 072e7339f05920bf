/*
 * When playback ends, clears the paused flag, stops the length timer, releases the player, stops
 * the animations and switches the play icon back to its idle state.
 */
package com.zenroro.club.sv.my.activity;

import android.media.MediaPlayer;

import com.zenroro.club.sv.common.utils.AppLogger;

//播放完成
class VoiceCompletionListener2 implements MediaPlayer.OnCompletionListener {

    final VoiceShowActivity activity;

    VoiceCompletionListener2(VoiceShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        AppLogger.getInstance().info("onCompletion");
        activity.paused = false;
        activity.lengthTimer.stop();
        activity.releasePlayer();
        activity.stopAnimations();
        activity.updatePlayIcon(false);
    }
}
