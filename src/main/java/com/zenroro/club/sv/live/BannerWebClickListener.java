/*
 * Opens BannerWebViewActivity on click, passing the data and title captured at construction as the
 * "hall_master_data" and "title" extras. Each click sends these same strings.
 */
package com.zenroro.club.sv.live;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.live.activity.BannerWebViewActivity;

class BannerWebClickListener implements View.OnClickListener {
    final LiveRoomFragment fragment;
    final String masterData;
    final String title;

    BannerWebClickListener(LiveRoomFragment fragment, String masterData, String title) {
        this.fragment = fragment;
        this.masterData = masterData;
        this.title = title;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The fragment's activity is the Intent's context, and the fragment starts the activity.
        Intent intent = new Intent(this.fragment.getActivity(), BannerWebViewActivity.class);
        intent.putExtra("hall_master_data", this.masterData);
        intent.putExtra("title", this.title);
        this.fragment.startActivity(intent);
    }
}
