package com.zenroro.club.sv.live.activity;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenroro.club.sv.actions.DeepLinkRouter;

import java.lang.ref.WeakReference;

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
        if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(activity.getIntent().getStringExtra("hall_master_data")).getHost())) {
            view.loadUrl(url);
        } else {
            DeepLinkRouter.handleDeepLink(new WeakReference<Context>(activity), "ext_browser", url);
        }
        return true;
    }
}
