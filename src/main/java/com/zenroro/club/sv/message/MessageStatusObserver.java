/*
 * Handles an IM message status event by finding the row with that message uuid in MessageFragment,
 * copying the new status onto that recent contact and redrawing only that row.
 */
package com.zenroro.club.sv.message;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

class MessageStatusObserver implements Observer<IMMessage> {
    final MessageFragment host;

    MessageStatusObserver(MessageFragment messageFragment) {
        host = messageFragment;
    }

    @Override
    public void onEvent(IMMessage message) {
        int itemIndex = host.getItemIndex(message.getUuid());
        // The range check skips uuids with no matching row and any index beyond the current list.
        if (itemIndex >= 0 && itemIndex < host.recentContacts.size()) {
            host.recentContacts.get(itemIndex).setMsgStatus(message.getStatus());
            host.refreshViewHolderByIndex(itemIndex);
        }
    }
}
