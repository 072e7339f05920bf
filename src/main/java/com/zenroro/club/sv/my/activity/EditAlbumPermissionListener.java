/*
 * Once the permission request succeeds, opens the media picker through PermissionHelper for the
 * album editor, passing 1 and false.
 */
package com.zenroro.club.sv.my.activity;

import com.netease.nim.uikit.support.permission.SuccessActionListener;

import media.picker.helper.PermissionHelper;

class EditAlbumPermissionListener extends SuccessActionListener {

    final EditUserAlbumActivity activity;

    EditAlbumPermissionListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        PermissionHelper.open(activity, 1, false);
    }
}
