/*
 * Runs after location permissions are granted: it rebinds the nearby tab's permission-checking
 * listener on HomeFragment, then clicks the tab so it gets selected.
 */
package com.zenroro.club.sv.live.hall;

import android.view.View;

import com.netease.nim.uikit.support.permission.SuccessActionListener;

class PermissionSuccessListener extends SuccessActionListener {

    final HomeFragment owner;
    final View target;

    PermissionSuccessListener(HomeFragment owner, View target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onSuccess() {
        owner.bindLocationTab(target);
        target.performClick();
    }
}
