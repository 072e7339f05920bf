/*
 * Resolves a "loveclub" folder under the shared Pictures directory, creating it when needed, and
 * builds File paths inside it. Whenever the folder cannot be used, the external storage root is
 * returned instead.
 */
package com.zenroro.club.sv.util;

import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Helper functions for app media storage.
 */
public class AppStorageUtils {

    public static File getAppDirectory() {
        File picturesDir;
        // API levels below 8 have no public Pictures directory, so the storage root is used as the
        // parent.
        if (Build.VERSION.SDK_INT < 8) {
            picturesDir = Environment.getExternalStorageDirectory();
        } else {
            picturesDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }

        if (picturesDir == null) {
            return Environment.getExternalStorageDirectory();
        }

        File appDirectory = new File(picturesDir, "loveclub");

        if (appDirectory.isDirectory()) {
            return appDirectory;
        } else if (appDirectory.isFile()) {
            // A plain file with the folder's name is deleted so that mkdirs can create the
            // directory in its place.
            appDirectory.delete();
        }

        if (appDirectory.mkdirs()) {
            return appDirectory;
        } else {
            return Environment.getExternalStorageDirectory();
        }
    }

    public static File createTempImageFile() {
        // Only builds the path from the current time; no file is created on disk.
        String name = "edite" + System.currentTimeMillis() + ".jpg";
        return getFileInAppDirectory(name);
    }

    public static File getFileInAppDirectory(String name) {
        File appDirectory = getAppDirectory();
        // Returns null only when the resolved directory does not exist on disk.
        if (appDirectory == null || !appDirectory.exists()) {
            return null;
        }

        File file = new File(appDirectory, name);
        return file;
    }
}
