// Stand-in for updatelibrary's (com.maning.updatelibrary) download listener that DownloadManager2 reports to, on the main thread.
package com.maning.updatelibrary.download;

public interface DownloadListener2 {
    void onStart();

    void onProgress(long currentBytes, long contentLength, boolean done);

    void onSuccess(String filePath);

    void onFailure(String message);

    void onCancel();
}
