/*
 * Passes each non-null batch of changed recent contacts to MessageFragment, first waking the
 * screen when isScreenOn reports it off. Null batches are ignored.
 */
package com.zenroro.club.sv.message;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

class RecentContactsObserver implements Observer<List<RecentContact>> {
    final MessageFragment host;

    RecentContactsObserver(MessageFragment messageFragment) {
        host = messageFragment;
    }

    @Override
    public void onEvent(List<RecentContact> list) {
        if (list != null && !host.isScreenOn()) {
            MessageFragment.wakeScreen(host.getActivity());
        }
        if (list != null) {
            host.onRecentContactChanged(list);
        }
    }
}
