/*
 * Reacts to avatar taps in chat sessions by opening FashionUserInfoActivity or UserInfoActivity
 * for the message's sender; long presses and ack taps do nothing.
 */
package com.zenroro.club.sv.message.session;

import android.content.Context;
import android.content.Intent;

import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nimlib.sdk.msg.model.IMMessage;

final class ChatEventListener implements SessionEventListener {
    @Override
    public void onAvatarClicked(Context context, IMMessage message) {
        Intent i = null;
        // The activity opened depends on the app variant that LoginManager reports.
        if (LoginManager.getInstance().isGroupAppVariant()) {
            i = new Intent(context, FashionUserInfoActivity.class);
        } else {
            i = new Intent(context, UserInfoActivity.class);
        }
        // The sender's account is parsed as an integer uid, so a non-numeric account makes
        // Integer.valueOf throw NumberFormatException.
        i.putExtra("touid", Integer.valueOf(message.getFromAccount()));
        context.startActivity(i);
    }

    @Override
    public void onAvatarLongClicked(Context context, IMMessage message) {

    }

    @Override
    public void onAckMsgClicked(final Context context, IMMessage message) {
    }
}
