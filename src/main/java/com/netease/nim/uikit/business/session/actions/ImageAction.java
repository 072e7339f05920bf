/*
 * Album button of the input panel: the picked file is sent as an image message to the screen's
 * account.
 */
package com.netease.nim.uikit.business.session.actions;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.zy.tianwo.chat.R;

import java.io.File;

/**
 * Sends a picture from the album as an image message.
 */
public class ImageAction extends PickImageAction {

    public ImageAction() {
        // false, so album pictures are sent uncropped.
        super(R.drawable.nim_kit_action_album, R.string.input_panel_photo, false);
    }

    @Override
    protected void onPicked(File file) {
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName()), file);
    }
}
