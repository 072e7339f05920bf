/*
 * Scans the recent contacts for the one whose id is "10011". When that contact has unread
 * messages, inserts a SweetCircleLove item at the top of the list that carries the unread count
 * and the contact's content.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import com.zenroro.club.sv.bean.sweetcircle.SweetCircleLove;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

class UnreadCountCallback extends RequestCallbackWrapper<List<RecentContact>> {
    final SweetCircleListActivity activity;

    UnreadCountCallback(SweetCircleListActivity sweetCircleListActivity) {
        this.activity = sweetCircleListActivity;
    }

    @Override
    public void onResult(int code, List<RecentContact> list, Throwable exception) {
        // A null list leaves the screen unchanged, whatever the code or the exception.
        if (list != null) {
            for (RecentContact recentContact : list) {
                if (recentContact.getContactId().equals("10011")) {
                    int unreadCount = recentContact.getUnreadCount();
                    if (unreadCount > 0) {
                        SweetCircleLove sweetCircleLove = new SweetCircleLove();
                        sweetCircleLove.setNum(unreadCount);
                        sweetCircleLove.setAppface(recentContact.getContent());
                        // Inserting at index 0 shifts every existing item down by one, and
                        // notifyItemInserted(0) reports exactly that change to the adapter.
                        this.activity.dataList.add(0, sweetCircleLove);
                        this.activity.wrapperAdapter.notifyItemInserted(0);
                        return;
                    }
                    // The search stops at the first matching contact even when its unread count is
                    // zero, so each call adds at most one item.
                    return;
                }
            }
        }
    }
}
