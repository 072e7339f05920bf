/*
 * Once the permission is granted, uploads setting type 11 with the activity's current
 * shieldContact value.
 */
package com.zenroro.club.sv.my.activity;

import com.netease.nim.uikit.support.permission.SuccessActionListener;

class PrivacyPermissionListener extends SuccessActionListener {

    final PrivacyAcitivty activity;

    PrivacyPermissionListener(PrivacyAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.uploadPushSetting(11, activity.shieldContact);
    }
}
