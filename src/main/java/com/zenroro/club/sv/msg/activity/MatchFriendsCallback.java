/*
 * Handles the server reply that lists matched uids. A result of 1 with data refreshes the
 * activity's uid store. Every outcome, success or failure, then loads recent contacts, which read
 * that store for filtering.
 */
package com.zenroro.club.sv.msg.activity;

import com.zenroro.club.sv.bean.http.MyMatchFriendsResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class MatchFriendsCallback extends BaseJsonResponseHandler {
    final EasyChatActivity activity;

    MatchFriendsCallback(EasyChatActivity easyChatActivity, Class cls) {
        super(cls);
        this.activity = easyChatActivity;
    }

    @Override
    public void onFailure(Throwable error) {
        this.activity.loadRecentContacts();
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        // For any result other than 1, nothing is stored, and recent contacts load as after a
        // failure.
        if (httpBaseResponse != null && httpBaseResponse.getResult() == 1) {
            MyMatchFriendsResponse myMatchFriendsResponse = (MyMatchFriendsResponse) httpBaseResponse;
            if (!(myMatchFriendsResponse == null || myMatchFriendsResponse.getData() == null)) {
                // The md5 sits under its own key in the same store as the uids. Clearing therefore
                // wipes it along with the old uid entries, so it is written back first.
                String md5 = (String) this.activity.matchUidStore.get("match_uids_md5", "");
                // The stored uid list is only rebuilt when the server's md5 changes
                if (!md5.equals(myMatchFriendsResponse.getData().getMd5())) {
                    this.activity.matchUidStore.clear();
                    this.activity.matchUidStore.put("match_uids_md5", myMatchFriendsResponse.getData().getMd5());
                    for (int uid : myMatchFriendsResponse.getData().getList()) {
                        String uidString = "" + uid;
                        // Each uid is stored as both key and value; for example, 42 becomes "42"
                        // -> "42". A lookup by contact id then gives a non-empty string only for
                        // matched uids.
                        this.activity.matchUidStore.put(uidString, uidString);
                    }
                }
            }
        }
        this.activity.loadRecentContacts();
    }
}
