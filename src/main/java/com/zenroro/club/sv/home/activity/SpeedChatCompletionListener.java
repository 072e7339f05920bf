/*
 * On completion, asks the activity to reload the current holder's video URL, which reloadVideo
 * does only while a player exists.
 */
package com.zenroro.club.sv.home.activity;

import com.ksyun.media.player.IMediaPlayer;

class SpeedChatCompletionListener implements IMediaPlayer.OnCompletionListener {

    final NewSpeedChatActivity activity;

    SpeedChatCompletionListener(NewSpeedChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        activity.reloadVideo();
    }
}
