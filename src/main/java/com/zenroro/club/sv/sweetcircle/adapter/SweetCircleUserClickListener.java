/*
 * Click handler that opens the profile of a post's author. It picks FashionUserInfoActivity in the
 * group app variant and UserInfoActivity otherwise, records a main-page analytics event with the
 * author uid, and starts the screen from the owning SweetCircleMsgAdapter's context.
 */
package com.zenroro.club.sv.sweetcircle.adapter;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.util.AnalyticsTracker;

class SweetCircleUserClickListener implements View.OnClickListener {
    final SweetCircleMsgAdapter adapter;
    final SweetCircleDynamic dynamic;
    SweetCircleUserClickListener(SweetCircleMsgAdapter adapter, SweetCircleDynamic dynamic) {
        this.adapter = adapter;
        this.dynamic = dynamic;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        if (LoginManager.getInstance().isGroupAppVariant()) {
            intent = new Intent(adapter.context, FashionUserInfoActivity.class);
        } else {
            intent = new Intent(adapter.context, UserInfoActivity.class);
        }
        AnalyticsTracker.getInstance().trackMainPage("me", "sweet_circle", dynamic.getUid());
        // The uid text is parsed to a number, as openUserInfo in the feed adapter also does, so
        // the profile screen receives a numeric touid.
        intent.putExtra("touid",Integer.valueOf(dynamic.getUid()));
        adapter.context.startActivity(intent);
    }
}
