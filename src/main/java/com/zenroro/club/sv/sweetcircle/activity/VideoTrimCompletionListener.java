/*
 * When the trim screen's player reaches the end, calls releasePlayerAndFinish and then finish on
 * the activity, which closes the screen.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import com.ksyun.media.player.IMediaPlayer;

class VideoTrimCompletionListener implements IMediaPlayer.OnCompletionListener {
    final VideoTrimActivity activity;

    VideoTrimCompletionListener(VideoTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        this.activity.releasePlayerAndFinish();
        this.activity.finish();
    }
}
