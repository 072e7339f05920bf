/*
 * Receives the WebView's download requests for the banner page. It writes each request's URL, user
 * agent, content disposition, MIME type and length to the app logger, then passes the URL to
 * DeepLinkRouter under the "download_file" action.
 */
package com.zenroro.club.sv.live.activity;

import android.content.Context;
import android.webkit.DownloadListener;

import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.common.utils.AppLogger;

import java.lang.ref.WeakReference;

/**
 * WebView 下载监听，处理 App 内下载
 */
class BannerDownloadListener implements DownloadListener {
    private final BannerWebViewActivity activity;

    BannerDownloadListener(BannerWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        AppLogger.getInstance().log("url="+url);
        AppLogger.getInstance().log("userAgent="+userAgent);
        AppLogger.getInstance().log("contentDisposition="+contentDisposition);
        AppLogger.getInstance().log("mimetype="+mimetype);
        AppLogger.getInstance().log("contentLength="+contentLength);
        // The activity goes to the router inside a WeakReference, so the router holds no strong
        // reference to it.
        DeepLinkRouter.handleDeepLink(new WeakReference<Context>(activity), "download_file", url);
    }
}
