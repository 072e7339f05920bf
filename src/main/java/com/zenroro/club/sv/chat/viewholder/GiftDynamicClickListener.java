/*
 * Opens the detail screen of the feed dynamic shown on a gift message card. A click starts
 * SweetCircleListActivity from the gift holder's context, with isDetail set and the dynamic's id
 * taken from the dynamic given at construction.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.sweetcircle.activity.SweetCircleListActivity;

class GiftDynamicClickListener implements View.OnClickListener {
    final SweetCircleGiftViewHolder holder;
    final SweetCircleDynamic dynamic;

    GiftDynamicClickListener(SweetCircleGiftViewHolder holder, SweetCircleDynamic dynamic) {
        this.holder = holder;
        this.dynamic = dynamic;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.context, SweetCircleListActivity.class);
        intent.putExtra("isDetail", true);
        // The activity reads the id as whatever type getDynamic_id returns, so both extras must
        // keep the keys used here.
        intent.putExtra("dynamic_id", dynamic.getDynamic_id());
        holder.context.startActivity(intent);
    }
}
