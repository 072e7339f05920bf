package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;

import java.io.File;

/**
 * An action that gets a picture through PickImageActivity (from the album, or the camera when
 * the subclass starts it so) and hands the file to onPicked; crop asks for a 720x720 square.
 */
public abstract class PickImageAction extends BaseAction {

    /** Request code (0..255) under which the album is opened. */
    protected static final int PICK_IMAGE_CODE = 4;

    public final boolean crop;

    protected PickImageAction(int iconResId, int titleId, boolean crop) {
        super(iconResId, titleId);
        this.crop = crop;
    }

    protected abstract void onPicked(File file);

    @Override
    public void onClick() {
        int requestCode = makeRequestCode(PICK_IMAGE_CODE);
        if (crop) {
            PickImageActivity.start(getActivity(), requestCode, PickImageActivity.FROM_LOCAL, tempFile(), false, 1, false, true, 720, 720);
        } else {
            PickImageActivity.start(getActivity(), requestCode, PickImageActivity.FROM_LOCAL, tempFile(), false, 1, true, false, 0, 0);
        }
    }

    /** A new file in the app's cache for the picked picture. */
    public String tempFile() {
        File dir = new File(getActivity().getCacheDir(), "pick_image");
        dir.mkdirs();
        return new File(dir, "image_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String path = data.getStringExtra(PickImageActivity.RESULT_FILE_PATH);
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            onPicked(new File(path));
        }
    }
}
