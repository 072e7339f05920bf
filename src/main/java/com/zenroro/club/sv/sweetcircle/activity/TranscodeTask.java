/*
 * Runs against the owner's activity after trimming saves a file: it dismisses the progress dialog,
 * deletes any old file at the transcoded path, ignoring failures, then builds a transcoder from
 * the saved path to that target and starts it.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import com.zenroro.club.sv.api.AppPaths;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;

import java.io.File;

class TranscodeTask implements Runnable {
    final TrimSaveListener owner;

    TranscodeTask(TrimSaveListener owner, String outputPath) {
        this.owner = owner;
        this.path = outputPath;
    }

    final String path;

    @Override
    public void run() {
        owner.activity.mProgressDialog.dismiss();
        //判断文件是否存在
        try {
            File file = new File(AppPaths.transcodedVideoPath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {

        }
        owner.activity.transcoder = new PLShortVideoTranscoder(owner.activity, path, AppPaths.transcodedVideoPath);
        owner.activity.transcodeVideo();
    }
}
