package com.zenroro.club.sv.videoauth.activity;

import android.util.Log;

import com.ksyun.media.player.IMediaPlayer;

/**
 * Logs each completed seek under the TextureVodActivity tag and takes no other action.
 */
class VideoAuthSeekListener implements IMediaPlayer.OnSeekCompleteListener {
    final VideoAuthPlayActivity activity;

    VideoAuthSeekListener(VideoAuthPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        Log.e("TextureVodActivity", "onSeekComplete...............");
    }
}
