package com.netease.nim.uikit.common.util.file;

import java.util.Locale;

/**
 * File facts shown to the user.
 */
public class FileUtil {

    /** A byte count as "B", "KB", "MB" or "GB" text, e.g. 1536 as "1.50KB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }
}
