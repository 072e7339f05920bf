/*
 * Runs on the UI thread after a transcode is cancelled and closes the progress dialog.
 */
package com.zenroro.club.sv.sweetcircle.activity;

class SaveCanceledRunnable implements Runnable {
    final TranscodeListener owner;

    SaveCanceledRunnable(TranscodeListener owner){
        this.owner=owner;
    }

    @Override
    public void run() {
        owner.activity.mProgressDialog.dismiss();
    }
}
