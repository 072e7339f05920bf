/*
 * Handles a MediaPlayer error during FashionUserInfoActivity's voice playback: logs what and
 * extra, shows a failure toast, stops the voice timer and play animation, and clears voicePaused.
 */
package com.zenroro.club.sv.my.activity;

import android.media.MediaPlayer;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.util.CommonUtils;

class FashionUserInfoErrorListener implements MediaPlayer.OnErrorListener {
    final FashionUserInfoActivity activity;

    FashionUserInfoErrorListener(FashionUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        AppLogger.getInstance().error("OnErrorListener:" + what + " " + extra);
        CommonUtils.showToastMessage("播放失败");

        activity.voiceShowTimer.stop();
        activity.stopPlayAnimation();
        activity.voicePaused = false;

        // Returning false tells MediaPlayer the error was not handled, so the player's
        // OnCompletionListener is also called.
        return false;
    }
}
