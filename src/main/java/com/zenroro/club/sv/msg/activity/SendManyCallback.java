package com.zenroro.club.sv.msg.activity;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

/**
 * Handles the response to the send-finish request; a successful response is ignored, and other
 * outcomes fall to the base handler.
 */
class SendManyCallback extends BaseJsonResponseHandler {
    final SendManyActivity activity;

    SendManyCallback(SendManyActivity activity, Class entityClass) {
        super(entityClass);
        this.activity = activity;
    }

    public void onSuccess(HttpBaseResponse response) {
    }
}
