/*
 * When the stream ends, logs it, notifies the callback, then calls reload(null). setDataSource
 * then picks the session's pull stream or the last URL, and playback restarts.
 */
package com.zenroro.club.sv.room.ksyfloat;

import com.ksyun.media.player.IMediaPlayer;
import com.zenroro.club.sv.common.utils.AppLogger;

class PlayerCompletionListener implements IMediaPlayer.OnCompletionListener {
    final KSYFloatingPlayer player;

    PlayerCompletionListener(KSYFloatingPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        AppLogger.getInstance().log("KSYFloatingPlayer", "mOnCompletionListener");
        if (player.callback != null) {
            player.callback.onCompletion(mp);
        }
        player.reload(null);
    }
}
