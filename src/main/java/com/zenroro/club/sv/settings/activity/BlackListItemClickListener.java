/*
 * Click handler for a confirm dialog: it removes the blacklist entry at a fixed position through
 * the activity, then closes the dialog.
 */
package com.zenroro.club.sv.settings.activity;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;

class BlackListItemClickListener implements View.OnClickListener {

    final CustomAlertDialog dialog;
    final int position;
    final BlackListActivity activity;

    BlackListItemClickListener(BlackListActivity activity, int position, CustomAlertDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // position is fixed when the listener is built, so it must still index the intended entry
        // when the click arrives.
        activity.removeBlackUser(position);
        dialog.dismiss();
    }
}
