/*
 * Handles a tap on the audio option of a ChatTypeDialog by reporting AVChatType.AUDIO to the
 * dialog's listener when one is set, then dismissing the dialog.
 */
package com.zenroro.club.sv.dialog2;

import android.view.View;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

class AudioChatClickListener implements View.OnClickListener {

    final ChatTypeDialog dialog;

    AudioChatClickListener(ChatTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.selectChat(AVChatType.AUDIO);
        }
        dialog.dismiss();
    }
}
