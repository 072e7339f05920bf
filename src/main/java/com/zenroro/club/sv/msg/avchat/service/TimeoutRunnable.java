/*
 * When the check timer fires, reports a failed check to the bound client if there is one;
 * otherwise it does nothing.
 */
package com.zenroro.club.sv.msg.avchat.service;

class TimeoutRunnable implements Runnable {

    private final AVChatService service;

    TimeoutRunnable(AVChatService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.listener != null) {
            service.listener.onCheckResult(false);
        }
    }
}
