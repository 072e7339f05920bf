/*
 * Forwards a remove-label tap to LiveManageAdapter's listener, passing the adapter's isManager
 * flag and the row position captured at bind time.
 */
package com.zenroro.club.sv.adapter;

import android.view.View;

class RemoveClickListener implements View.OnClickListener {
    final LiveManageAdapter adapter;
    final int position;

    RemoveClickListener(LiveManageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onManageAction(adapter.isManager,position);
    }
}
