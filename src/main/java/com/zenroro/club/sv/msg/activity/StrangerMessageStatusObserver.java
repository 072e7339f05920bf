/*
 * Listens for message status changes from the NIM SDK. It finds the matching row by message UUID
 * through indexOfMessageId, copies the new status into that recent contact and redraws only that
 * row.
 */
package com.zenroro.club.sv.msg.activity;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

class StrangerMessageStatusObserver implements Observer<IMMessage> {
    final IMStrangerActivity activity;

    StrangerMessageStatusObserver(IMStrangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(IMMessage imMessage) {
        int index = this.activity.indexOfMessageId(imMessage.getUuid());
        // The bounds check ignores a not-found index such as -1 and any index past the end of
        // recentContacts.
        if (index >= 0 && index < this.activity.recentContacts.size()) {
            this.activity.recentContacts.get(index).setMsgStatus(imMessage.getStatus());
            this.activity.refreshItemAt(index);
        }
    }
}
