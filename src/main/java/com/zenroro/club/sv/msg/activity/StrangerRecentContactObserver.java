/*
 * Listens for changes to the recent contact list from the NIM SDK. A null list is ignored.
 * Otherwise the screen is woken if it is off, and the changed contacts are merged into the
 * activity's list.
 */
package com.zenroro.club.sv.msg.activity;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

class StrangerRecentContactObserver implements Observer<List<RecentContact>> {
    final IMStrangerActivity activity;

    StrangerRecentContactObserver(IMStrangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(List<RecentContact> recentContacts) {
        if (null != recentContacts) {
            if (!this.activity.isScreenOn()){
                IMStrangerActivity.wakeUpScreen(activity);
            }
            this.activity.mergeContacts(recentContacts);
        }
    }
}
