/*
 * Click handler that dismisses the ForbiddenTipsDialog passed in; that dialog attaches it to its
 * forbidden_btn view.
 */
package com.zenroro.club.sv.dialog2;

import android.view.View;

class ForbiddenCloseListener implements View.OnClickListener {

    final ForbiddenTipsDialog outer;

    ForbiddenCloseListener(ForbiddenTipsDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.dismiss();
    }
}
