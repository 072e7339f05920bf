/*
 * Click handler that calls selectJudge with index 0 on the JudgeDialog it was given.
 */
package com.zenroro.club.sv.dialog2;

import android.view.View;

class SelectFirstListener implements View.OnClickListener {

    final JudgeDialog outer;

    SelectFirstListener(JudgeDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.selectJudge(0);
    }
}
