/*
 * Click handler that opens SweetCircleListActivity in detail mode for one post: it passes isDetail
 * true and the post's dynamic_id, and starts the screen from the context of the owning
 * SweetCircleMsgAdapter.
 */
package com.zenroro.club.sv.sweetcircle.adapter;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.sweetcircle.activity.SweetCircleListActivity;

class SweetCircleListClickListener implements View.OnClickListener {
    final SweetCircleMsgAdapter adapter;
    final SweetCircleDynamic dynamic;
    SweetCircleListClickListener(SweetCircleMsgAdapter adapter, SweetCircleDynamic dynamic) {
        this.adapter = adapter;
        this.dynamic = dynamic;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, SweetCircleListActivity.class);
        intent.putExtra("isDetail", true);
        intent.putExtra("dynamic_id", dynamic.getDynamic_id());
        adapter.context.startActivity(intent);

    }
}
