/*
 * Pushes a fractional trim progress to the owner activity's progress dialog as an integer percent;
 * the cast truncates, so 0.427 shows as 42.
 */
package com.zenroro.club.sv.sweetcircle.activity;

class TrimProgressTask implements Runnable {
    final TrimSaveListener owner;
    final float progress;

    TrimProgressTask(TrimSaveListener owner, float progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        owner.activity.mProgressDialog.updateProgress((int) (progress * 100));
    }
}
