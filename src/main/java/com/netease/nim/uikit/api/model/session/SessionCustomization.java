package com.netease.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a chat screen offers: the actions of the input panel's "more" area, the sticker switch and
 * the background. It travels in intents, so it is Serializable.
 */
public class SessionCustomization implements Serializable {

    /** The input panel's actions (calls, camera, album), in the order shown. */
    public ArrayList<BaseAction> actions;

    /** True when the input panel offers the sticker/emoji button. */
    public boolean withSticker;

    /** Chat background picture (a uri string) or colour; 0 and null keep the default. */
    public String backgroundUri;
    public int backgroundColor;

    /** Results of pickers that the actions started. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** The attachment to send for a chosen sticker; null when stickers are sent as text. */
    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }
}
