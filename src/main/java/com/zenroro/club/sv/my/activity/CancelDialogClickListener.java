/*
 * Dismisses whatever dialog is in the activity's confirmDialog field, which the owning long-press
 * listener set just before showing it.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {  //取消弹窗监听器

    final AnswerLongClickListener owner;

    CancelDialogClickListener(AnswerLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.confirmDialog.dismiss();
    }
}
