/*
 * Runs on the main thread after a network failure. It calls onCancel if the call was cancelled,
 * and otherwise calls onFailure with the exception text.
 */
package com.maning.updatelibrary.download;

import java.io.IOException;

import okhttp3.Call;

class FailureRunnable implements Runnable {
    final DownloadCallback owner;
    final Call call;
    final IOException exception;

    FailureRunnable(DownloadCallback owner, Call call, IOException exception) {
        this.owner = owner;
        this.call = call;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (call.isCanceled()) {
            owner.listener.onCancel();
        } else {
            owner.listener.onFailure(exception.toString());
        }
    }
}
