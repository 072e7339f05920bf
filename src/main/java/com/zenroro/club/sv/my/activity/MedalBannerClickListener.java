/*
 * Opens BannerWebViewActivity on the address DomainConfig.buildUrl builds from the path
 * /event/royal, with a fixed title string.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;

class MedalBannerClickListener implements View.OnClickListener {
    final MedalActivity activity;

    MedalBannerClickListener(MedalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BannerWebViewActivity.class);
        intent.putExtra("title", "\u8d35\u65cf\u4e2d\u5fc3");
        String url = DomainConfig.buildUrl("/event/royal");
        // The page address travels under the extra key hall_master_data, so the receiving screen
        // must read that key to get the URL.
        intent.putExtra("hall_master_data", url);
        activity.startActivity(intent);
    }
}
