package com.zenroro.club.sv.msg.activity;

import android.text.TextUtils;

import com.zenroro.club.sv.bean.EasyChatRecentContact;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Iterator;

/**
 * Removes a single contact from the activity's recent list when one is deleted, or clears the
 * whole list when the event carries no contact.
 */
class RecentContactDeletedObserver implements Observer<RecentContact> {
    final EasyChatActivity activity;

    RecentContactDeletedObserver(EasyChatActivity easyChatActivity) {
        this.activity = easyChatActivity;
    }

    @Override
    public void onEvent(RecentContact recentContact) {
        if (recentContact != null) {
            Iterator it = activity.recentContacts.iterator();
            while (it.hasNext()) {
                EasyChatRecentContact easyChatRecentContact = (EasyChatRecentContact) it.next();
                // A contact matches only when both its id and its session type are equal, so the
                // same id in another session type stays.
                if (easyChatRecentContact.getRecentContact() != null && TextUtils.equals(easyChatRecentContact.getRecentContact().getContactId(), recentContact.getContactId()) && easyChatRecentContact.getRecentContact().getSessionType() == recentContact.getSessionType()) {
                    activity.recentContacts.remove(easyChatRecentContact);
                    activity.refreshRecentList();
                    // Returning right after the remove means the iterator is never advanced over
                    // the changed list.
                    return;
                }
            }
            return;
        }
        // A null event means every recent contact is dropped.
        activity.recentContacts.clear();
        activity.refreshRecentList();
    }
}
