/*
 * Reacts to message receipts by calling the fragment's receiveReceipt. The receipts list itself is
 * never read, so any batch, even an empty one, leads to the same call.
 */
package com.zenroro.club.sv.chat.p2p;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;

import java.util.List;

class ReceiptObserver implements Observer<List<MessageReceipt>> {

    final P2PMessageFragment fragment;

    ReceiptObserver(P2PMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(List<MessageReceipt> messageReceipts) {
        fragment.receiveReceipt();
    }

}
