package com.zenroro.club.sv.util;

import java.util.Map;

/**
 * Defers FileUploader.postBytes, which takes no url or timeout. data and params are held by
 * reference until run().
 */
class BytesPostTask implements Runnable {
    final FileUploader owner;
    final byte[] data;
    final String fieldName;
    final String fileName;
    final String mimeType;
    final Map params;

    BytesPostTask(FileUploader owner, byte[] data, String fieldName, String fileName, String mimeType, Map params) {
        this.owner = owner;
        this.data = data;
        this.fieldName = fieldName;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.params = params;
    }

    @Override
    public void run() {
        owner.postBytes(data, fieldName, fileName, mimeType, params);
    }
}
