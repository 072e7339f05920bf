/*
 * Ends the session when the call SDK delivers a hang-up notification, logging the event first; the
 * once-only guard in closeSession makes repeat events a no-op.
 */
package com.zenroro.club.sv.msg.avchat.service;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;

class HangupObserver implements Observer<AVChatCommonEvent> {

    private final AVChatService service;

    HangupObserver(AVChatService service) {
        this.service = service;
    }

    @Override
    public void onEvent(AVChatCommonEvent event) {
        AppLogger.getInstance().info("AVChatService", "AVChatService-----callHangupObserver:" + event);
        service.closeSession();
    }
}
