/*
 * Click handler for SigninRewardDialog's confirm button; it only dismisses the dialog.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.view.View;

class SigninDismissListener implements View.OnClickListener {

    final SigninRewardDialog dialog;

    SigninDismissListener(SigninRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
