/*
 * Receives the trimmer's callbacks for the trim started in trimVideo. Progress, failure and
 * success are each posted to the UI thread as a task, and the success task carries the trimmed
 * file's path. Cancellation dismisses the progress dialog directly from the callback.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

class TrimSaveListener implements PLVideoSaveListener {
    final VideoTrimActivity activity;

    TrimSaveListener(VideoTrimActivity activity){
        this.activity=activity;
    }
    @Override
    public void onProgressUpdate(float v) {
        activity.runOnUiThread(new TrimProgressTask(this,v));
    }

    @Override
    public void onSaveVideoCanceled() {
        activity.mProgressDialog.dismiss();
    }

    @Override
    public void onSaveVideoFailed(int i) {
        activity.runOnUiThread(new TrimErrorTask(this,i));
    }

    @Override
    public void onSaveVideoSuccess(final String path) {
        activity.runOnUiThread(new TranscodeTask(this,path));
    }
}
