/*
 * Routes a tap on a recommend card: uid -1 opens NewLikeMyActivity, a live item (isLive 1) fetches
 * its chat room through the adapter, and anything else opens the user's profile.
 */
package com.zenroro.club.sv.newlike.adapter;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;
import com.zenroro.club.sv.newlike.activity.NewLikeMyActivity;

class RecommendItemClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;

    final RecommendItem item;

    RecommendItemClickListener(RecommendAdapter adapter, RecommendItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The -2 placeholder is not matched here and falls through to the live check and then
        // openProfile.
        if (item.getUid() == -1) {
            Intent intent = new Intent(adapter.context, NewLikeMyActivity.class);
            adapter.context.startActivity(intent);
        } else if (item.getIsLive() == 1) {
            adapter.requestRoomInfo("" + item.getUid());
        } else {
            adapter.openProfile(item);
        }
    }
}
