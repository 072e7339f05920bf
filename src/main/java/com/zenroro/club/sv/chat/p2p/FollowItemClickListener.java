/*
 * Opens the profile of a tapped followed user. The screen is FashionUserInfoActivity or
 * UserInfoActivity depending on the app variant, a tracking event is recorded, and the user's uid
 * and appface go along as extras.
 */
package com.zenroro.club.sv.chat.p2p;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.bean.FollowFriends;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.util.AnalyticsTracker;

class FollowItemClickListener implements AdapterView.OnItemClickListener {

    final FollowFragment fragment;

    FollowItemClickListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent;
        // The variant check only chooses the target screen; the extras are the same either way.
        if (LoginManager.getInstance().isGroupAppVariant()) {
            intent = new Intent(fragment.getActivity(), FashionUserInfoActivity.class);
        } else {
            intent = new Intent(fragment.getActivity(), UserInfoActivity.class);
        }
        // Each value is read by position from the clicked view's adapter, so all of them come from
        // the same FollowFriends row.
        AnalyticsTracker.getInstance().trackMainPage("msg", "contact_follow",
                ((FollowFriends) (parent.getAdapter().getItem(position))).getUid());
        // touid is converted to an Integer, while tracking receives the uid unchanged.
        intent.putExtra("touid",
                Integer.valueOf(((FollowFriends) (parent.getAdapter().getItem(position))).getUid()));
        intent.putExtra("appface",
                ((FollowFriends) (parent.getAdapter().getItem(position))).getAppface());
        fragment.startActivity(intent);
    }

}
