/*
 * Maps a tap on one of three filter views to filter mode 0, 1 or 2 on the activity, then closes
 * the filter dialog.
 */
package com.zenroro.club.sv.msg.activity;

import android.view.View;

import com.zy.tianwo.chat.R;

class FilterClickListener implements View.OnClickListener {
    final EasyChatActivity activity;

    FilterClickListener(EasyChatActivity easyChatActivity) {
        this.activity = easyChatActivity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.easy_chat_filter_all) {
            this.activity.setFilterMode(0);
        } else {
            if (view.getId() == R.id.easy_chat_filter_friends) {
                this.activity.setFilterMode(1);
            } else {
                if (view.getId() == R.id.easy_chat_filter_stranger) {
                    this.activity.setFilterMode(2);
                }
            }
        }
        // This runs on every click, so a view with any other id leaves the mode unchanged but
        // still closes the dialog.
        this.activity.filterDialog.dismiss();
    }
}
