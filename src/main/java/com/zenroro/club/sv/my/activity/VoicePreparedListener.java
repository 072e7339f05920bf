/*
 * Starts voice playback once the MediaPlayer is prepared. The length timer restarts from zero, the
 * icon switches to stop, and then playback and the animation begin.
 */
package com.zenroro.club.sv.my.activity;

import android.media.MediaPlayer;
import android.os.SystemClock;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zy.tianwo.chat.R;

class VoicePreparedListener implements MediaPlayer.OnPreparedListener {

    final UserInfoActivity activity;

    VoicePreparedListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        AppLogger.getInstance().log("onPrepared");
        // Basing the chronometer on elapsedRealtime here makes it count from the start of
        // playback, not from when preparing began.
        activity.voiceLengthTimer.setBase(SystemClock.elapsedRealtime());
        activity.voiceLengthTimer.start();
        activity.voicePlayIcon.setImageResource(R.drawable.userinfo_voice_show_stop);
        activity.mediaPlayer.start();
        activity.startVoiceAnimation();
    }
}
