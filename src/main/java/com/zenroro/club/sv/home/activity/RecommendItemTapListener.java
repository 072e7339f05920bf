/*
 * Opens the user info view for the recommended item captured at construction, by calling the
 * adapter's openUserInfo.
 */
package com.zenroro.club.sv.home.activity;

import android.view.View;

import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;

class RecommendItemTapListener implements View.OnClickListener {
    final NewSpeedChatActivity.SpeedChatPagerAdapter holder;
    final RecommendItem item;
    RecommendItemTapListener(NewSpeedChatActivity.SpeedChatPagerAdapter _h, RecommendItem _t) {
        holder = _h;
        item = _t;
    }
    @Override
    public void onClick(View v) {
        holder.openUserInfo(item);
    }
}
