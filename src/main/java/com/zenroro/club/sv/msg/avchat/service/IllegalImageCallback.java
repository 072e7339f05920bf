/*
 * Turns the server's reply to an illegal-image report into a check result. Result 1 clears the
 * snapshot file and, during the initial phase, reports false. Result 4 reports true to a bound
 * client, or closes the session when none is bound. Other results and network failures report
 * false, but only during the initial phase.
 */
package com.zenroro.club.sv.msg.avchat.service;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class IllegalImageCallback extends BaseJsonResponseHandler {

    private final AVChatService service;

    IllegalImageCallback(AVChatService service, Class clazz) {
        super(clazz);
        this.service = service;
    }

    @Override
    public void onFailure(Throwable error) {
        if (service.antiSpamChecking) {
            if (service.listener != null) {
                service.listener.onCheckResult(false);
            }
        }
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            service.snapshotFile = null;
            if (service.antiSpamChecking) {
                if (service.listener != null) {
                    service.listener.onCheckResult(false);
                }
            }
        } else if (response.getResult() == 4) {
            if (service.listener != null) {
                service.listener.onCheckResult(true);
            } else {
                service.closeSessionOnError(2);
            }
        } else if (service.antiSpamChecking) {
            if (service.listener != null) {
                service.listener.onCheckResult(false);
            }
        }
    }
}
