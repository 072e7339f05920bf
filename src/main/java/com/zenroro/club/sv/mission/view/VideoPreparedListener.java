/*
 * Starts the muted preview once the player is prepared. It logs the video size and sets scaling
 * mode 1 first. If reset has already released the video, the callback does nothing.
 */
package com.zenroro.club.sv.mission.view;

import com.ksyun.media.player.IMediaPlayer;
import com.zenroro.club.sv.common.utils.AppLogger;

class VideoPreparedListener implements IMediaPlayer.OnPreparedListener {

    final MissionIncomingView view;

    VideoPreparedListener(MissionIncomingView view) {
        this.view = view;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        if  (view.videoView != null) {
            int mVideoWidth = view.videoView.getVideoWidth();
            int mVideoHeight = view.videoView.getVideoHeight();
            AppLogger.getInstance().debug("mVideoWidth:" + mVideoWidth + ",mVideoHeight:" + mVideoHeight);
            view.videoView.setVideoScalingMode(1);
            view.videoView.start();
        }
    }
}
