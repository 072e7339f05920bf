package media.picker.helper;

import android.Manifest;
import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.netease.nim.uikit.support.permission.SuccessActionListener;

/**
 * Opens the picture picker; its result comes back to the activity under REQUEST_CODE (188), read
 * with PictureSelector.obtainMultipleResult.
 */
public class PermissionHelper {

    public static final int REQUEST_CODE = 188;

    /**
     * Opens the picker for up to maxSelectNum pictures. showCamera asks for a camera entry, which
     * the system picker does not have.
     */
    public static void open(Activity activity, int maxSelectNum, boolean showCamera) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).maxSelectNum(maxSelectNum).forResult(REQUEST_CODE);
    }

    /** As open, once the storage permission is granted. */
    public static void openPicker(final Activity activity, final int maxSelectNum, final boolean showCamera) {
        AndPermissionCheck.requestPermission(new SuccessActionListener() {
            @Override
            public void onSuccess() {
                open(activity, maxSelectNum, showCamera);
            }
        }, activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
