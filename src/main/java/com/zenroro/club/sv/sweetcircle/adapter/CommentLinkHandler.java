/*
 * Handles taps on comment text spans from CommentAdapter. It reads the uid and nickname tags the
 * adapter stored on the view. If the tapped link contains the nickname, it opens a user profile
 * screen; otherwise it may start a one-to-one chat. Press and release events do nothing.
 */
package com.zenroro.club.sv.sweetcircle.adapter;

import android.content.Intent;
import android.widget.TextView;

import lib.text.span.listener.TextLinkListener;

import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zy.tianwo.chat.R;

class CommentLinkHandler implements TextLinkListener {

    final CommentAdapter commentAdapter;

    CommentLinkHandler(CommentAdapter commentAdapter) {
        this.commentAdapter = commentAdapter;
    }

    @Override
    public void onLinkClick(TextView view, String link) {
        String uid = (String) view.getTag(R.id.room_msg_tag_uid);
        String nickName = (String) view.getTag(R.id.room_msg_tag_nickname);
        if (link.contains(nickName)) {
            Intent intent;
            // The app variant flag decides which profile activity opens. Both get the uid as an
            // int extra "touid", so a non-numeric uid tag makes Integer.valueOf throw.
            if (LoginManager.getInstance().isGroupAppVariant()) {
                intent = new Intent(commentAdapter.context, FashionUserInfoActivity.class);
            } else {
                intent = new Intent(commentAdapter.context, UserInfoActivity.class);
            }
            AnalyticsTracker.getInstance().trackMainPage("me", "sweet_circle", uid);
            intent.putExtra("touid", Integer.valueOf(uid));
            commentAdapter.context.startActivity(intent);
        } else {
            // No chat opens when the uid tag equals the text of SessionState's getSex() value.
            // This is the same check CommentAdapter uses when it sets the tag.
            if (!uid.equals(""+ SessionState.getInstance().getSex())) {
                SessionLauncher.startP2PChat(commentAdapter.context, "" + uid, null, nickName);
            }
        }
    }

    @Override
    public void onLinkPressed(TextView view) {

    }

    @Override
    public void onLinkReleased(TextView view) {

    }
};
