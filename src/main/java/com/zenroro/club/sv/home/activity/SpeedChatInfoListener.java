/*
 * Reacts to info events from the speed chat player according to the what code. The first-frame
 * case hides the current holder's screenshot cover and the activity's loading bar, so the video
 * that playItem started becomes visible; the other listed cases only log. Every path returns
 * false.
 */
package com.zenroro.club.sv.home.activity;

import android.view.View;

import com.ksyun.media.player.IMediaPlayer;
import com.zenroro.club.sv.common.utils.AppLogger;

class SpeedChatInfoListener implements IMediaPlayer.OnInfoListener {

    final NewSpeedChatActivity activity;

    SpeedChatInfoListener(NewSpeedChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int arg2) {
        switch (what) {
            case 3:
                // 开始渲染视频第一帧
                AppLogger.getInstance().debug("NewSpeedChatActivity", "MEDIA_INFO_VIDEO_RENDERING_START");
                // currentHolder stays null until playItem finds a page with a tagged holder, so it
                // is checked here.
                if (activity.currentHolder != null && activity.currentHolder.screenshotLayout != null) {
                    activity.currentHolder.screenshotLayout.setVisibility(View.GONE);
                }
                activity.loadingView.setVisibility(View.GONE);
                break;

            case 50001:
                // 重新加载完成
                AppLogger.getInstance().debug("NewSpeedChatActivity", "Succeed to reload video.");
                return false;

            case 701:
                // 开始缓冲
                AppLogger.getInstance().debug("NewSpeedChatActivity", "Buffering Start.");
                break;
            case 702:
                // 缓冲结束
                AppLogger.getInstance().debug("NewSpeedChatActivity", "Buffering End.");
                break;
        }
        return false;
    }
}
