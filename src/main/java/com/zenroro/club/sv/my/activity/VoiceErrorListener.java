/*
 * Handles a voice playback error in the album editor. It logs both error codes, shows a
 * playback-failed toast, and resets the timer, animation and paused flag.
 */
package com.zenroro.club.sv.my.activity;

import android.media.MediaPlayer;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.util.CommonUtils;

class VoiceErrorListener implements MediaPlayer.OnErrorListener {

    final EditUserAlbumActivity activity;

    VoiceErrorListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        AppLogger.getInstance().error("OnErrorListener:" + i + " " + i2);
        CommonUtils.showToastMessage("播放失败");
        activity.voiceLengthTimer.stop();
        activity.stopVoiceAnim();
        activity.voicePaused = false;
        // Returning false reports the error as unhandled, so MediaPlayer goes on to call its
        // completion listener if one is set.
        return false;
    }
}
