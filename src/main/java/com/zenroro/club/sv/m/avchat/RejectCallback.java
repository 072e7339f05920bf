/*
 * Receives the outcome of rejecting an incoming call. Only success closes the owner's sessions,
 * with arguments 5 and 0, while a failure or exception is just logged as an error and nothing is
 * closed here.
 */
package com.zenroro.club.sv.m.avchat;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.netease.nimlib.sdk.avchat.AVChatCallback;

/**
 * 拒绝时的回调
 */

class RejectCallback implements AVChatCallback<Void> {
    final AvChatCallController owner;

    RejectCallback(AvChatCallController owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void aVoid) {
        AppLogger.getInstance().info("AVChatUI", "reject onSuccess-");
        owner.closeSessions(5,0);
    }

    @Override
    public void onFailed(int i) {
        AppLogger.getInstance().error("AVChatUI", "reject onFailed->" + i);
    }

    @Override
    public void onException(Throwable throwable) {
        AppLogger.getInstance().error("AVChatUI", "reject onException");
    }
}
