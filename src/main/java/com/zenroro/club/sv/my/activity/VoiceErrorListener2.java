/*
 * On a playback error, logs the what and extra codes, shows a failure toast, and resets the timer,
 * animations, paused flag and play icon.
 */
package com.zenroro.club.sv.my.activity;

import android.media.MediaPlayer;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.util.CommonUtils;

class VoiceErrorListener2 implements MediaPlayer.OnErrorListener {  //播放出错

    final VoiceShowActivity activity;

    VoiceErrorListener2(VoiceShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        AppLogger.getInstance().error("OnErrorListener:" + what + " " + extra);
        CommonUtils.showToastMessage("播放失败");
        activity.lengthTimer.stop();
        activity.stopAnimations();
        activity.paused = false;
        activity.updatePlayIcon(false);
        // Returning false tells MediaPlayer the error was not handled, so MediaPlayer goes on to
        // call its completion listener, if one is set.
        return false;
    }
}
