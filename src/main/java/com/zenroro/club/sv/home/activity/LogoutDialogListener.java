/*
 * Callbacks for the logout dialog on HomeActivity. Positive logs out, closes every other tracked
 * activity, opens the login screen and finishes home. Negative shows the privacy dialog again.
 */
package com.zenroro.club.sv.home.activity;

import android.content.Intent;

import com.zenroro.club.sv.ActivityTracker;
import com.zenroro.club.sv.base.ui.view.dialog.DialogCallback;
import com.zenroro.club.sv.login.activity.LoginActivity;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zy.tianwo.chat.R;

class LogoutDialogListener implements DialogCallback {
    final HomeActivity activity;
    LogoutDialogListener(HomeActivity a) {
        activity = a;
    }
    @Override
    public void onPositive() {
        LoginManager.getInstance().logout();
        ActivityTracker.finishOthers(activity);
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // Must follow startActivity, since it only sets the animation for the transition that has
        // just been requested.
        activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
        activity.finish();
    }

    @Override
    public void onNegative() {
        activity.showPrivacyDialog();
    }
}
