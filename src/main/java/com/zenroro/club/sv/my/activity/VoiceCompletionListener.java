/*
 * Resets the profile's voice player when the clip finishes. It clears the paused flag, stops the
 * length timer, restores the play icon, releases the MediaPlayer and stops the voice animation.
 */
package com.zenroro.club.sv.my.activity;

import android.media.MediaPlayer;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zy.tianwo.chat.R;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {

    final UserInfoActivity activity;

    VoiceCompletionListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        AppLogger.getInstance().log("onCompletion");
        activity.voicePaused = false;
        activity.voiceLengthTimer.stop();
        activity.voicePlayIcon.setImageResource(R.drawable.userinfo_voice_show_play);
        activity.releaseMediaPlayer();
        activity.stopVoiceAnimation();
    }
}
