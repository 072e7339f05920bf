/*
 * Acts on the long-click popup choice for one recent contact bound at construction, updating both
 * the messaging SDK and the stranger activity's list.
 */
package com.zenroro.club.sv.msg.activity;

import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

class RecentContactPopupClickListener implements RecentConstactsItemLongClickPopuWindow.OnPopuItemclickListener {
    final RecentContact contact;
    final IMStrangerActivity activity;

    RecentContactPopupClickListener(IMStrangerActivity activity, RecentContact recentContact) {
        this.activity = activity;
        this.contact = recentContact;
    }

    /**
     * Only CLEAR_CURRENT_ITEM acts. It deletes the recent contact, clears its history and drops it
     * from the local list.
     */
    public void click(int type) {
        if (type == RecentConstactsItemLongClickPopuWindow.CLEAR_CURRENT_ITEM) {
            NIMClient.getService(MsgService.class).deleteRecentContact(this.contact);
            NIMClient.getService(MsgService.class).clearChattingHistory(this.contact.getContactId(), this.contact.getSessionType());
            // The contact is also dropped from the activity's in-memory list so the view no longer
            // shows it.
            this.activity.recentContacts.remove(this.contact);
            // Contacts with unread messages take the refreshList(true) path; others only redraw
            // through refreshContactsView.
            if (this.contact.getUnreadCount() > 0) {
                this.activity.refreshList(true);
            } else {
                this.activity.refreshContactsView();
            }
            // The popup is dismissed only after the clear action; any other type leaves it open.
            this.activity.longClickPopup.dismiss();
        }
    }
}
