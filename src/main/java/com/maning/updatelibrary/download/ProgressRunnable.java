/*
 * Delivers one progress update on the main thread with the bytes read so far, the total length
 * from the wrapped body, and whether the read that posted it hit end of stream.
 */
package com.maning.updatelibrary.download;

class ProgressRunnable implements Runnable {
    final ProgressSource owner;
    final long bytesRead;

    ProgressRunnable(ProgressSource owner, long bytesRead) {
        this.owner = owner;
        this.bytesRead = bytesRead;
    }

    @Override
    public void run() {
        owner.owner.listener.onProgress(
                owner.totalRead,
                owner.owner.body.contentLength(),
                bytesRead == -1);
    }
}
