/*
 * Click handler for RealnameAuthDialog's close control; it dismisses the dialog and starts no
 * activity.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.view.View;

class RealnameDismissListener implements View.OnClickListener {

    final RealnameAuthDialog dialog;

    RealnameDismissListener(RealnameAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
