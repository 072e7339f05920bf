package com.zenroro.club.sv.videoauth.activity;

import android.content.Intent;
import android.provider.MediaStore;

import com.netease.nim.uikit.support.permission.SuccessActionListener;

/**
 * Once storage may be read, opens the video picker; onActivityResult takes its answer as request 2.
 */
class PermissionCallback extends SuccessActionListener {
    final VideoShowActivity activity;

    PermissionCallback(VideoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 2);
    }
}
