/*
 * Image action for the chat input panel. onClick and toPick both request CAMERA and
 * WRITE_EXTERNAL_STORAGE, and a grant listener then opens PickImageActivity. The chosen file comes
 * back through onPicked and is sent as an image message.
 */
package com.zenroro.club.sv.chat.action;

import android.Manifest;

import com.netease.nim.uikit.business.session.actions.PickImageAction;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.zy.tianwo.chat.R;

import java.io.File;

public class TakePictureAction extends PickImageAction {

    public TakePictureAction() {
        super(R.drawable.chat_take_picture, R.string.input_panel_take_picture, true);
    }

    @Override
    public void onClick() {
        AndPermissionCheck.requestPermission(new TakePictureGrantListener(this), getActivity(), Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onPicked(File file) {
        // Builds an image message for the current account and session type, passing the file name
        // as the message's name argument.
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName()),file);
    }

    /**
     * Unlike onClick, whose grant listener derives a code with makeRequestCode(4), this uses the
     * caller's requestCode unchanged.
     */
    public void toPick(int requestCode) {
        AndPermissionCheck.requestPermission(new PickImageGrantListener(this, requestCode), getActivity(), Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
