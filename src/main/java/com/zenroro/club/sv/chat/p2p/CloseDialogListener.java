/*
 * Close handler for the verification dialog that EnergyQMDCallback shows. It dismisses the dialog
 * and then finishes the host's activity, so closing the prompt also leaves the chat screen.
 */
package com.zenroro.club.sv.chat.p2p;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final EnergyQMDCallback owner;
    CloseDialogListener(EnergyQMDCallback owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        if (owner.host.chatHintView != null) {
            owner.host.chatHintView.dismiss();
        }
        // getActivity() is null once the fragment is detached, and then the finish is skipped.
        if (owner.host.getActivity() != null) {
            owner.host.getActivity().finish();
        }
    }
}
