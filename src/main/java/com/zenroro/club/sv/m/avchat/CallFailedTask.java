/*
 * Runnable that toasts the call-failed string and then closes the owner's sessions with arguments
 * 22 and 0, as the other failure tasks do.
 */
package com.zenroro.club.sv.m.avchat;

import com.zy.tianwo.chat.R;

/**
 * 呼叫失败处理任务
 */
class CallFailedTask implements Runnable {
    final AvChatCallController owner;

    CallFailedTask(AvChatCallController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        com.zenroro.club.sv.util.CommonUtils.showToast(owner.context, owner.context.getString(R.string.avchat_call_failed));
        owner.closeSessions(22,0);
    }
}
