package com.zenroro.club.sv.msg.avchat.service;

import com.netease.nimlib.sdk.avchat.AVChatCallback;

/**
 * hangUp2 results are ignored, and closeSession continues its teardown without waiting for them.
 */
class HangupCallback implements AVChatCallback<Void> {

    private final AVChatService service;

    HangupCallback(AVChatService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(Void data) {

    }

    @Override
    public void onFailed(int code) {

    }

    @Override
    public void onException(Throwable exception) {

    }
}
