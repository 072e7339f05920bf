/*
 * Stores the recent-contact list returned by the messaging SDK on the match-friends activity.
 */
package com.zenroro.club.sv.msg.activity;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

class MatchFriendsRecentCallback extends RequestCallbackWrapper<List<RecentContact>> {
    final MatchFriendsListActivity activity;

    MatchFriendsRecentCallback(MatchFriendsListActivity activity) {
        this.activity = activity;
    }

    public void onResult(int code, List<RecentContact> recents, Throwable e) {
        // The result code and error are ignored; a null list leaves the previous recentContacts
        // unchanged.
        if (recents != null) {
            this.activity.recentContacts = recents;
        }
    }
}
