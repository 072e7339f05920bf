package com.zenroro.club.sv.videoauth.activity;

import android.util.Log;

import com.ksyun.media.player.IMediaPlayer;

/**
 * Logs the player's error and extra codes under the TextureVodActivity tag, then calls
 * finishPlayback, the same call used for clicks and completion. It returns false for each error.
 */
class VideoAuthErrorListener implements IMediaPlayer.OnErrorListener {
    final VideoAuthPlayActivity activity;

    VideoAuthErrorListener(VideoAuthPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        Log.e("TextureVodActivity", "OnErrorListener, Error:" + what + ","
                + "extra:" + extra);
        activity.finishPlayback();
        return false;
    }
}
