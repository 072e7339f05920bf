package com.zenroro.club.sv.videoauth.activity;

import android.util.Log;

import com.ksyun.media.player.IMediaPlayer;

/**
 * Handles player info events. Buffering start, buffering end and the 50001 code are only logged.
 * When the first video frame is rendered, the listener clears the loading dismiss listener by
 * passing null and then closes the progress dialog. Other codes are ignored, and every event
 * returns false.
 */
class VideoAuthInfoListener implements IMediaPlayer.OnInfoListener {
    final VideoAuthPlayActivity activity;

    VideoAuthInfoListener(VideoAuthPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i1) {
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                Log.d("TextureVodActivity", "Buffering Start.");
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                Log.d("TextureVodActivity", "Buffering End.");
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                Log.d("TextureVodActivity", "MEDIA_INFO_VIDEO_RENDERING_START");
                activity.addLoadingDismissListener(null);
                activity.dismissProgerssDialog();
                break;
            case 50001:
                Log.d("TextureVodActivity", "Succeed to reload video.");
                break;
        }
        return false;
    }
}
