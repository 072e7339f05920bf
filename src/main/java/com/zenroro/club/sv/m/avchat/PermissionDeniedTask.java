/*
 * Runnable that toasts the no-permission string and closes the owner's sessions with arguments 22
 * and 0, matching the call-failed and no-response tasks.
 */
package com.zenroro.club.sv.m.avchat;

import com.zy.tianwo.chat.R;

/**
 * 无权限处理任务
 */
class PermissionDeniedTask implements Runnable {
    final AvChatCallController owner;

    PermissionDeniedTask(AvChatCallController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        com.zenroro.club.sv.util.CommonUtils.showToast(owner.context,
            owner.context.getString(R.string.avchat_no_permission));
        owner.closeSessions(22,0);
    }
}
