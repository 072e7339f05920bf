/*
 * Closes the SweetTipsDialog it was built with when the view it listens to is clicked, and does
 * nothing else.
 */
package com.zenroro.club.sv.room.view.lianmai;

import android.view.View;

class SweetTipsDismissListener implements View.OnClickListener {
    final SweetTipsDialog dialog;

    SweetTipsDismissListener(SweetTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
