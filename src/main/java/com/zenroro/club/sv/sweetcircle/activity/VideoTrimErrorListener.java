/*
 * On any player error, logs the error and extra codes under the VideoTrimActivity tag, then calls
 * releasePlayerAndFinish and finish on the trim screen.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import com.ksyun.media.player.IMediaPlayer;
import com.zenroro.club.sv.common.utils.AppLogger;

class VideoTrimErrorListener implements IMediaPlayer.OnErrorListener {
    final VideoTrimActivity activity;

    VideoTrimErrorListener(VideoTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i2) {
        AppLogger.getInstance().log("VideoTrimActivity", "OnErrorListener, Error:" + i + ",extra:" + i2);
        this.activity.releasePlayerAndFinish();
        this.activity.finish();
        // Returns false to the player, so the error is reported as not handled here.
        return false;
    }
}
