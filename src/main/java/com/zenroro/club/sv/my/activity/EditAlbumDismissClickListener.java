/*
 * Closes the confirm dialog first and then hands control to the activity's onDialogConfirm, which
 * carries out the action the user confirmed.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;

class EditAlbumDismissClickListener implements View.OnClickListener {

    final EditUserAlbumActivity activity;

    EditAlbumDismissClickListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDialog.dismiss();
        activity.onDialogConfirm();
    }
}
