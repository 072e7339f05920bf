/*
 * Reports a NO_RESPONSE timeout to the AVChatHelper singleton, then schedules the owner's
 * hangupRunnable 5000 ms later.
 */
package com.zenroro.club.sv.m.avchat;

/**
 * 呼叫无响应超时任务
 */
class NoResponseTimeoutTask implements Runnable {
    final AvChatCallController owner;

    NoResponseTimeoutTask(AvChatCallController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AVChatHelper.getInstance().reportTimeout(AVChatHelper.AVChatTimeoutReason.NO_RESPONSE);

        // 延迟5s关闭
        if (owner.handler != null) {
            owner.handler.postDelayed(owner.hangupRunnable, 5 * 1000);
        }
    }
}
