/*
 * On a player error, logs the codes, forwards them to the callback and then reloads the stream
 * with a null URL. The callback's return value is ignored, so the reload always happens, and false
 * is returned.
 */
package com.zenroro.club.sv.room.ksyfloat;

import com.ksyun.media.player.IMediaPlayer;
import com.zenroro.club.sv.common.utils.AppLogger;

class PlayerErrorListener implements IMediaPlayer.OnErrorListener {
    final KSYFloatingPlayer player;
    PlayerErrorListener(KSYFloatingPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        AppLogger.getInstance().log("KSYFloatingPlayer", "mOnErrorListener:" + what);
        if(player.callback != null) {
            player.callback.onError(mp, what, extra);
        }

        AppLogger.getInstance().log("KSYFloatingPlayer", "OnErrorListener, Error:" + what + ",extra:" + extra);
        player.reload(null);
        return false;
    }
}
