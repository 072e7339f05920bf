// Stand-in for updatelibrary's (com.maning.updatelibrary) path helper: where a downloaded APK is kept.
package com.maning.updatelibrary.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class MNUtils {
    private MNUtils() {
    }

    /** The file in the app's download folder (its cache folder when there is no external storage). */
    public static String getApkFilePath(Context context, String fileName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, fileName).getAbsolutePath();
    }
}
