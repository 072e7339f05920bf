/*
 * Opens the weekly star page in BannerWebViewActivity, using the string stored as the tag of the
 * fragment's weekStarLayout as the page data.
 */
package com.zenroro.club.sv.chat.p2p;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zenroro.club.sv.live.activity.BannerWebViewActivity;

class WeekStarClickListener implements View.OnClickListener {

    final P2PMessageFragment fragment;

    WeekStarClickListener(P2PMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        String weekStar = (String) fragment.weekStarLayout.getTag();
        // When the tag is null or empty, the tap does nothing.
        if (!TextUtils.isEmpty(weekStar)) {
            Intent i = new Intent(fragment.getActivity(), BannerWebViewActivity.class);
            i.putExtra("hall_master_data", weekStar);
            // The title is a fixed string and is not taken from the tag data.
            i.putExtra("title", "恋爱周星榜");
            fragment.startActivity(i);
        }
    }
}
