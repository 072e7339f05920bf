/*
 * Negative-button handler for the -21 notice built by GiftSendCallback. It dismisses that notice,
 * then opens BannerWebViewActivity on DomainConfig's "/event/royal" URL with a fixed title extra.
 */
package com.zenroro.club.sv.chat.p2p;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;

class RoyalCenterClick implements View.OnClickListener {
    final GiftSendCallback owner;
    RoyalCenterClick(GiftSendCallback owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.host.noticeDialog.dismiss();
        // The intent is built with the root view's context, while startActivity goes through the
        // fragment.
        Intent intent = new Intent(owner.host.rootView.getContext(), BannerWebViewActivity.class);
        intent.putExtra("hall_master_data", DomainConfig.buildUrl("/event/royal"));
        intent.putExtra("title", "贵族中心");
        owner.host.startActivity(intent);
    }
}
