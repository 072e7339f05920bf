/*
 * Once the player is prepared, sets the length timer's base to now so it counts from zero and
 * starts it. It then shows the playing icon and animations, and only then starts playback through
 * the activity's mediaPlayer field.
 */
package com.zenroro.club.sv.my.activity;

import android.media.MediaPlayer;
import android.os.SystemClock;

import com.zenroro.club.sv.common.utils.AppLogger;

class VoicePreparedListener2 implements MediaPlayer.OnPreparedListener {  //语音准备完成

    final VoiceShowActivity activity;

    VoicePreparedListener2(VoiceShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        AppLogger.getInstance().info("onPrepared");
        activity.lengthTimer.setBase(SystemClock.elapsedRealtime());
        activity.lengthTimer.start();
        activity.updatePlayIcon(true);
        activity.startAnimations();
        activity.mediaPlayer.start();
    }
}
