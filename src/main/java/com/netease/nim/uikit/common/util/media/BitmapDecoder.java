package com.netease.nim.uikit.common.util.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

/**
 * Decodes image files at a size the screen can show, so large pictures don't exhaust memory.
 */
public class BitmapDecoder {

    public static Bitmap decodeSampledForDisplay(String path) {
        return decodeSampledForDisplay(path, true);
    }

    /**
     * Samples the file down to about the screen size; withTextureLimit also keeps each side within
     * the 4096 px that a GL texture takes.
     */
    public static Bitmap decodeSampledForDisplay(String path, boolean withTextureLimit) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int maxWidth = Math.max(ScreenUtil.screenWidth, 1) * 2;
        int maxHeight = Math.max(ScreenUtil.screenHeight, 1) * 2;
        if (withTextureLimit) {
            maxWidth = Math.min(maxWidth, 4096);
            maxHeight = Math.min(maxHeight, 4096);
        }
        int sample = 1;
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
