// Stand-in for updatelibrary's (com.maning.updatelibrary) listener that DownloadManager2 uses when none is given: it logs.
package com.maning.updatelibrary.download;

import android.util.Log;

class DefaultDownloadListener implements DownloadListener2 {
    final DownloadManager2 manager;

    DefaultDownloadListener(DownloadManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onStart() {
        Log.i(DownloadManager2.TAG, "download start");
    }

    @Override
    public void onProgress(long currentBytes, long contentLength, boolean done) {
    }

    @Override
    public void onSuccess(String filePath) {
        Log.i(DownloadManager2.TAG, "download done: " + filePath);
    }

    @Override
    public void onFailure(String message) {
        Log.e(DownloadManager2.TAG, "download failed: " + message);
    }

    @Override
    public void onCancel() {
        Log.i(DownloadManager2.TAG, "download cancelled");
    }
}
