/*
 * Counts bytes as the downloaded body is read and posts a ProgressRunnable to the main thread
 * after every read, including the final one at end of stream.
 */
package com.maning.updatelibrary.download;

import okio.Source;
import okio.Buffer;
import okio.ForwardingSource;

import java.io.IOException;

class ProgressSource extends ForwardingSource {
    final ProgressResponseBody owner;
    long totalRead = 0;

    ProgressSource(ProgressResponseBody owner, Source delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // An end-of-stream result of -1 adds nothing. For example, reads of 2048 and 1000 followed
        // by -1 leave totalRead at 3048.
        totalRead += bytesRead != -1 ? bytesRead : 0;
        owner.mainHandler.post(new ProgressRunnable(this, bytesRead));
        return bytesRead;
    }
}
