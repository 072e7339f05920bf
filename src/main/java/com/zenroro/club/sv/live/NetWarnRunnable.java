/*
 * Applies one network state to ChatFragment's warning banner and must run on the UI thread. State
 * 0 hides the banner, and states 1, 2 and 3 show it with their own message.
 */
package com.zenroro.club.sv.live;

import android.view.View;

class NetWarnRunnable implements Runnable {
    final ChatFragment host;
    final int state;

    NetWarnRunnable(ChatFragment host, int state) {
        this.host = host;
        this.state = state;
    }

    @Override
    public void run() {
        // Other values leave the banner unchanged; for example, state 5 does nothing.
        if (state == 0) {
            host.netWarnLayout.setVisibility(View.GONE);
        } else if (state == 1) {
            host.netWarnLayout.setVisibility(View.VISIBLE);
            host.netWarnText.setText("当前网络状态不佳，建议您停止直播！");
        } else if (state == 3) {
            host.netWarnLayout.setVisibility(View.VISIBLE);
            host.netWarnText.setText("当前网络状态不佳，建议您停止连麦！");
        } else if (state == 2) {
            host.netWarnLayout.setVisibility(View.VISIBLE);
            host.netWarnText.setText("当前网络状态不佳，请检查您的网络设置");
        }
    }
}
