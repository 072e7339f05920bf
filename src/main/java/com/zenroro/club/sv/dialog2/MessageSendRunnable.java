/*
 * Holds the dialog and one message, so running it calls displayOriginal for that message at
 * whatever time the runner chooses.
 */
package com.zenroro.club.sv.dialog2;

import com.netease.nimlib.sdk.msg.model.IMMessage;

class MessageSendRunnable implements Runnable {
    final IMMessage message;
    final ImageWatchDialog dialog;
    MessageSendRunnable(ImageWatchDialog imageWatchDialog, IMMessage iMMessage) {
        this.dialog = imageWatchDialog;
        this.message = iMMessage;
    }

    @Override
    public void run() {
        this.dialog.displayOriginal(message);
    }
}
