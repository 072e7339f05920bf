/*
 * Opens MyWalletActivity from the chat fragment when the bound view is tapped. No extras are
 * added, so the wallet screen receives nothing from this chat.
 */
package com.zenroro.club.sv.chat.p2p;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.my.activity.MyWalletActivity;

/**
 * View click listener for {@link P2PMessageFragment}.
 */
class WalletClickListener implements View.OnClickListener {

    final P2PMessageFragment fragment;

    WalletClickListener(P2PMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), MyWalletActivity.class);
        fragment.startActivity(intent);
    }

}
