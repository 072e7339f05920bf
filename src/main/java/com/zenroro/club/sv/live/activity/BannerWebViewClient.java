package com.zenroro.club.sv.live.activity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenroro.club.sv.actions.DeepLinkRouter;

import org.apache.http.util.EncodingUtils;

import java.lang.ref.WeakReference;

/**
 * WebViewClient，处理 SSL 错误和 URL 跳转
 */
class BannerWebViewClient extends WebViewClient {
    private final BannerWebViewActivity activity;
    private final String url;

    BannerWebViewClient(BannerWebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书校验失败时停止加载
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String urlStr;
        // getUrl() only exists from API 21 on.
        if (Build.VERSION.SDK_INT >= 21) {
            urlStr = request.getUrl().toString();
        } else {
            urlStr = request.toString();
        }
        // Only http and https links are reloaded here. Other schemes are not loaded by this
        // method.
        if (urlStr.startsWith("http:") || urlStr.startsWith("https:")) {
            // Only links on the start page's host stay here, with the bridge and the login query.
            if (openedOffHost(activity, urlStr)) {
                return true;
            }
            // openAsUrl selects a plain GET. Otherwise the link is POSTed with this client's url
            // string, encoded as UTF-8, as the body.
            if (activity.openAsUrl) {
                activity.webView.loadUrl(urlStr);
            } else {
                activity.webView.postUrl(urlStr, EncodingUtils.getBytes(url, "UTF-8"));
            }
            return true;
        }
        return false;
    }

    /**
     * Opens url in the browser and returns true when it lies off the host of the page that the
     * activity was started on (its hall_master_data), so that page's bridge never serves it.
     */
    static boolean openedOffHost(Activity activity, String url) {
        if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(activity.getIntent().getStringExtra("hall_master_data")).getHost())) {
            return false;
        }
        DeepLinkRouter.handleDeepLink(new WeakReference<Context>(activity), "ext_browser", url);
        return true;
    }
}
