/*
 * Click handler that calls selectJudge with index 2 on its JudgeDialog.
 */
package com.zenroro.club.sv.dialog2;

import android.view.View;

class SelectThirdListener implements View.OnClickListener {

    final JudgeDialog outer;

    SelectThirdListener(JudgeDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.selectJudge(2);
    }
}
