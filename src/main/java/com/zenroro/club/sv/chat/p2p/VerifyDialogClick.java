/*
 * Confirm handler for the verification prompt that RechargeListener shows on result 20. It
 * dismisses that prompt, which it holds directly, then opens VerifyActivity through the host
 * fragment with no extras.
 */
package com.zenroro.club.sv.chat.p2p;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.settings.activity.VerifyActivity;

class VerifyDialogClick implements View.OnClickListener {
    final RechargeListener owner;
    final CustomAlertDialog dialog;
    VerifyDialogClick(RechargeListener owner, CustomAlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent it = new Intent(owner.host.getContext(), VerifyActivity.class);
        owner.host.startActivity(it);
    }
}
