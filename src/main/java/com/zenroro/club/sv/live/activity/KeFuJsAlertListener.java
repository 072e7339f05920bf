/*
 * Shows a page's JavaScript alert message as a toast on the application context and confirms it at
 * once, so no dialog appears and the script continues.
 */
package com.zenroro.club.sv.live.activity;

import android.webkit.JsResult;
import android.webkit.WebView;

import com.zenroro.club.sv.base.ui.view.ProgressWebView;
import com.zenroro.club.sv.util.CommonUtils;

/**
 * JS Alert 回调
 */
class KeFuJsAlertListener implements ProgressWebView.JsAlertListener {
    private final KeFuActivity activity;

    KeFuJsAlertListener(KeFuActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAlert(WebView view, String url, String message, JsResult result) {
        CommonUtils.showToast(activity.getApplicationContext(), message);
        result.confirm();
        // True tells the WebView the alert is already handled.
        return true;
    }
}
