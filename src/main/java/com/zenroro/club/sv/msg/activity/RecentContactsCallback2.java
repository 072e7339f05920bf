/*
 * Turns the SDK's recent contact list into wrapped entries on the activity, then asks the activity
 * to refresh its list. Official accounts are dropped, and the activity's filter mode is applied
 * against the matched uid store.
 */
package com.zenroro.club.sv.msg.activity;

import android.text.TextUtils;

import com.zenroro.club.sv.bean.EasyChatRecentContact;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.netease.nim.uikit.bean.SystemMessageConfig;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

class RecentContactsCallback2 extends RequestCallbackWrapper<List<RecentContact>> {
    final EasyChatActivity activity;

    RecentContactsCallback2(EasyChatActivity easyChatActivity) {
        super();
        this.activity = easyChatActivity;
    }

    @Override
    public void onResult(int code, List<RecentContact> list, Throwable exception) {
        // When the query fails or the list is null, the error is logged and the activity's list is
        // neither changed nor refreshed.
        if (code != ResponseCode.RES_SUCCESS || list == null) {
            AppLogger.getInstance().error("获取最近联系人失败，code:" + code + ", recents:" + list);
            return;
        }
        for (RecentContact recentContact : list) {
            if (!SystemMessageConfig.isOfficialId(recentContact.getContactId())) {
                boolean include = true;
                String storedUid;
                // Mode 1 keeps only contacts whose id has a non-empty entry in the uid store. Mode
                // 2 keeps only contacts without one. Any other mode, such as 0, keeps every
                // non-official contact.
                if (this.activity.filterMode == 1) {
                    storedUid = String.valueOf(this.activity.matchUidStore.get(recentContact.getContactId(), ""));
                    if (TextUtils.isEmpty(storedUid)) {
                        include = false;
                    }
                } else if (this.activity.filterMode == 2) {
                    storedUid = String.valueOf(this.activity.matchUidStore.get(recentContact.getContactId(), ""));
                    if (!TextUtils.isEmpty(storedUid)) {
                        include = false;
                    }
                }
                if (include) {
                    EasyChatRecentContact easyChatRecentContact = new EasyChatRecentContact();
                    easyChatRecentContact.setRecentContact(recentContact);
                    // The unread count is copied into the wrapper at load time, so it reflects the
                    // count when the query ran.
                    easyChatRecentContact.setUnReadCount(recentContact.getUnreadCount());
                    // Entries are appended; this callback does not clear the activity's list
                    // first.
                    this.activity.recentContacts.add(easyChatRecentContact);
                }
            }
        }
        this.activity.refreshRecentList();
    }
}
