/*
 * Lazily creates one holder of the system DownloadManager, built from the first Context passed in;
 * later contexts are ignored.
 */
package com.zenroro.club.sv.download;

import android.app.DownloadManager;
import android.content.Context;

/**
 * Holds the system DownloadManager.
 */
public class DownloadManagerHolder {
    private static DownloadManagerHolder instance;
    private final DownloadManager manager;

    private DownloadManagerHolder(Context context) {
        // Uses the application context, so the held service does not keep an Activity alive.
        manager = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * synchronized makes sure that threads calling this for the first time at once still get a
     * single instance.
     */
    public static synchronized DownloadManagerHolder getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManagerHolder(context);
        }
        return instance;
    }

    public DownloadManager getManager() {
        return manager;
    }
}
