/*
 * Negative-button handler for the dialog SendGiftCallback builds on result -21. It dismisses the
 * dialog, then starts BannerWebViewActivity with the /event/royal URL under the hall_master_data
 * extra and 贵族中心 (royal center) as title.
 */
package com.zenroro.club.sv.room.activity;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;

class RoyalCenterClickListener implements View.OnClickListener {
    final SendGiftCallback holder;

    RoyalCenterClickListener(SendGiftCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.activity.confirmDialog.dismiss();
        Intent activity = new Intent(holder.activity.getActivity(), BannerWebViewActivity.class);
        activity.putExtra("hall_master_data", DomainConfig.buildUrl("/event/royal"));
        activity.putExtra("title", "贵族中心");
        holder.activity.startActivity(activity);
    }
}
