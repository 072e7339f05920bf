/*
 * Button listener that closes the activity's upgrade dialog, reaching the activity through the
 * SendGiftCallback that created it.
 */
package com.zenroro.club.sv.msg.avchat.activity;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final SendGiftCallback callback;

    DismissDialogListener(SendGiftCallback sendgiftcallback)
    {
        callback = sendgiftcallback;
    }

    @Override
    public void onClick(View view)
    {
        callback.activity.upgradeDialog.dismiss();
    }
}
