/*
 * Once the requested permission is granted, opens the media picker through PermissionHelper.open
 * for the cover activity, with the arguments 1 and false.
 */
package com.zenroro.club.sv.live.activity;

import com.netease.nim.uikit.support.permission.SuccessActionListener;

import media.picker.helper.PermissionHelper;

/**
 * 权限获取成功后的回调
 */
class ReplaceCoverPermissionListener extends SuccessActionListener {
    private final ReplaceLiveCoverActivity activity;

    ReplaceCoverPermissionListener(ReplaceLiveCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        PermissionHelper.open(activity, 1, false);
    }
}
