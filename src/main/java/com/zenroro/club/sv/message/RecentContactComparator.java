/*
 * Sorts recent contacts: id 123460 first, then contacts whose lowest tag bit is set, then newest
 * time first.
 */
package com.zenroro.club.sv.message;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Comparator;

final class RecentContactComparator implements Comparator<RecentContact> {
    RecentContactComparator() {
    }

    @Override
    public int compare(RecentContact recentContact, RecentContact recentContact2) {
        if (recentContact.getContactId().equals("123460")){
            return -1;
        }else if (recentContact2.getContactId().equals("123460")) {
            return 1;
        }
        // Example: tags 1 and 0 give 1, so the tagged contact sorts first. With equal bits, times
        // 200 and 100 return -1 and put the newer one first.
        long tag = (recentContact.getTag() & 1) - (recentContact2.getTag() & 1);
        if (tag != 0) {
            return tag > 0 ? -1 : 1;
        }
        long time = recentContact.getTime() - recentContact2.getTime();
        return time == 0 ? 0 : time > 0 ? -1 : 1;
    }
}
