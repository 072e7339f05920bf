/*
 * Button listener that closes the upgrade dialog and opens a web view on the royal event page,
 * whose URL is built from the configured domain, with a fixed title.
 */
package com.zenroro.club.sv.msg.avchat.activity;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;

class RoyalCenterClickListener implements View.OnClickListener {

    final SendGiftCallback callback;

    RoyalCenterClickListener(SendGiftCallback sendgiftcallback)
    {
        callback = sendgiftcallback;
    }

    @Override
    public void onClick(View view)
    {
        callback.activity.upgradeDialog.dismiss();
        Intent intent = new Intent(callback.activity, BannerWebViewActivity.class);
        // The page URL is passed to BannerWebViewActivity under the "hall_master_data" extra.
        intent.putExtra("hall_master_data", DomainConfig.buildUrl("/event/royal"));
        intent.putExtra("title", "\u8D35\u65CF\u4E2D\u5FC3");
        callback.activity.startActivity(intent);
    }
}
