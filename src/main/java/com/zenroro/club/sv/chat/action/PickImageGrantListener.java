/*
 * Opens PickImageActivity for TakePictureAction.toPick after its CAMERA and storage permissions
 * are granted, using the request code that the caller passed in.
 */
package com.zenroro.club.sv.chat.action;

import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;
import com.netease.nim.uikit.support.permission.SuccessActionListener;

class PickImageGrantListener extends SuccessActionListener {

    final TakePictureAction action;
    final int requestCode;

    PickImageGrantListener(TakePictureAction action, int requestCode) {
        this.action = action;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess() {
        // The branches differ only in the trailing arguments: without crop they pass true, false,
        // 0, 0, and with crop they pass false, true, 720, 720.
        if (!action.crop) {
            PickImageActivity.start(action.getActivity(), requestCode, 2, action.tempFile(), false, 1, true, false, 0, 0);
        } else {
            PickImageActivity.start(action.getActivity(), requestCode, 2, action.tempFile(), false, 1, false, true, 720, 720);
        }
    }
}
