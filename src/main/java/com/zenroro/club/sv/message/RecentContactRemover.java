/*
 * Handles a recent-contact deletion on MessageFragment. A non-null contact removes the first row
 * with the same id and session type and then refreshes; a null contact clears every row and
 * refreshes.
 */
package com.zenroro.club.sv.message;

import android.text.TextUtils;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

class RecentContactRemover implements Observer<RecentContact> {
    final MessageFragment host;

    RecentContactRemover(MessageFragment messageFragment) {
        host = messageFragment;
    }

    @Override
    public void onEvent(RecentContact recentContact) {
        if (recentContact != null) {
            for (RecentContact existing : host.recentContacts) {
                if (TextUtils.equals(existing.getContactId(), recentContact.getContactId()) && existing.getSessionType() == recentContact.getSessionType()) {
                    // Returning right after remove stops the for-each loop from going on over the
                    // changed list, which would throw ConcurrentModificationException. When no row
                    // matches, nothing refreshes.
                    host.recentContacts.remove(existing);
                    host.refreshMessages(true);
                    return;
                }
            }
            return;
        }
        host.recentContacts.clear();
        host.refreshMessages(true);
    }
}
