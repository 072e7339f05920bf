/*
 * Keeps every link inside the same WebView: each URL is loaded into the view it came from, and
 * returning true stops the system from handling it.
 */
package com.zenroro.club.sv.settings.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class RuleWebViewClient extends WebViewClient {
    final RuleActivity activity;

    RuleWebViewClient(RuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
