/*
 * Click handler that calls selectJudge with index 1 on its JudgeDialog.
 */
package com.zenroro.club.sv.dialog2;

import android.view.View;

class SelectSecondListener implements View.OnClickListener {

    final JudgeDialog outer;

    SelectSecondListener(JudgeDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.selectJudge(1);
    }
}
