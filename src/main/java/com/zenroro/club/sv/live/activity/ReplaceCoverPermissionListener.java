package com.zenroro.club.sv.live.activity;

import com.netease.nim.uikit.support.permission.SuccessActionListener;

import d.i.a.a_2;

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
        // Runs only after the permission request succeeds.
        a_2.a(activity, 1, false);
    }
}
