/*
 * Opens the detail screen of the feed dynamic linked in a comment message. On click it starts
 * SweetCircleListActivity from the owning holder's context, passing isDetail as true and the
 * dynamic's id, both fixed when the listener is built.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.sweetcircle.activity.SweetCircleListActivity;

class CommentDynamicClickListener implements View.OnClickListener {
    final SweetCircleCommentViewHolder holder;
    final SweetCircleDynamic dynamic;

    CommentDynamicClickListener(SweetCircleCommentViewHolder holder, SweetCircleDynamic dynamic) {
        this.holder = holder;
        this.dynamic = dynamic;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.context, SweetCircleListActivity.class);
        intent.putExtra("isDetail", true);
        intent.putExtra("dynamic_id", dynamic.getDynamic_id());
        holder.context.startActivity(intent);
    }
}
