/*
 * Click handler for an IncomeGirlDialog: it calls the dialog's setPushSetting only when the given
 * checkbox is ticked, then dismisses the dialog either way.
 */
package com.zenroro.club.sv.dialog2;

import android.view.View;
import android.widget.CheckBox;

class GuideCheckDismissClickListener implements View.OnClickListener {
    final IncomeGirlDialog dialog;
    final CheckBox checkBox;

    GuideCheckDismissClickListener(IncomeGirlDialog incomeGirlDialog, CheckBox checkBox) {
        this.dialog = incomeGirlDialog;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        if (this.checkBox.isChecked()) {
            this.dialog.setPushSetting();
        }
        this.dialog.dismiss();
    }
}
