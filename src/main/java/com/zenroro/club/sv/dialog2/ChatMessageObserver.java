/*
 * Listens for message status events for the one message the image dialog is showing, and either
 * starts its image load or shows the failure image.
 */
package com.zenroro.club.sv.dialog2;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

class ChatMessageObserver implements Observer<IMMessage> {
    final ImageWatchDialog dialog;

    ChatMessageObserver(ImageWatchDialog imageWatchDialog) {
        this.dialog = imageWatchDialog;
    }

    @Override
    public void onEvent(IMMessage message) {
        if (message.isTheSame(this.dialog.message) && this.dialog.isShowing()) {
            // Both checks must pass before loading. Any status other than transferred or fail is
            // ignored.
            if (message.getAttachStatus() == AttachStatusEnum.transferred && this.dialog.isAttachmentReady(message)) {
                this.dialog.postImageLoad(message);
            } else if (message.getAttachStatus() == AttachStatusEnum.fail) {
                this.dialog.showFailedImage();
            }
        }
    }
}
