package com.zenroro.club.sv.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.zenroro.club.sv.common.utils.SpUtils;

/**
 * Hands an apk download to the system DownloadManager and keeps its id under "download_id" in
 * the "version_dp" preferences, where UpdateDownloadDialog reads the progress from.
 */
public class DownloadHelper {

    public static long download(Context context, String url, String title) {
        Uri uri = Uri.parse(url);
        String fileName = uri.getLastPathSegment();
        if (fileName == null || !fileName.endsWith(".apk")) {
            fileName = title + ".apk";
        }
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(title);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        long id = DownloadManagerHolder.getInstance(context).getManager().enqueue(request);
        SpUtils.getInstance(context, "version_dp").put("download_id", id);
        return id;
    }
}
