/*
 * Opens the intimacy dialog on a tap by passing true, whereas the incoming type 202 system tip
 * passes false.
 */
package com.zenroro.club.sv.chat.p2p;

import android.view.View;

class IntimacyDialogClickListener implements View.OnClickListener {

    final P2PMessageFragment fragment;

    IntimacyDialogClickListener(P2PMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.showIntimacyDialog(true);
    }
}
