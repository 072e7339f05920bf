/*
 * Shows the loading dialog when showLoading is true and dismisses it otherwise, on the module's
 * current activity. That activity must be a non-null BaseActivity, or the cast or the call fails.
 */
package com.zenroro.club.sv.rn;

import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;

class ShowLoadingRunnable implements Runnable {
    final ApiModule apiModule;
    final boolean showLoading;

    ShowLoadingRunnable(ApiModule apiModule, boolean showLoading) {
        this.apiModule = apiModule;
        this.showLoading = showLoading;
    }

    @Override
    public void run() {
        if (showLoading) {
            ((BaseActivity)apiModule.getCurrentActivity()).loading();
        } else {
            ((BaseActivity)apiModule.getCurrentActivity()).dismissProgerssDialog();
        }
    }
}
