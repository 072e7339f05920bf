/*
 * Handles the match-friends HTTP response: it stops both refresh indicators and then either shows
 * a content state or hands the contacts to the activity.
 */
package com.zenroro.club.sv.msg.activity;

import com.zenroro.club.sv.bean.http.recharge.FriendMatchResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class MatchFriendsResponseCallback extends BaseJsonResponseHandler {
    final MatchFriendsListActivity activity;

    MatchFriendsResponseCallback(MatchFriendsListActivity activity, Class entityClass) {
        super(entityClass);
        this.activity = activity;
    }

    public void onFailure(Throwable e) {
        // A failed first page shows content state 2, while a failed later page undoes the
        // increment made on pull-up, so page 3 failing returns to 2 and is asked for again.
        if (this.activity.page == 1) {
            this.activity.setContentState(2);
        } else {
            this.activity.page--;
        }
        this.activity.refreshListView.onPullDownRefreshComplete();
        this.activity.refreshListView.onPullUpRefreshComplete();
    }

    /**
     * Both indicators stop first, so the spinners end even when the result is not 1 or the
     * response is null.
     */
    public void onSuccess(HttpBaseResponse response) {
        this.activity.refreshListView.onPullDownRefreshComplete();
        this.activity.refreshListView.onPullUpRefreshComplete();
        if (response != null && response.getResult() == 1) {
            FriendMatchResponse res = (FriendMatchResponse) response;
            if (res == null || res.getData() == null || res.getData().getContacts() == null || res.getData().getContacts().size() <= 0) {
                // An empty result sets state 1 only on page 1; an empty later page changes nothing
                // here.
                if (this.activity.page == 1) {
                    this.activity.setContentState(1);
                }
            } else {
                // A non-empty contact list is passed to onFriendsLoaded, which decides how to
                // merge it.
                this.activity.onFriendsLoaded(res.getData().getContacts());
            }
        }
    }
}
