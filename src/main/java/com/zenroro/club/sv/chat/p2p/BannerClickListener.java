/*
 * Opens BannerWebViewActivity when a banner is tapped, passing that banner's data and title as
 * extras and starting the activity from the host of the banner factory.
 */
package com.zenroro.club.sv.chat.p2p;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.live.activity.BannerWebViewActivity;

class BannerClickListener implements View.OnClickListener {

    final P2PMessageFragment.EventBannerFactory fragment;

    /**
     * The data is sent under the key hall_master_data, the same key WeekStarClickListener uses for
     * this activity.
     */
    final String data;

    final String title;

    BannerClickListener(P2PMessageFragment.EventBannerFactory fragment, String data, String title) {
        this.fragment = fragment;

        this.data = data;
        this.title = title;
    }

    @Override
    public void onClick(View v) {

        Intent i = new Intent(fragment.host.getActivity(), BannerWebViewActivity.class);
        i.putExtra("hall_master_data", data);
        i.putExtra("title", title);
        fragment.host.startActivity(i);
    }
}
