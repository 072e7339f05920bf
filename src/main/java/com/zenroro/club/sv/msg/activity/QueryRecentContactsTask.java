/*
 * Runnable that asks the NIM message service for the recent contacts without waiting.
 * RecentContactsCallback receives the result and reaches the activity through this task's field.
 */
package com.zenroro.club.sv.msg.activity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

class QueryRecentContactsTask implements Runnable {

    final IMStrangerActivity activity;

    QueryRecentContactsTask(IMStrangerActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void run() {
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RecentContactsCallback(this));
    }
}
