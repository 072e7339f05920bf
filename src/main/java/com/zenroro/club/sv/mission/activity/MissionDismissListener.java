/*
 * Sends the match ask once the content warning dialog from applyMission is dismissed, however it
 * is closed.
 */
package com.zenroro.club.sv.mission.activity;

import android.content.DialogInterface;

class MissionDismissListener implements DialogInterface.OnDismissListener {
    final MissionActivity activity;
    MissionDismissListener(MissionActivity ctx) {
        activity = ctx;
    }
    
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.requestMission(true);
    }
}
