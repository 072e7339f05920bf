/*
 * Forwards a tapped row of the recent contact adapter to the activity, passing only the row
 * position; the clicked view is ignored.
 */
package com.zenroro.club.sv.msg.activity;

import android.view.View;

import com.zenroro.club.sv.friends.adapter.RecentContactAdapter2;

class ItemClickListener implements RecentContactAdapter2.OnItemClickListener {
    final EasyChatActivity activity;

    ItemClickListener(EasyChatActivity easyChatActivity) {
        this.activity = easyChatActivity;
    }

    @Override
    public void onItemClick(View view, int i) {
        this.activity.selectRecentContact(i);
    }
}
