/*
 * Counts unread private-chat messages across the recent contacts and publishes the total to the
 * uikit system-message unread manager and the selection manager. A null result or a failed query
 * publishes 0.
 */
package com.zenroro.club.sv.msg.activity;

import com.zenroro.club.sv.message.selection.SelectionManager;
import com.netease.nim.uikit.business.session.helper.SystemMessageUnreadManager;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

class UnreadCountCallback extends RequestCallbackWrapper<List<RecentContact>> {

    final IMStrangerActivity activity;
    UnreadCountCallback(IMStrangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, List<RecentContact> result, Throwable exception) {
        // The result code is not checked, only the list itself.
        int unreadCount = 0;
        if (result != null) {
            for (RecentContact item : result) {
                // Contacts whose from-account equals "911" are skipped. Of the rest, only P2P
                // sessions count: P2P 3, P2P 2 from "911" and a team session with 4 give a total
                // of 3.
                if (item.getFromAccount().equals("911")) {
                    continue;
                }
                if (item.getSessionType() == SessionTypeEnum.P2P) {
                    unreadCount += item.getUnreadCount();
                }
            }
        }
        // Both managers receive the same total, even when it is 0.
        SystemMessageUnreadManager.getInstance().setSysMsgUnreadCount(unreadCount);
        SelectionManager.getInstance().updateState(unreadCount);
    }
}
