/*
 * Decides what the owning MyFragment shows in its sweet-circle badge. It scans the recent contacts
 * from the IM SDK for one fixed contact id and, if that contact has unread messages, passes the
 * count to showSweetCircleBadge. On a failed query, a null list, a missing contact or zero unread,
 * it calls loadLoveMessages instead.
 */
package com.zenroro.club.sv.userinfo;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

class RecentContactCallback2 extends RequestCallbackWrapper<List<RecentContact>> {
    final MyFragment parent;

    RecentContactCallback2(MyFragment owner) {
        super();
        parent = owner;
    }

    @Override
    public void onResult(int code, List<RecentContact> recentContacts,
            Throwable throwable) {
        if (code == ResponseCode.RES_SUCCESS && recentContacts != null) {
            for (RecentContact recentContact : recentContacts) {
                if (recentContact.getContactId().equals("10011")) {
                    int unRead = recentContact.getUnreadCount();
                    AppLogger.getInstance().log("getLoveUnReadNum:" + unRead);
                    if (unRead > 0) {
                        //有未读消息
                        parent.showSweetCircleBadge(unRead, false, null);
                        // Returning here is what stops the fallback below once a count has been
                        // shown. A matching contact with 0 unread falls through and the scan
                        // continues.
                        return;
                    }
                }
            }

            parent.loadLoveMessages();
        } else {
            parent.loadLoveMessages();
        }
    }
}
