/*
 * Dismisses the given recommendation dialog on click; the dialog attaches it to its close button.
 */
package com.zenroro.club.sv.sweetcircle.view;

import android.view.View;

class RecommendDismissClickListener implements View.OnClickListener {
    final RecommendDialog dialog;

    RecommendDismissClickListener(RecommendDialog recommendDialog) {
        this.dialog = recommendDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
