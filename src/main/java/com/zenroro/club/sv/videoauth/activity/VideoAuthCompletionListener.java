package com.zenroro.club.sv.videoauth.activity;

import com.ksyun.media.player.IMediaPlayer;

/**
 * Calls the activity's finishPlayback when the player reports that the video played to its end,
 * the same call made by the click and error listeners.
 */
class VideoAuthCompletionListener implements IMediaPlayer.OnCompletionListener {
    final VideoAuthPlayActivity activity;

    VideoAuthCompletionListener(VideoAuthPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        activity.finishPlayback();
    }
}
