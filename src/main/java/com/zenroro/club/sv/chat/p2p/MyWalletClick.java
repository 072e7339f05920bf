/*
 * Click handler that opens MyWalletActivity from the host fragment's activity, with no extras
 * added to the intent.
 */
package com.zenroro.club.sv.chat.p2p;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.my.activity.MyWalletActivity;

class MyWalletClick implements View.OnClickListener {
    final P2PMessageFragment host;
    MyWalletClick(P2PMessageFragment host) {
        this.host = host;
    }
    @Override
    public void onClick(View v) {
        Intent it = new Intent(host.getActivity(), MyWalletActivity.class);
        host.startActivity(it);
    }
}
