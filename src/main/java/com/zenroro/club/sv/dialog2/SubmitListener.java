/*
 * Click handler that calls submitJudge on the JudgeDialog it was given.
 */
package com.zenroro.club.sv.dialog2;

import android.view.View;

class SubmitListener implements View.OnClickListener {

    final JudgeDialog outer;

    SubmitListener(JudgeDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.submitJudge();
    }
}
