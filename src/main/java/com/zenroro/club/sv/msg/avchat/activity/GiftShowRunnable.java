/*
 * Runnable that turns one gift event into a GiftWinItem stamped with the current time and adds it
 * to the activity's gift window manager.
 */
package com.zenroro.club.sv.msg.avchat.activity;

import android.text.TextUtils;

import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.gift.widget.giftwin.GiftWinItem;
import com.zenroro.club.sv.gift.widget.giftwin.GiftWinManager;

import java.util.List;

class GiftShowRunnable
    implements Runnable {

    final AVChatActivity activity;
    final int type;
    final String amount;
    final String senderName;
    final String avatarUrl;
    final List users;

    GiftShowRunnable(AVChatActivity avchatactivity, int i, String s, String s1, String s2, List list)
    {
        activity = avchatactivity;
        type = i;
        amount = s;
        senderName = s1;
        avatarUrl = s2;
        users = list;
    }

    @Override
    public void run()
    {
        GiftWinManager giftwinmanager = activity.giftWinManager;
        // The amount serves as both the label and the gift image id. "52" gives the label "52" and
        // image 52. An empty amount gives image 0, a null amount gives image 0 with the label
        // "null", and a non-numeric amount throws NumberFormatException.
        GiftWinItem giftwinitem = new GiftWinItem(type, (new StringBuilder()).append("").append(amount).toString(), "", DomainConfig.buildGiftImageUrl(TextUtils.isEmpty(amount) ? 0 : Integer.valueOf(amount).intValue()), senderName, Long.valueOf(System.currentTimeMillis()), avatarUrl, users);
        giftwinmanager.addItem(giftwinitem);
    }
}
