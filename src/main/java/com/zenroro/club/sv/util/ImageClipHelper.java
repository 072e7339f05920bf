package com.zenroro.club.sv.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.zenroro.club.sv.common.utils.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a clipped image to a file.
 */
public class ImageClipHelper {

    public ImageClipHelper(Context context) {
    }

    /**
     * Saves the bitmap as a JPEG at path, making missing folders; false when it can't be written.
     */
    public boolean saveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            AppLogger.getInstance().error(e);
            return false;
        }
    }
}
