/*
 * Opens another MedalActivity with touid set to the uid from SessionState; the current activity is
 * not finished.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.session.SessionState;

class MedalRestartClickListener implements View.OnClickListener {
    final MedalActivity activity;

    MedalRestartClickListener(MedalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,MedalActivity.class);
        intent.putExtra("touid",SessionState.getInstance().getUid());
        activity.startActivity(intent);
    }
}
