/*
 * Handles the result of accepting an incoming audio/video call. Success sets the shared owner's
 * callAccepted flag and callEnding, while a failure or exception is logged and makes the owner
 * close its sessions with arguments 20 and 0.
 */
package com.zenroro.club.sv.m.avchat;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.avchat.AVChatCallback;

/**
 * 接听电话回调
 */
class AcceptCallback implements AVChatCallback<Void> {
    final AvChatCallController owner;

    AcceptCallback(AvChatCallController owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void aVoid) {
        //接听成功
        LogUtil.i("AVChatUI", "accept success");
        owner.callAccepted.set(true);
        owner.callEnding = true;
    }

    @Override
    public void onFailed(int code) {
        // Code -1 gets its own toast text, and every other failure code shares one generic
        // connection-failed toast.
        if (code == -1) {
            com.zenroro.club.sv.util.CommonUtils.showToast(owner.context, "本地音视频启动失败");
        } else {
            com.zenroro.club.sv.util.CommonUtils.showToast(owner.context, "建立连接失败");
        }
        AppLogger.getInstance().error("AVChatUI", "accept onFailed->" + code);
        owner.closeSessions(20,0);
    }

    @Override
    public void onException(Throwable exception) {
        AppLogger.getInstance().error("AVChatUI", "accept exception->" + exception);
        owner.closeSessions(20,0);
    }
}
