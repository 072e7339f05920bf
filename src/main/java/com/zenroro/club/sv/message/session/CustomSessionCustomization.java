/*
 * Chat session customization that leaves activity results to the base class and builds no sticker
 * attachments.
 */
package com.zenroro.club.sv.message.session;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

final class CustomSessionCustomization extends SessionCustomization{

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public MsgAttachment createStickerAttachment(String category, String item) {
        // Returning null means no attachment is created here for a chosen sticker.
        return null;
    }
}
