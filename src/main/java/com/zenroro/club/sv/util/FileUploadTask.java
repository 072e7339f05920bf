/*
 * Runnable that captures every argument of FileUploader.uploadFile: the file, field and file
 * names, MIME type, params, url and timeout in milliseconds. It forwards them unchanged in one
 * call when run, so the file is read only then.
 */
package com.zenroro.club.sv.util;

import java.io.File;
import java.util.Map;

class FileUploadTask implements Runnable {
    final FileUploader owner;
    final File file;
    final String fieldName;
    final String fileName;
    final String mimeType;
    final Map params;
    final String url;
    final int timeoutMillis;

    FileUploadTask(FileUploader owner, File file, String fieldName, String fileName, String mimeType, Map params, String url, int timeoutMillis) {
        this.owner = owner;
        this.file = file;
        this.fieldName = fieldName;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.params = params;
        this.url = url;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        owner.uploadFile(file, fieldName, fileName, mimeType, params, url, timeoutMillis);
    }
}
