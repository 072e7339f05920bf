/*
 * Watches preview player info events. For event 3, it computes the scale that fits the video's
 * width to a 148dp box and posts VideoScaleRunnable on the UI thread 100 ms later. All other
 * events are ignored.
 */
package com.zenroro.club.sv.mission.view;

import com.ksyun.media.player.IMediaPlayer;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.thread.ui.UiThreadHandler;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

class VideoInfoListener implements IMediaPlayer.OnInfoListener {

    final MissionIncomingView view;

    VideoInfoListener(MissionIncomingView view) {
        this.view = view;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            case 3:
                //第一帧已显示
                final int mTotalWidth = ScreenUtil.dip2px(148);
                final int mTotalHeight = ScreenUtil.dip2px(220);

                // For example, if 148dp is 444 px and the video is 720 px wide, the ratio is about
                // 0.62.
                final float totalRatio = (float) mTotalWidth / view.videoView.getVideoWidth();
                AppLogger.getInstance().debug("totalRatio:" + totalRatio);

                UiThreadHandler.postDelayed(new VideoScaleRunnable(this, totalRatio, mTotalWidth, mTotalHeight), 100);
                break;
            default:
                break;
        }
        return false;
    }
}
