/*
 * Runnable that captures every argument of FileUploader.uploadBytes, including the target url and
 * a timeout in milliseconds, and passes them in one call when run. data and params are held by
 * reference, so their contents at run time are what get uploaded.
 */
package com.zenroro.club.sv.util;

import java.util.Map;

class BytesUploadTask implements Runnable {
    final FileUploader owner;
    final byte[] data;
    final String fieldName;
    final String fileName;
    final String mimeType;
    final Map params;
    final String url;
    final int timeoutMillis;

    BytesUploadTask(FileUploader owner, byte[] data, String fieldName, String fileName, String mimeType, Map params, String url, int timeoutMillis) {
        this.owner = owner;
        this.data = data;
        this.fieldName = fieldName;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.params = params;
        this.url = url;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        owner.uploadBytes(data, fieldName, fileName, mimeType, params, url, timeoutMillis);
    }
}
