/*
 * Receives the asynchronous recent-contacts query. A success with a list stores it as
 * savedContacts and turns on the empty hint; any other result is logged, and the previous
 * savedContacts are kept. Both paths end in onRecentContactsLoaded, so the fragment goes on either
 * way.
 */
package com.zenroro.club.sv.message;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

class RecentContactsCallback extends RequestCallbackWrapper<List<RecentContact>> {
    final MessageFragment host;

    RecentContactsCallback(MessageFragment messageFragment) {
        host = messageFragment;
    }

    @Override
    public void onResult(int code, List<RecentContact> list, Throwable throwable) {
        if (code != ResponseCode.RES_SUCCESS || list == null) {
            AppLogger.getInstance().log("获取最近联系人失败，code:" + code + ", recents:" + list);
            host.onRecentContactsLoaded();
            return;
        }
        host.savedContacts = list;
        host.emptyHintEnabled = true;
        host.onRecentContactsLoaded();
    }
}
