/*
 * Click handler that dismisses the GuideBoyDialog it was built with. GuideBoyDialog attaches it to
 * its only close button.
 */
package com.zenroro.club.sv.dialog2;

import android.view.View;

class GuideDismissClickListener implements View.OnClickListener {
    final GuideBoyDialog dialog;

    GuideDismissClickListener(GuideBoyDialog guideBoyDialog) {
        this.dialog = guideBoyDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
