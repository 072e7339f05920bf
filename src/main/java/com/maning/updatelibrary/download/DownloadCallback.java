/*
 * Receives the result of the asynchronous download that DownloadManager2 enqueues and streams the
 * response body into the target file. Each outcome is posted to the shared main-thread handler, so
 * listener calls run on the UI thread. FailureRunnable handles network failures and cancels,
 * SuccessRunnable runs after the file is written, and ErrorRunnable handles bad status codes and
 * read or write errors.
 */
package com.maning.updatelibrary.download;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DownloadCallback implements Callback {
    final DownloadManager2 manager;
    final DownloadListener2 listener;
    final String filePath;

    DownloadCallback(DownloadManager2 manager, DownloadListener2 listener, String filePath) {
        this.manager = manager;
        this.listener = listener;
        this.filePath = filePath;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e(DownloadManager2.TAG, "onFailure:" + e.toString());
        DownloadManager2.mainHandler.post(new FailureRunnable(this, call, e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        byte[] buf = new byte[2048];
        // Creates the parent folders and an empty file before the status is checked, so the file
        // exists even when the download then fails.
        DownloadManager2.prepareFile(filePath);
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            int len = 0;
            if (!response.isSuccessful()) {
                response.close();
                // The catch block below in this same method catches this exception, so a bad
                // status reaches the listener through ErrorRunnable, not through onFailure.
                throw new IOException("Unexpected response code: " + response.code());
            }
            is = response.body().byteStream();
            response.body().contentLength();
            File file = new File(filePath);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            DownloadManager2.mainHandler.post(new SuccessRunnable(this));
        } catch (Exception e) {
            DownloadManager2.mainHandler.post(new ErrorRunnable(this, e));
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
