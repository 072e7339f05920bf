/*
 * The public upload methods hand their arguments and this uploader to FileUploadTask or
 * BytesUploadTask, run on ThreadPoolHelper's pool. uploadFile reads the whole file into memory and
 * passes the bytes to uploadBytes. uploadBytes builds the form, streams the bytes in chunks while
 * reporting progress, runs the request synchronously on the calling thread and records how long it
 * took. Every upload shares the single instance's listener and elapsed time, so overlapping
 * uploads report to the same listener and overwrite each other's time.
 */
package com.zenroro.club.sv.util;

import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.thread.pool.ThreadPoolHelper;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Posts one file as a multipart form, with the given params as plain parts, on a background
 * thread. The listener set last hears the file size first, then the bytes sent so far, then the
 * response code and body (code -1 and a null body when no response came).
 */
public class FileUploader {

    public interface UploadListener {
        void onStart(int fileSize);

        void onResult(int responseCode, String body);

        void onUploadProgress(int uploadedSize);
    }

    /**
     * One uploader for the whole app; its OkHttp client is shared by all uploads.
     */
    private static final FileUploader instance = new FileUploader();
    /**
     * Bytes written per sink write; progress is reported once after each chunk.
     */
    private static final int CHUNK_SIZE = 8192;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Volatile because it is set on the caller's thread and read on pool threads. A listener set
     * during an upload takes effect from the next one.
     */
    private volatile UploadListener listener;
    /**
     * Written after every request, so with overlapping uploads it holds the value of whichever
     * finished last.
     */
    private volatile long elapsedTime;

    private FileUploader() {
    }

    public static FileUploader getInstance() {
        return instance;
    }

    public void setUploadListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * Milliseconds that the last upload's request took.
     */
    public long getElapsedTime() {
        return elapsedTime;
    }

    public void upload(File file, String fileName, String fieldName, String url, Map<String, String> params, String mimeType) {
        upload(file, fileName, fieldName, url, params, mimeType, 0);
    }

    /**
     * timeoutMillis 0 keeps the client's default timeouts.
     */
    public void upload(File file, String fileName, String fieldName, String url, Map<String, String> params, String mimeType, int timeoutMillis) {
        ThreadPoolHelper.execute(new FileUploadTask(this, file, fieldName, fileName, mimeType, params, url, timeoutMillis));
    }

    public void upload(byte[] data, String fileName, String fieldName, String url, Map<String, String> params) {
        // Byte uploads without a type are sent as image/jpeg with the client's default timeouts.
        upload(data, fileName, fieldName, url, params, "image/jpeg", 0);
    }

    public void upload(byte[] data, String fileName, String fieldName, String url, Map<String, String> params, String mimeType, int timeoutMillis) {
        ThreadPoolHelper.execute(new BytesUploadTask(this, data, fieldName, fileName, mimeType, params, url, timeoutMillis));
    }

    void uploadFile(File file, String fieldName, String fileName, String mimeType, Map params, String url, int timeoutMillis) {
        byte[] data;
        try {
            data = FileReadUtils.readFileBytes(file.getPath());
        } catch (IOException e) {
            AppLogger.getInstance().error(e);
            data = null;
        }
        // A read that throws or yields null reports code -1 with no body, and onStart is never
        // called in that case.
        if (data == null) {
            UploadListener l = listener;
            if (l != null) {
                l.onResult(-1, null);
            }
            return;
        }
        uploadBytes(data, fieldName, fileName, mimeType, params, url, timeoutMillis);
    }

    /**
     * Posts to the image upload address that DomainConfig gives.
     */
    void postBytes(byte[] data, String fieldName, String fileName, String mimeType, Map params) {
        uploadBytes(data, fieldName, fileName, mimeType, params, DomainConfig.getUploadImageUrl(), 0);
    }

    void uploadBytes(final byte[] data, String fieldName, String fileName, final String mimeType, Map params, String url, int timeoutMillis) {
        // Copied once so that onStart, progress and onResult all reach the same listener, even if
        // another is set mid-upload.
        final UploadListener l = listener;
        if (l != null) {
            l.onStart(data.length);
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Object entry : params.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                // String.valueOf turns a null key or value into the text "null" instead of
                // failing.
                form.addFormDataPart(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        form.addFormDataPart(fieldName, fileName, new RequestBody() {
            @Override
            public MediaType contentType() {
                // A null mime type falls back to application/octet-stream.
                return MediaType.parse(mimeType == null ? "application/octet-stream" : mimeType);
            }

            @Override
            public long contentLength() {
                return data.length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Progress is cumulative: a 20,000-byte array reports 8192, 16384 and then 20000.
                int sent = 0;
                while (sent < data.length) {
                    int count = Math.min(CHUNK_SIZE, data.length - sent);
                    sink.write(data, sent, count);
                    sent += count;
                    if (l != null) {
                        l.onUploadProgress(sent);
                    }
                }
            }
        });
        OkHttpClient http = client;
        // A positive timeout builds a derived client that uses it for connect, write and read. The
        // shared client keeps its defaults.
        if (timeoutMillis > 0) {
            http = client.newBuilder()
                    .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    .build();
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        long start = System.currentTimeMillis();
        // Stay -1 and null when execute throws, so onResult still fires once with them.
        int code = -1;
        String body = null;
        // execute blocks this worker thread until the response arrives; try-with-resources closes
        // the response after the body is read.
        try (Response response = http.newCall(request).execute()) {
            code = response.code();
            body = response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            AppLogger.getInstance().error(e);
        }
        // Measured after the try, so the time includes failed calls as well.
        elapsedTime = System.currentTimeMillis() - start;
        AppLogger.getInstance().info("upload " + url + " -> " + code + " in " + elapsedTime + " ms");
        if (l != null) {
            l.onResult(code, body);
        }
    }
}
