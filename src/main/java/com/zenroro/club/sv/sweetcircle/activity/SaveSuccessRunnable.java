/*
 * Runs on the UI thread once transcoding succeeds. It closes the dialog and returns the output
 * path, the selected length in ms and the transcoded width and height with result code -1
 * (Activity.RESULT_OK). It then releases the player and finishes.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.content.Intent;

class SaveSuccessRunnable implements Runnable {
    final TranscodeListener owner;
    final String path;

    SaveSuccessRunnable(TranscodeListener owner, String path){
        this.owner=owner;
        this.path=path;
    }

    @Override
    public void run() {
        owner.activity.mProgressDialog.dismiss();
        Intent intent=new Intent();
        intent.putExtra("path", path);
        // Duration is the selected range length, e.g. begin 2000 and end 9500 give 7500 ms.
        intent.putExtra("duration",
                owner.activity.selectedEndMs - owner.activity.selectedBeginMs);
        intent.putExtra("width",owner.width);
        intent.putExtra("height",owner.height);
        owner.activity.setResult(-1,intent);
        owner.activity.releasePlayerAndFinish();
        owner.activity.finish();
    }
}
