/*
 * Receives the outcome of a hangup request. Success does nothing, and failure codes or exceptions
 * are only written to the debug log, so no hangup result touches owner state.
 */
package com.zenroro.club.sv.m.avchat;

import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.avchat.AVChatCallback;

/**
 * 挂断回调
 */
class HangupCallback implements AVChatCallback<Void> {
    final AvChatCallController owner;

    HangupCallback(AvChatCallController owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void aVoid) {

    }

    @Override
    public void onFailed(int i) {
        LogUtil.d("AVChatUI", "hangup onFailed->" + i);
    }

    @Override
    public void onException(Throwable throwable) {
        LogUtil.d("AVChatUI", "hangup onException->" + throwable);
    }
}
