/*
 * Runs after onClick's CAMERA and storage request is granted and opens PickImageActivity with
 * crop-dependent arguments, the same way PickImageGrantListener does.
 */
package com.zenroro.club.sv.chat.action;

import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;
import com.netease.nim.uikit.support.permission.SuccessActionListener;

class TakePictureGrantListener extends SuccessActionListener {

    final TakePictureAction action;

    TakePictureGrantListener(TakePictureAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess() {
        // The request code comes from makeRequestCode(4) rather than from the caller.
        int requestCode = action.makeRequestCode(4);
        if (!action.crop) {
            PickImageActivity.start(action.getActivity(), requestCode, 2, action.tempFile(), false, 1, true, false, 0, 0);
        } else {
            PickImageActivity.start(action.getActivity(), requestCode, 2, action.tempFile(), false, 1, false, true, 720, 720);
        }
    }
}
