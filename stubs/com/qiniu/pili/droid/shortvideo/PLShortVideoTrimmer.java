// Stand-in for Qiniu PLDroid shortvideo's PLShortVideoTrimmer: trimming copies the whole source file to the destination and reports success.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLShortVideoTrimmer {

    public enum TRIM_MODE {
        FAST,
        ACCURATE
    }

    private final FileCopyJob job;

    public PLShortVideoTrimmer(Context context, String srcFilePath, String destFilePath) {
        job = new FileCopyJob(srcFilePath, destFilePath);
    }

    public void trim(long beginMs, long endMs, TRIM_MODE mode, PLVideoSaveListener listener) {
        job.start(listener);
    }

    public void destroy() {
        job.cancel();
    }
}
