/*
 * Runs on the UI thread after a transcode fails. It closes the progress dialog and shows a toast
 * that carries the numeric error code.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import com.zenroro.club.sv.util.CommonUtils;

class SaveFailedRunnable implements Runnable {
    final TranscodeListener owner;
    final int errorCode;

    SaveFailedRunnable(TranscodeListener owner,int errorCode){
        this.owner=owner;
        this.errorCode=errorCode;
    }

    @Override
    public void run() {
        owner.activity.mProgressDialog.dismiss();
        CommonUtils.showToastMessage("视频压缩失败:"+errorCode);
    }
}
