package com.zenroro.club.sv.room.view.gift;

import com.king.view.giftsurfaceview.util.PointUtils;
import com.zenroro.club.sv.message.ChatManager;

import java.io.IOException;

/**
 * Loads the points file named by the tag off the UI thread, then posts resumeTask so deferred gifts retry. On
 * IOException nothing is posted, and the gifts stay deferred.
 */
class GiftResourceLoadThread extends Thread {
    final BigGiftPanel panel;
    final String url;

    GiftResourceLoadThread(BigGiftPanel panel, String url) {
        this.panel = panel;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            PointUtils.getListPointByResourceJson(ChatManager.getAppContext(), url);

            panel.post(panel.resumeTask);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
