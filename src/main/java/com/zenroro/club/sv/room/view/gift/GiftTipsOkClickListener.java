/*
 * Handles the tips dialog button: it dismisses the dialog first, then tells the GiftOkListener
 * whether the dialog's checkbox is ticked.
 */
package com.zenroro.club.sv.room.view.gift;

import android.view.View;

class GiftTipsOkClickListener implements View.OnClickListener {
    final GiftTipsDialog dialog;
    final GiftTipsDialog.GiftOkListener listener;

    GiftTipsOkClickListener(GiftTipsDialog dialog, GiftTipsDialog.GiftOkListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        listener.GiftOkClick(this.dialog.checkBox.isChecked());
    }
}
