/*
 * Logs seek completion and forwards it to the callback when one is set; no player state changes
 * here.
 */
package com.zenroro.club.sv.room.ksyfloat;

import com.ksyun.media.player.IMediaPlayer;
import com.zenroro.club.sv.common.utils.AppLogger;

class PlayerSeekCompleteListener implements IMediaPlayer.OnSeekCompleteListener {
    final KSYFloatingPlayer player;

    PlayerSeekCompleteListener(KSYFloatingPlayer player) {
        this.player = player;
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        //seek完成
        AppLogger.getInstance().log("KSYFloatingPlayer", "onSeekComplete...............");
        if(player.callback != null) {
            player.callback.onSeekComplete(mp);
        }
    }
}
