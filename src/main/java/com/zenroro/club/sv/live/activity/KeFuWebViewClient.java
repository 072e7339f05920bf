package com.zenroro.club.sv.live.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient 事件处理
 */
class KeFuWebViewClient extends WebViewClient {
    private final KeFuActivity activity;

    KeFuWebViewClient(KeFuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs once for each finished page, including pages reached through links.
        activity.dismissProgerssDialog();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links on the start page's host load in this same WebView, where the page's bridge serves
        // them; any other site opens in the browser, out of the bridge's reach. Returning true
        // stops the WebView from also handling the link itself.
        if (!BannerWebViewClient.openedOffHost(activity, url)) {
            view.loadUrl(url);
        }
        return true;
    }
}
