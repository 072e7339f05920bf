/*
 * Sums and clears the files under the context's internal and external cache folders by walking
 * each tree recursively. getTotalCacheSize adds the two totals and formats the sum in 1024-based
 * units. clearCache deletes everything inside both folders but keeps the folders themselves. A
 * null or missing folder counts as zero and is skipped.
 */
package com.zenroro.club.sv.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders, the internal one and the external one.
 */
public class CacheUtils {

    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a folder it cannot list, and that folder then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because File.delete removes a directory only when it
                // is empty. Failed deletes are ignored.
                deleteContents(child);
            }
            child.delete();
        }
    }

    /**
     * Bytes as K, M or G with two decimals, e.g. 1536 gives "1.50K"; under 1 K gives "0K".
     */
    private static String formatSize(long bytes) {
        // Each unit step divides by 1024: 3,145,728 bytes is 3072 K, which shows as 3.00M.
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return String.format(Locale.US, "%.2fK", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format(Locale.US, "%.2fM", mb);
        }
        return String.format(Locale.US, "%.2fG", gb);
    }
}
