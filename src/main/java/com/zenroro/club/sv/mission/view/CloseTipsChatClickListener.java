/*
 * Handles the chat button of CloseTipsDialog: dismisses the dialog first, then opens
 * ConversationActivity from the context the dialog was built with.
 */
package com.zenroro.club.sv.mission.view;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.my.activity.ConversationActivity;

class CloseTipsChatClickListener implements View.OnClickListener {

    final CloseTipsDialog dialog;

    CloseTipsChatClickListener(CloseTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(dialog.context, ConversationActivity.class);
        dialog.context.startActivity(intent);
    }
}
