// Stand-in helper for Qiniu PLDroid shortvideo: the trimmer's and transcoder's work, a copy of the source file to the destination on a worker thread, reported to a PLVideoSaveListener.
package com.qiniu.pili.droid.shortvideo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class FileCopyJob {
    /** The SDK's code for a failed file operation. */
    static final int ERROR_IO = 13;

    private final String src;
    private final String dst;
    private volatile boolean canceled;

    FileCopyJob(String src, String dst) {
        this.src = src;
        this.dst = dst;
    }

    void cancel() {
        canceled = true;
    }

    void start(PLVideoSaveListener listener) {
        canceled = false;
        new Thread(() -> run(listener), "PLVideoSave").start();
    }

    private void run(PLVideoSaveListener listener) {
        File in = new File(src);
        File out = new File(dst);
        if (in.getAbsoluteFile().equals(out.getAbsoluteFile())) {
            listener.onSaveVideoFailed(ERROR_IO);
            return;
        }
        long total = Math.max(1, in.length());
        long done = 0;
        File parent = out.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            // Progress is the share of bytes copied, so 64 KiB of a 256 KiB file gives 0.25; the
            // SDK reports the share of video processed.
            while ((n = is.read(buf)) > 0) {
                if (canceled) {
                    break;
                }
                os.write(buf, 0, n);
                done += n;
                listener.onProgressUpdate(Math.min(1f, done / (float) total));
            }
        } catch (IOException e) {
            out.delete();
            listener.onSaveVideoFailed(ERROR_IO);
            return;
        }
        if (canceled) {
            out.delete();
            listener.onSaveVideoCanceled();
            return;
        }
        listener.onProgressUpdate(1f);
        listener.onSaveVideoSuccess(out.getPath());
    }
}
