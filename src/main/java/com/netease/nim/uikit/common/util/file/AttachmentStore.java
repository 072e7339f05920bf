package com.netease.nim.uikit.common.util.file;

import android.text.TextUtils;

import java.io.File;

/**
 * Local files of message attachments.
 */
public class AttachmentStore {

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Deletes the file; true when it is gone afterwards. */
    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
