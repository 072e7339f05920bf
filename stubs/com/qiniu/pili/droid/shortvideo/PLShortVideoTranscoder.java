// Stand-in for Qiniu PLDroid shortvideo's PLShortVideoTranscoder: transcoding copies the source file to the destination and reports success.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLShortVideoTranscoder {
    private final FileCopyJob job;
    private int maxFrameRate;

    public PLShortVideoTranscoder(Context context, String srcFilePath, String destFilePath) {
        job = new FileCopyJob(srcFilePath, destFilePath);
    }

    public void setMaxFrameRate(int fps) {
        maxFrameRate = fps;
    }

    public boolean transcode(int width, int height, int bitrate, PLVideoSaveListener listener) {
        job.start(listener);
        return true;
    }
}
