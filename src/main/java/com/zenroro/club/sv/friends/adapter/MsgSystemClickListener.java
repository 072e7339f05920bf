/*
 * Opens the profile of the user behind a system message row. The target activity depends on
 * LoginManager's app-variant flag: FashionUserInfoActivity for the group variant, UserInfoActivity
 * otherwise. The message's uid is passed as an Integer under touid and its avatar under appface,
 * and the activity is started from the adapter's context.
 */
package com.zenroro.club.sv.friends.adapter;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.bean.http.MsgSystemOfficiResponse;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;

class MsgSystemClickListener implements View.OnClickListener {
    final MsgSystemOfficiResponse.MsgSystem message;
    final SystemMessageAdapter adapter;

    MsgSystemClickListener(SystemMessageAdapter adapter, MsgSystemOfficiResponse.MsgSystem message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (LoginManager.getInstance().isGroupAppVariant()) {
            intent = new Intent(adapter.context, FashionUserInfoActivity.class);
        } else {
            intent = new Intent(adapter.context, UserInfoActivity.class);
        }
        intent.putExtra("touid", Integer.valueOf(message.getUid()));
        intent.putExtra("appface", message.getAppface());
        adapter.context.startActivity(intent);
    }
}
