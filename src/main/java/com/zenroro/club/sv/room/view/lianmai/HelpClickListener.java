/*
 * Handles a click on the help link of a SweetTipsDialog: starts BannerWebViewActivity from the
 * dialog's context, passing in the "hall_master_data" extra a URL that DomainConfig builds from a
 * fixed help path, then dismisses the dialog.
 */
package com.zenroro.club.sv.room.view.lianmai;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;

class HelpClickListener implements View.OnClickListener {
    final SweetTipsDialog dialog;

    HelpClickListener(SweetTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(dialog.context, BannerWebViewActivity.class);
        intent.putExtra("hall_master_data", DomainConfig.buildUrl("/h5/help/level_intimacy"));
        dialog.context.startActivity(intent);
        dialog.dismiss();
    }
}
