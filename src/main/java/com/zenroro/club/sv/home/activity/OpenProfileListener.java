/*
 * On click, opens a one-to-one chat session with the recommended user rather than a profile page.
 */
package com.zenroro.club.sv.home.activity;

import android.view.View;

import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;
import com.zenroro.club.sv.message.session.SessionLauncher;

class OpenProfileListener implements View.OnClickListener {
    final NewSpeedChatActivity.SpeedChatPagerAdapter holder;
    final RecommendItem item;
    OpenProfileListener(NewSpeedChatActivity.SpeedChatPagerAdapter _h, RecommendItem _t) {
        holder = _h;
        item = _t;
    }
    @Override
    public void onClick(View v) {
        // The numeric uid is turned into a string account id, and the nickname is passed as the
        // display name.
        SessionLauncher.startP2PChat(holder.activity, ""+item.getUid(),null,item.getNickname());
    }
}
