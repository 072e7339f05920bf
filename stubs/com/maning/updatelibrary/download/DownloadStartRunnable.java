// Stand-in for updatelibrary's (com.maning.updatelibrary) start notice that DownloadManager2 posts to the main thread.
package com.maning.updatelibrary.download;

class DownloadStartRunnable implements Runnable {
    final DownloadManager2 manager;
    final DownloadListener2 listener;

    DownloadStartRunnable(DownloadManager2 manager, DownloadListener2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onStart();
    }
}
