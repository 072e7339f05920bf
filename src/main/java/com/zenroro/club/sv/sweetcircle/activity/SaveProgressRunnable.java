/*
 * Runs on the UI thread for each transcode progress report, turning the fraction into a whole
 * percent, e.g. 0.425 gives 42.
 */
package com.zenroro.club.sv.sweetcircle.activity;

class SaveProgressRunnable implements Runnable {
    final TranscodeListener owner;
    final float progress;

    SaveProgressRunnable(TranscodeListener owner,float progress){
        this.owner=owner;
        this.progress=progress;
    }

    @Override
    public void run() {
        owner.activity.mProgressDialog.updateProgress((int)(this.progress*100.0F));
    }
}
