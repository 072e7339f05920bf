/*
 * Resets the user info voice player after a playback error: it logs the codes, shows a toast,
 * stops the length timer and animation, and clears voicePaused.
 */
package com.zenroro.club.sv.my.activity;

import android.media.MediaPlayer;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.util.CommonUtils;

class UserInfoMediaErrorListener implements MediaPlayer.OnErrorListener {
    final UserInfoActivity activity;

    UserInfoMediaErrorListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AppLogger.getInstance().log("OnErrorListener:" + what + " " + extra);
        CommonUtils.showToastMessage("\u64ad\u653e\u5931\u8d25");
        activity.voiceLengthTimer.stop();
        activity.stopVoiceAnimation();
        activity.voicePaused = false;
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call the
        // player's OnCompletionListener if one is set.
        return false;
    }
}
