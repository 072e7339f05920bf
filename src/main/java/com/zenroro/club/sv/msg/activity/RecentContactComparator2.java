/*
 * Sorts wrapped recent contacts for the list. Entries with a missing contact go after present
 * ones. Among present ones, the tag bit decides first, then pending unread messages, then recency.
 */
package com.zenroro.club.sv.msg.activity;

import com.zenroro.club.sv.bean.EasyChatRecentContact;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Comparator;

// Orders by tag bit 1 first, then contacts with unread messages, then by newest time
final class RecentContactComparator2 implements Comparator<EasyChatRecentContact> {
    @Override
    public int compare(EasyChatRecentContact easyChatRecentContact, EasyChatRecentContact easyChatRecentContact2) {
        if (!(easyChatRecentContact == null || easyChatRecentContact.getRecentContact() == null)) {
            // A present first entry against a missing second returns -1, which keeps missing
            // entries last. A missing first entry falls through to the final return 1.
            if (easyChatRecentContact2 == null || easyChatRecentContact2.getRecentContact() == null) {
                return -1;
            }
            RecentContact recentContact = easyChatRecentContact.getRecentContact();
            RecentContact recentContact2 = easyChatRecentContact2.getRecentContact();
            // Each masked tag is 0 or 1, so the difference is -1, 0 or 1. For example, tags 1 and
            // 0 give 1, which returns -1, so the tagged contact comes first.
            long tag = (recentContact.getTag() & 1) - (recentContact2.getTag() & 1);
            if (tag != 0) {
                return tag > 0 ? -1 : 1;
            } else {
                int unreadCount = recentContact.getUnreadCount();
                int unreadCount2 = recentContact2.getUnreadCount();
                if (unreadCount == 0 && unreadCount2 == 0) {
                    // Newer time sorts first: times 2000 and 1000 give 1000, which returns -1.
                    tag = recentContact.getTime() - recentContact2.getTime();
                    if (tag == 0) {
                        return 0;
                    }
                    return tag > 0 ? -1 : 1;
                } else if (unreadCount == 0) {
                    return 1;
                } else {
                    if (unreadCount2 == 0) {
                        return -1;
                    }
                    tag = recentContact.getTime() - recentContact2.getTime();
                    if (tag == 0) {
                        return 0;
                    }
                    return tag > 0 ? -1 : 1;
                }
            }
        }
        return 1;
    }
}
