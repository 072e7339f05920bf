/*
 * Handles taps on linked names in a TextView for SweetCircleAdapter. The view must carry a uid and
 * a nickname as tags under room_msg_tag_uid and room_msg_tag_nickname. When the tapped link text
 * contains the tagged nickname it opens a profile page; otherwise it opens a one-to-one chat with
 * the tagged uid, unless that uid equals the session value. Plain clicks and long clicks do
 * nothing.
 */
package com.zenroro.club.sv.sweetcircle.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import text.link.span.click.OnLinkClickListener;

import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zy.tianwo.chat.R;

class MentionClickListener implements OnLinkClickListener {
    final SweetCircleAdapter adapter;

    MentionClickListener(SweetCircleAdapter SweetCircleAdapter) {
        adapter = SweetCircleAdapter;
    }

    @Override
    public void onClick(TextView textView) {

    }

    @Override
    public void onLinkClick(TextView textView, String nickName) {
        // 跳转
        String uid = (String) textView.getTag(R.id.room_msg_tag_uid);
        String user = (String) textView.getTag(R.id.room_msg_tag_nickname);
        // E.g. link text "@abc" with nickname tag "abc" opens the profile; link text for a
        // different name falls through to the chat branch.
        if (nickName.contains(user)) {
            Intent intent;
            // Which profile activity opens depends on the app variant reported by LoginManager.
            if (LoginManager.getInstance().isGroupAppVariant()) {
                intent = new Intent((Context) adapter.activityRef.get(), FashionUserInfoActivity.class);
            } else {
                intent = new Intent((Context) adapter.activityRef.get(), UserInfoActivity.class);
            }
            AnalyticsTracker.getInstance().trackMainPage("me", "sweet_circle", uid);
            // Integer.valueOf throws NumberFormatException unless the uid tag is a decimal integer
            // string.
            intent.putExtra("touid", Integer.valueOf(uid));
            adapter.activityRef.get().startActivity(intent);
        } else if (!uid.equals("" + SessionState.getInstance().getSex())) {
            SessionLauncher.startP2PChat((Context) adapter.activityRef.get(), "" + uid, null, user);
        }
    }

    @Override
    public void onLongClick(TextView textView) {

    }
}
