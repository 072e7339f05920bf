/*
 * Reads a whole file into a byte array sized from its reported length.
 */
package com.zenroro.club.sv.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileReadUtils {
    public static byte[] readFileBytes(String fileName) throws IOException {
        File file = new File(fileName);

        long fileSize = file.length();
        if (fileSize > Integer.MAX_VALUE) {
            // Files too large for an array return null instead of throwing.
            return null;
        }
        FileInputStream fi = new FileInputStream(file);
        byte[] buffer = new byte[(int) fileSize];
        int offset = 0;
        int numRead = 0;
        try {
            // read may return fewer bytes than requested, so the loop runs until the buffer fills
            // or the stream ends (-1).
            while (offset < buffer.length
                    && (numRead = fi.read(buffer, offset, buffer.length - offset)) >= 0) {
                offset += numRead;
            }
            // 确保所有数据均被读取

            if (offset != buffer.length) {
                // Thrown when the file ended early, e.g. it shrank after length() was read.
                throw new IOException("Could not completely read file " + file.getName());
            }
        } finally {
            fi.close();
        }
        return buffer;
    }
}
