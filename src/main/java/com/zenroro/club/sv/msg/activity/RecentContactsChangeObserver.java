package com.zenroro.club.sv.msg.activity;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

class RecentContactsChangeObserver implements Observer<List<RecentContact>> {
    final EasyChatActivity activity;

    RecentContactsChangeObserver(EasyChatActivity easyChatActivity) {
        this.activity = easyChatActivity;
    }

    @Override
    public void onEvent(List<RecentContact> list) {
        // A null list is ignored.
        if (list != null) {
            // When isScreenOn returns false, the screen is woken, and the change is still
            // passed on.
            if (!this.activity.isScreenOn()) {
                this.activity.wakeUpAndUnlock();
            }
            this.activity.onRecentContactsChanged(list);
        }
    }
}
