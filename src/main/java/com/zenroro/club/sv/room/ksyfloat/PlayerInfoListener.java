/*
 * Handles player info events. Each event is first forwarded to the callback, whose result is
 * ignored, and then a few are acted on: rendering start also triggers onVideoRenderingStart, and
 * the code logged as a reload suggestion calls reload(null). The other cases are only logged, and
 * false is returned on every path.
 */
package com.zenroro.club.sv.room.ksyfloat;

import com.ksyun.media.player.IMediaPlayer;
import com.zenroro.club.sv.common.utils.AppLogger;

class PlayerInfoListener implements IMediaPlayer.OnInfoListener {
    final KSYFloatingPlayer player;

    PlayerInfoListener(KSYFloatingPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(final IMediaPlayer mp, int what, int extra) {
        if(player.callback != null) {
            player.callback.onInfo(mp, what, extra);
        }
        switch (what) {
            // 视频开始渲染
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                AppLogger.getInstance().log("KSYFloatingPlayer", "Video Rendering Start");
                if(player.callback != null){
                    player.callback.onVideoRenderingStart();
                }
                break;
            // 音频开始渲染
            case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                AppLogger.getInstance().log("KSYFloatingPlayer", "Audio Rendering Start");
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                // 播放器开始缓冲
                AppLogger.getInstance().log("KSYFloatingPlayer", "Buffering Start.");
                break;

            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                // 播放器结束缓冲
                AppLogger.getInstance().log("KSYFloatingPlayer", "Buffering End.");
                break;
            case 40020:
                // 播放器建议用户重新连接
                AppLogger.getInstance().log("KSYFloatingPlayer", "mOnInfoListener:MEDIA_INFO_SUGGEST_RELOAD");
                // reload rebuilds the player through initPlayer, which attaches this same listener
                // object to the new instance.
                player.reload(null);
                break;
            case 50001:
                AppLogger.getInstance().log("KSYFloatingPlayer", "Succeed to mPlayerReload video.");
                return false;
        }
        return false;
    }
}
