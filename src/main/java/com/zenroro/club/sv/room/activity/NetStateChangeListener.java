/*
 * Reacts to network changes during a live broadcast. Losing the network shows a toast. Mobile data
 * only shows a toast once CallFlags.mobileDataLive is set; otherwise it stops the stream and shows
 * a dialog whose buttons are RetryClickListener and CancelClickListener.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.common.utils.NetStateUtil;
import com.zenroro.club.sv.live.state.CallFlags;
import com.zenroro.club.sv.util.CommonUtils;

class NetStateChangeListener implements NetStateUtil.NetStateListener {
    final RoomStartLiveNewActivity activity;

    NetStateChangeListener(RoomStartLiveNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetStateChanged(int state) {
        // A Wi-Fi state is ignored.
        switch (state) {
            case NetStateUtil.NO_NETWORK:
                CommonUtils.showToast(this.activity, "没有监测到网络,请检查网络连接");
                return;
            case NetStateUtil.MOBILE:
                // Once mobileDataLive is set, mobile data only shows a toast.
                if (CallFlags.mobileDataLive) {
                    CommonUtils.showToast(this.activity, "正在使用手机流量直播");
                    return;
                }
                // The stream is stopped before the dialog opens, so it stays off until
                // RetryClickListener restarts it or CancelClickListener exits the room.
                this.activity.liveFragment.stopLive();
                this.activity.showDialog(false, "您目前处于非WIFI环境，是否继续？", "确定", new RetryClickListener(this), "取消", new CancelClickListener(this));
                return;
            default:
                return;
        }
    }
}
