/*
 * Handles a preview playback error: logs what and extra, then hides both the video and the
 * screenshot, so the card shows without any preview.
 */
package com.zenroro.club.sv.mission.view;

import android.view.View;

import com.ksyun.media.player.IMediaPlayer;
import com.zenroro.club.sv.common.utils.AppLogger;

class VideoErrorListener implements IMediaPlayer.OnErrorListener {

    final MissionIncomingView view;

    VideoErrorListener(MissionIncomingView view) {
        this.view = view;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        AppLogger.getInstance().debug("OnErrorListener, Error:" + what + ",extra:" + extra);
        view.videoView.setVisibility(View.GONE);
        view.screenshotView.setVisibility(View.GONE);
        return false;
    }
}
