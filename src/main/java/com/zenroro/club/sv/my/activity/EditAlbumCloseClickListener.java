/*
 * Closes the album editor's confirm dialog and then finishes the activity, so the user leaves
 * without any further action.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;

class EditAlbumCloseClickListener implements View.OnClickListener {

    final EditUserAlbumActivity activity;

    EditAlbumCloseClickListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDialog.dismiss();
        activity.finish();
    }
}
