package com.zenroro.club.sv.live;

class RendererReleaseRunnable implements Runnable {

    final StartLiveFragment host;

    RendererReleaseRunnable(StartLiveFragment host) {
        this.host = host;
    }
    @Override
    public void run() {
        // This is the same beautyControl.onSurfaceDestroyed() call that onSurfaceDestroyed makes, wrapped so it can
        // be posted.
        host.beautyControl.onSurfaceDestroyed();
    }
}
