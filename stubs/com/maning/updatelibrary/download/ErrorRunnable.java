// Stand-in for updatelibrary's (com.maning.updatelibrary) error notice that DownloadCallback posts when reading or writing fails.
package com.maning.updatelibrary.download;

class ErrorRunnable implements Runnable {
    final DownloadCallback owner;
    final Exception exception;

    ErrorRunnable(DownloadCallback owner, Exception exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        owner.listener.onFailure(exception.toString());
    }
}
