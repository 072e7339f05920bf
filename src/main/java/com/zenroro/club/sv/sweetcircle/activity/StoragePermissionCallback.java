package com.zenroro.club.sv.sweetcircle.activity;

import android.Manifest;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.netease.nim.uikit.support.permission.SuccessActionListener;
import com.zenroro.club.sv.sweetcircle.adapter.PublishImgAdapter;

/**
 * The add cell of the media grid: once storage may be read, opens the picker for pictures or a
 * video; the pick comes back under request 188.
 */
class StoragePermissionCallback extends SuccessActionListener implements PublishImgAdapter.OnAddClickListener {
    final SweetCirclePublicActivity activity;

    StoragePermissionCallback(SweetCirclePublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
        AndPermissionCheck.requestPermission(this, activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onSuccess() {
        PictureSelector.create(activity).themeStyle(activity.themeStyle).openGallery(PictureMimeType.ofAll()).maxSelectNum(activity.maxCount).forResult(188);
    }
}
