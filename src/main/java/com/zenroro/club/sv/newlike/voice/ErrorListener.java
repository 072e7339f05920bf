/*
 * Logs the MediaPlayer error codes and shows a failure toast. Returning false marks the error as
 * unhandled, so MediaPlayer then calls the completion listener, which releases the player.
 */
package com.zenroro.club.sv.newlike.voice;

import android.media.MediaPlayer;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.util.CommonUtils;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final AudioPlayer player;

    ErrorListener(AudioPlayer audioPlayer) {
        player = audioPlayer;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        AppLogger.getInstance().error("OnErrorListener:" + what + " " + extra);
        CommonUtils.showToastMessage("播放失败");
        return false;
    }
}
