/*
 * Passes the result of a recent-contact query back to the stranger activity, which it reaches
 * through the query task.
 */
package com.zenroro.club.sv.msg.activity;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

class RecentContactsCallback extends RequestCallbackWrapper<List<RecentContact>> {

    final QueryRecentContactsTask queryTask;

    RecentContactsCallback(QueryRecentContactsTask queryRecentContactsTask) {
        queryTask = queryRecentContactsTask;
    }

    @Override
    public void onResult(int code, List<RecentContact> recents, Throwable exception) {
        // A failed code or a null list leaves the activity untouched.
        if (code != ResponseCode.RES_SUCCESS || recents == null) {
            return;
        }
        // pendingContacts and showEmpty are set before refreshRecentList runs, and the
        // strange-tips request follows the refresh.
        queryTask.activity.pendingContacts = recents;
        queryTask.activity.showEmpty = true;
        queryTask.activity.refreshRecentList();
        queryTask.activity.requestStrangeTips();
    }

}
