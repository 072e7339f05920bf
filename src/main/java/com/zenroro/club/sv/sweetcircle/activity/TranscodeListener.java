/*
 * Receives the transcoder's callbacks for a job started by VideoTrimActivity.transcodeVideo and
 * hands each one to the UI thread via runOnUiThread as a small runnable. Those runnables update or
 * close the activity's progress dialog or deliver the result. Failures and successes are also
 * logged.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

class TranscodeListener implements PLVideoSaveListener {
    final VideoTrimActivity activity;
    /**
     * Target size chosen in transcodeVideo, kept so the success runnable can report it back to the
     * caller.
     */
    final int width,height;
    TranscodeListener(VideoTrimActivity activity,int width,int height){
        this.activity=activity;
        this.width=width;
        this.height=height;
    }

    @Override
    public void onProgressUpdate(float v) {
        activity.runOnUiThread(new SaveProgressRunnable(this,v));
    }

    @Override
    public void onSaveVideoCanceled() {
        activity.runOnUiThread(new SaveCanceledRunnable(this));
    }

    @Override
    public void onSaveVideoFailed(int i) {
        AppLogger.getInstance().log("VideoTrimActivity", "save failed: " + i);
        activity.runOnUiThread(new SaveFailedRunnable(this,i));
    }

    @Override
    public void onSaveVideoSuccess(String path) {
        AppLogger.getInstance().log("VideoTrimActivity", "save success: " + path);
        activity.runOnUiThread(new SaveSuccessRunnable(this,path));
    }
}
