/*
 * Wraps the activity's setNickname call as a Runnable, so it runs wherever the task is posted or
 * executed.
 */
package com.zenroro.club.sv.msg.activity;

class SetNicknameTask implements Runnable {
    final EasyChatActivity activity;

    SetNicknameTask(EasyChatActivity easyChatActivity) {
        this.activity = easyChatActivity;
    }

    @Override
    public void run() {
        this.activity.setNickname();
    }
}
