/*
 * Result callback for a NIM recent-contacts query. It looks for the sweet-circle system account
 * among the contacts and clears that contact's unread count.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import com.netease.nim.uikit.bean.SystemMessageConfig;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * The like notices arrive as messages from the sweet-circle account; opening their list marks them
 * read.
 */
class UnreadSysMsgCallback extends RequestCallbackWrapper<List<RecentContact>> {
    final SweetCircleMsgActivity activity;

    UnreadSysMsgCallback(SweetCircleMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, List<RecentContact> list, Throwable exception) {
        // A null list ends here. The result code and exception are not checked, so any non-null
        // list is scanned.
        if (list == null) {
            return;
        }
        for (RecentContact recentContact : list) {
            // Only the first matching contact is handled; the loop returns after it.
            if (SystemMessageConfig.SWEET_CIRCLE_UID.equals(recentContact.getContactId())) {
                // The clear call is skipped when nothing is unread.
                if (recentContact.getUnreadCount() > 0) {
                    NIMClient.getService(MsgService.class).clearUnreadCount(recentContact.getContactId(), recentContact.getSessionType());
                }
                return;
            }
        }
    }
}
