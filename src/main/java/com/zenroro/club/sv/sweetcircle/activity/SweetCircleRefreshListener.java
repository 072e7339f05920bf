/*
 * Pull-to-refresh listener for SweetCircleMsgActivity: it resets the filter and page in the
 * activity's shared state, then reloads.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class SweetCircleRefreshListener implements OnRefreshListener {
    final SweetCircleMsgActivity activity;

    SweetCircleRefreshListener(SweetCircleMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again at the first unfiltered page.
        activity.typeFilter = false;
        // Resetting to 1 also drops any pages that load-more had added.
        activity.page = 1;
        activity.loadZanList(false);
    }
}
