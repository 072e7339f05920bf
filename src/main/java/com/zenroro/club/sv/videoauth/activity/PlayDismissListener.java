/*
 * Ends playback through the activity's finishPlayback whenever the dialog it is attached to is
 * dismissed, whatever the cause.
 */
package com.zenroro.club.sv.videoauth.activity;

import android.content.DialogInterface;

class PlayDismissListener implements DialogInterface.OnDismissListener {
    final VideoAuthPlayActivity activity;

    PlayDismissListener(VideoAuthPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finishPlayback();
    }
}
