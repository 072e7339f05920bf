/*
 * Returns the tapped entry to the caller as RESULT_OK (-1) with extras area (the name) and
 * area_code (the code), then closes the picker; BindPhoneActivity reads area_code under request
 * code 100.
 */
package com.zenroro.club.sv.login.activity;

import android.content.Intent;

import com.zenroro.club.sv.base.ui.view.areacode.AreaCodeAdapter;
import com.zenroro.club.sv.base.ui.view.areacode.AreaCodeItem;

class AreaSelectListener implements AreaCodeAdapter.OnAreaCodeClickListener {
    final AreaCodeActivity activity;

    AreaSelectListener(AreaCodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAreaSelected(AreaCodeItem item)
    {
        Intent intent = new Intent();
        intent.putExtra("area", item.getName());
        intent.putExtra("area_code", item.getCode());
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
