/*
 * Handles the reply to SpeedChatDialog's fast-chat request, and the dialog is dismissed on failure
 * and on success alike. On success, the returned voice and video flags are saved in the
 * "file_settings" preferences. If the request came from the close control, the conversation screen
 * is then opened.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.content.Intent;

import com.zenroro.club.sv.bean.http.MsgPushResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.my.activity.ConversationActivity;

class FastChatSettingCallback extends BaseJsonResponseHandler {

    final SpeedChatDialog dialog;
    /**
     * True only for the close control's request; a failed request never opens
     * ConversationActivity, whatever this is set to.
     */
    final boolean openConversation;

    FastChatSettingCallback(SpeedChatDialog dialog, Class claz, boolean openConversation) {
        super(claz);
        this.dialog = dialog;
        this.openConversation = openConversation;
    }

    @Override
    public void onFailure(Throwable error) {
        dialog.dismiss();
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        dialog.dismiss();
        MsgPushResponse result = (MsgPushResponse) response;
        if (result.getData() != null) {
            MsgPushResponse.MsgPush mp = result.getData();
            if (mp != null) {
                SpUtils spUtils = SpUtils.getInstance(dialog.context, "file_settings");
                // A returned flag of 0 is saved as true, and any other value is saved as false.
                spUtils.put("setting_sppedaudio", mp.getFast_chat_voice() == 0);
                spUtils.put("setting_sppedviedo", mp.getFast_chat_video() == 0);
            }
        }
        if (openConversation) {
            Intent intent = new Intent(dialog.context, ConversationActivity.class);
            dialog.context.startActivity(intent);
        }
    }
}
