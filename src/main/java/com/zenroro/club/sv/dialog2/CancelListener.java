/*
 * Click handler that closes the JudgeDialog it was built with, whichever view it is attached to.
 */
package com.zenroro.club.sv.dialog2;

import android.view.View;

class CancelListener implements View.OnClickListener {

    final JudgeDialog outer;

    CancelListener(JudgeDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.dismiss();
    }
}
