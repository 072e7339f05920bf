/*
 * Reports a video chat choice to the dialog's listener when one is set, and closes the dialog in
 * both cases.
 */
package com.zenroro.club.sv.dialog2;

import android.view.View;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

class VideoChatClickListener implements View.OnClickListener {
    final ChatTypeDialog chatDialog;

    VideoChatClickListener(ChatTypeDialog chatTypeDialog) {
        this.chatDialog = chatTypeDialog;
    }

    @Override
    public void onClick(View view) {
        if (chatDialog.listener != null) {
            chatDialog.listener.selectChat(AVChatType.VIDEO);
        }
        chatDialog.dismiss();
    }
}
