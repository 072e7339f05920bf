/*
 * Opens BannerWebViewActivity from a TipsDialog button with an empty title and the dialog's stored
 * master data under "hall_master_data", then closes the dialog.
 */
package com.zenroro.club.sv.room.view;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.live.activity.BannerWebViewActivity;

class BannerClickListener implements View.OnClickListener {
    final TipsDialog dialog;
    final String masterData;
    BannerClickListener(TipsDialog dialog, String masterData){
        this.dialog = dialog;
        this.masterData = masterData;
    }

    @Override
    public void onClick(View v) {
        // The intent is built from the dialog's own context field, so the dialog must have been
        // built with a context that can start activities.
        Intent intent = new Intent(dialog.context, BannerWebViewActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("hall_master_data", masterData);
        dialog.context.startActivity(intent);
        dialog.dismiss();
    }
}
