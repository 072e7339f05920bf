/*
 * Wraps a response body so that every read goes through a ProgressSource, which counts bytes and
 * posts progress to the listener on the main thread. Length and type come straight from the
 * wrapped body.
 */
package com.maning.updatelibrary.download;

import android.os.Handler;
import android.os.Looper;

import okio.Source;
import okio.BufferedSource;
import okio.Okio;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ProgressResponseBody extends ResponseBody {
    final ResponseBody body;
    final DownloadListener2 listener;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, DownloadListener2 listener) {
        this.body = responseBody;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so every caller of source() reads the same stream and its byte
        // count is not restarted.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ProgressSource(this, source);
    }
}
