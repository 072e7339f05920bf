/*
 * Opens SweetCircleListActivity in detail mode for one dynamic when clicked, passing isDetail as
 * true and the dynamic's id as extras, and starts it from the activity held by the adapter.
 */
package com.zenroro.club.sv.sweetcircle.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.sweetcircle.activity.SweetCircleListActivity;

/**
 * 点击进入动态详情
 */
class DynamicDetailClickListener implements View.OnClickListener {
    final SweetCircleAdapter adapter;
    final SweetCircleDynamic dynamic;

    DynamicDetailClickListener(SweetCircleAdapter SweetCircleAdapter, SweetCircleDynamic dynamic) {
        adapter = SweetCircleAdapter;
        this.dynamic = dynamic;
    }
    @Override
    public void onClick(View v) {
        // The dynamic is fixed at construction, so the id sent is that of the dynamic bound when
        // this listener was made.
        Intent intent = new Intent((Context) adapter.activityRef.get(), SweetCircleListActivity.class);
        intent.putExtra("isDetail", true);
        intent.putExtra("dynamic_id", dynamic.getDynamic_id());
        adapter.activityRef.get().startActivity(intent);
    }
}
