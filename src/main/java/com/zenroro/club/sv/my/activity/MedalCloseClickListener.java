/*
 * Close button handler that finishes MedalActivity without setting any result.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;

class MedalCloseClickListener implements View.OnClickListener {
    final MedalActivity activity;

    MedalCloseClickListener(MedalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
