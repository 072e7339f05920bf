/*
 * Forwards size changes to the callback. After the prepared listener has recorded a size, it
 * stores the player's new size and applies crop scaling again whenever the reported size differs.
 */
package com.zenroro.club.sv.room.ksyfloat;

import com.ksyun.media.player.IMediaPlayer;

class PlayerVideoSizeListener implements IMediaPlayer.OnVideoSizeChangedListener {
    final KSYFloatingPlayer player;

    PlayerVideoSizeListener(KSYFloatingPlayer player) {
        this.player = player;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        if(player.callback != null){
            player.callback.onVideoSizeChanged(mp, width, height, sarNum, sarDen);
        }
        // Changes before the first prepare (both values 0) are ignored. Example: stored 640x360
        // and a report of 1280x720 store the player's current size and apply the scaling mode
        // again.
        if (player.videoWidth > 0 && player.videoHeight > 0) {
            if (width != player.videoWidth || height != player.videoHeight) {
                player.videoWidth = mp.getVideoWidth();
                player.videoHeight = mp.getVideoHeight();
                if (player.getMediaPlayer() != null) {
                    // 2: scale to fit with cropping
                    player.getMediaPlayer().setVideoScalingMode(2);
                }
            }
        }
    }
}
