/*
 * Starts the album editor's takePhoto flow once the permission request reports success; this class
 * adds nothing for a denial.
 */
package com.zenroro.club.sv.my.activity;

import com.netease.nim.uikit.support.permission.SuccessActionListener;

class EditAlbumStoragePermissionListener extends SuccessActionListener {

    final EditUserAlbumActivity activity;

    EditAlbumStoragePermissionListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.takePhoto();
    }
}
