/*
 * Closes the SavePictureDialog it was built with when the cancel button is tapped, and does
 * nothing else.
 */
package com.zenroro.club.sv.dialog2;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final SavePictureDialog dialog;

    CancelClickListener(SavePictureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
