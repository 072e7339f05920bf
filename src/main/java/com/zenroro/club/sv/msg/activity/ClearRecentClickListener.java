/*
 * Shows a confirmation dialog's delete action for the stranger activity's recent-contact list. On
 * click it closes the dialog, then asks the NIM message service to delete each recent contact and
 * clear its chat history. Finally it empties the activity's list and calls onRecentCleared so the
 * activity can update its view.
 */
package com.zenroro.club.sv.msg.activity;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

class ClearRecentClickListener implements View.OnClickListener {
    final CustomAlertDialog dialog;

    final IMStrangerActivity activity;

    ClearRecentClickListener(IMStrangerActivity activity, CustomAlertDialog deleteChoice) {
        this.activity = activity;
        dialog = deleteChoice;
    }
    
    @Override
    public void onClick(View ignore) {
        dialog.dismiss();
        // Each contact is removed from the recent list and has its history cleared by contact id
        // and session type, so both steps need the same item.
        for (RecentContact item : activity.recentContacts){
            NIMClient.getService(MsgService.class).deleteRecentContact(item);
            NIMClient.getService(MsgService.class).clearChattingHistory(item.getContactId(),item.getSessionType());
        }
        // The shared list is cleared only after the loop, because the loop iterates over this same
        // list.
        activity.recentContacts.clear();
        activity.onRecentCleared();
    }
}
