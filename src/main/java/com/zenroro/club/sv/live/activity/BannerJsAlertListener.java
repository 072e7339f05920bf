/*
 * Turns a page's JavaScript alert into a toast of its message and confirms the alert at once, so
 * the script resumes without any dialog.
 */
package com.zenroro.club.sv.live.activity;

import android.webkit.JsResult;
import android.webkit.WebView;

import com.zenroro.club.sv.base.ui.view.ProgressWebView;
import com.zenroro.club.sv.util.CommonUtils;

/**
 * JavaScript alert 监听回调
 */
class BannerJsAlertListener implements ProgressWebView.JsAlertListener {
    private final BannerWebViewActivity activity;

    BannerJsAlertListener(BannerWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAlert(WebView view, String url, String message, JsResult result) {
        CommonUtils.showToastMessage(message);
        result.confirm();
        // Returning true tells the WebView the alert is already handled.
        return true;
    }
}
