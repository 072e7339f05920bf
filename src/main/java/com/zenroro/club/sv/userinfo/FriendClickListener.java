/*
 * Opens a CloseFriendDialog for the profile fragment's target uid in mode 1, passing a
 * SendSuccessListener that updates the fragment once the dialog reports success.
 */
package com.zenroro.club.sv.userinfo;

import android.view.View;

import com.zenroro.club.sv.my.view.CloseFriendDialog;

class FriendClickListener implements View.OnClickListener {
    final SweetCircleFragment profile;

    FriendClickListener(SweetCircleFragment fragment) {
        profile = fragment;
    }

    @Override
    public void onClick(View view) {
        (new CloseFriendDialog(profile.activityRef, profile.toUid, 1, new SendSuccessListener(this))).show();
    }
}
