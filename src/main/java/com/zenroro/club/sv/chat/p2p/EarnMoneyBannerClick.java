/*
 * Opens BannerWebViewActivity on tap. The URL comes from the "make_url" entry of the
 * "file_settings" preferences store; when that entry is missing or empty, the "/event/make" path
 * built by DomainConfig is used instead. A fixed page title is passed as an extra alongside it.
 */
package com.zenroro.club.sv.chat.p2p;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;

class EarnMoneyBannerClick implements View.OnClickListener {
    final P2PMessageFragment host;
    EarnMoneyBannerClick(P2PMessageFragment host) {
        this.host = host;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.getActivity(), BannerWebViewActivity.class);
        // The default "" makes an absent entry behave like an empty one, so both cases reach the
        // DomainConfig fallback.
        String url = (String) SpUtils.getInstance(host.getActivity(), "file_settings").get("make_url", "");
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("hall_master_data", url);
        } else {
            intent.putExtra("hall_master_data", DomainConfig.buildUrl("/event/make"));
        }
        intent.putExtra("title", "我要赚钱");
        host.startActivity(intent);
    }
}
