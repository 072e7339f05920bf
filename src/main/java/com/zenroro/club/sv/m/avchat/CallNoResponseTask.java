/*
 * Runnable that toasts the no-response string from the owner's context and then closes the owner's
 * sessions with arguments 22 and 0.
 */
package com.zenroro.club.sv.m.avchat;

import com.zy.tianwo.chat.R;

/**
 * 被叫无响应处理任务
 */
class CallNoResponseTask implements Runnable {
    final AvChatCallController owner;

    CallNoResponseTask(AvChatCallController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        com.zenroro.club.sv.util.CommonUtils.showToast(owner.context,
            owner.context.getString(R.string.avchat_call_no_response));
        owner.closeSessions(22,0);
    }
}
