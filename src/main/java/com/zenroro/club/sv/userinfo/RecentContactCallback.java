/*
 * Reads the recent-contact list from the NIM SDK for MyFragment and shows an unread count on the
 * sweet-circle badge when one contact has unread messages. In every other case it calls
 * loadLoveMessages, so the server request only runs when the local count gives no answer.
 */
package com.zenroro.club.sv.userinfo;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

class RecentContactCallback extends RequestCallbackWrapper<List<RecentContact>> {

    final MyFragment fragment;

    RecentContactCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, List<RecentContact> recents, Throwable exception) {
        // An SDK error or a null list goes straight to the server lookup instead of assuming no
        // unread messages.
        if (code != ResponseCode.RES_SUCCESS || recents == null) {
            fragment.loadLoveMessages();
            return;
        }
        for (RecentContact recent : recents) {
            // Only contact 10011 is checked; a positive unread count for it sets the badge to that
            // number and returns before the server request.
            if (recent.getContactId().equals("10011")) {
                int unReadNum = recent.getUnreadCount();
                AppLogger.getInstance().log("getLoveUnReadNum:" + unReadNum);
                if (unReadNum > 0) {
                    fragment.showSweetCircleBadge(unReadNum, false, null);
                    return;
                }
            }
        }
        // Reached for an empty list, a missing contact, or a zero count for that contact.
        fragment.loadLoveMessages();
    }
}
