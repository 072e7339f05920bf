/*
 * Closes the session on the call SDK's timeout notification, ignoring the delivered value; repeat
 * notifications hit the once-only guard in closeSession.
 */
package com.zenroro.club.sv.msg.avchat.service;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.netease.nimlib.sdk.Observer;

class TimeoutObserver implements Observer<Long> {

    private final AVChatService service;

    TimeoutObserver(AVChatService service) {
        this.service = service;
    }

    @Override
    public void onEvent(Long aLong) {
        AppLogger.getInstance().info("AVChatService", "smallWindow---timeoutObserver");
        service.closeSession();
    }
}
