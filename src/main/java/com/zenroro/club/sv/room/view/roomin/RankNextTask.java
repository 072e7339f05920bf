/*
 * Runs when a rank banner's time is up: it shows the next queued entry if there is one, otherwise
 * it hides the layout, so queued arrivals play one after another.
 */
package com.zenroro.club.sv.room.view.roomin;

import android.view.View;

import com.zenroro.club.sv.bean.RoomIn;

class RankNextTask implements Runnable {
    final RoomInRankLayout rankLayout;
    RankNextTask(RoomInRankLayout rankLayout) {
        this.rankLayout = rankLayout;
    }

    @Override
    public void run() {
        RoomIn item = rankLayout.queue.pollFirst();
        if (item != null) {
            rankLayout.showItem(item);
        } else {
            rankLayout.setVisibility(View.GONE);
        }
    }
}
