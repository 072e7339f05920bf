/*
 * Orders recent contacts by comparing tag bit 1 first and falling back to time, returning only -1,
 * 0 or 1.
 */
package com.zenroro.club.sv.msg.activity;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Comparator;

// 标记位 1 的会话排在前面，其余按时间倒序
final class RecentContactComparator implements Comparator<RecentContact> {
    RecentContactComparator() {
    }

    public int compare(RecentContact first, RecentContact second) {
        long sticky = (first.getTag() & 1) - (1 & second.getTag());
        if (sticky != 0) {
            // For tags 1 and 0 the difference is 1, so this returns -1 and the tagged contact
            // sorts first.
            return sticky > 0 ? -1 : 1;
        } else {
            long time = first.getTime() - second.getTime();
            // For times 200 and 100 the difference is 100, so this returns -1 and the newer
            // contact sorts first.
            return time == 0 ? 0 : time > 0 ? -1 : 1;
        }
    }
}
