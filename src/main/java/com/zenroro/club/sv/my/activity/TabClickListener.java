/*
 * Tab header click handler that moves the adapter's pager to the index captured when the listener
 * was created.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final int index;
    final UserInfoTabAdapter owner;

    TabClickListener(final UserInfoTabAdapter owner, final int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        owner.pager.setCurrentItem(index);
    }
}
