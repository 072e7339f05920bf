// Stand-in for updatelibrary's (com.maning.updatelibrary) success notice that DownloadCallback posts once the file is written.
package com.maning.updatelibrary.download;

class SuccessRunnable implements Runnable {
    final DownloadCallback owner;

    SuccessRunnable(DownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onSuccess(owner.filePath);
    }
}
