/*
 * Dismisses its SavePictureDialog on any tap; the dialog attaches it to its
 * dialog_save_picture_view element.
 */
package com.zenroro.club.sv.dialog2;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final SavePictureDialog dialog;

    DismissClickListener(SavePictureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
