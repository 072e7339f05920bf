/*
 * Sends one spend request, then schedules the service's current spendRunnable to run again 60
 * seconds later.
 */
package com.zenroro.club.sv.msg.avchat.service;

class RealtimeSpendRunnable implements Runnable {

    private final AVChatService service;

    RealtimeSpendRunnable(AVChatService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.requestRealtimeSpend();
        service.handler.postDelayed(service.spendRunnable, 60000L);
    }
}
