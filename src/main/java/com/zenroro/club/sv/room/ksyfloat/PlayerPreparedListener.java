/*
 * Once preparation finishes, notifies the callback, records the video size on the player, sets
 * crop scaling and starts playback. This is the step that actually begins playing after play()
 * calls prepareAsync.
 */
package com.zenroro.club.sv.room.ksyfloat;

import com.ksyun.media.player.IMediaPlayer;
import com.zenroro.club.sv.common.utils.AppLogger;

class PlayerPreparedListener implements IMediaPlayer.OnPreparedListener {
    final KSYFloatingPlayer player;

    PlayerPreparedListener(KSYFloatingPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        AppLogger.getInstance().log("KSYFloatingPlayer", "OnPrepared");
        if(player.callback != null){
            player.callback.onPrepared(mp);
        }
        // Read here, before start(). PlayerVideoSizeListener only updates these values once both
        // are positive.
        player.videoWidth = player.getMediaPlayer().getVideoWidth();
        player.videoHeight = player.getMediaPlayer().getVideoHeight();
        // 2: scale to fit with cropping
        player.getMediaPlayer().setVideoScalingMode(2);
        player.getMediaPlayer().start();
    }
}
