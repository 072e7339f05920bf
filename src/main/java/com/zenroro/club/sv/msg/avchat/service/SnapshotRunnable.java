/*
 * Takes one snapshot per run and reschedules itself. From the second run on it ends the initial
 * check phase, and the next delay is fastInterval until snapshotCount reaches fastSnapshotCount.
 */
package com.zenroro.club.sv.msg.avchat.service;

class SnapshotRunnable implements Runnable {

    private final AVChatService service;

    SnapshotRunnable(AVChatService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.snapshotCount++;
        if (service.snapshotCount > 1)
            service.antiSpamChecking = false;
        service.takeSnapshot();
        if (service.snapshotCount < service.fastSnapshotCount)
            service.handler.postDelayed(service.snapshotRunnable, service.fastInterval);
        else
            service.handler.postDelayed(service.snapshotRunnable, service.slowInterval);
    }
}
