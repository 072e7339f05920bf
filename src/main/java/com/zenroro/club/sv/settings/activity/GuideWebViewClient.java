/*
 * Closes the guide activity's progress dialog when a page finishes. Every clicked link is taken
 * over and sent again as a POST through PostUrlRunnable.
 */
package com.zenroro.club.sv.settings.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GuideWebViewClient extends  WebViewClient {
    final NewUserGuideActivity activity;
    final String url;

    GuideWebViewClient(NewUserGuideActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        activity.dismissProgerssDialog();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        activity.webView.post(new PostUrlRunnable(this, url));
        // Returning true stops the WebView from loading the link on its own.
        return true;
    }
}
