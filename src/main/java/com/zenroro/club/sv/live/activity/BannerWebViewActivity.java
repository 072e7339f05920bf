/*
 * Shows a banner page in a ProgressWebView under a title bar with a back button. onCreate reads
 * the title and the "get" flag from the intent. initView then binds the views, and initWebView
 * configures the WebView and loads the URL from the "hall_master_data" extra. Page scripts call
 * back through a JavaScript bridge to open deep links or change the title, and back navigation
 * walks the WebView history before closing the screen.
 */
package com.zenroro.club.sv.live.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.ProgressWebView;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;

import org.apache.http.util.EncodingUtils;

public class BannerWebViewActivity extends BaseActivity implements View.OnClickListener {
    ProgressWebView webView;
    private String jsBridgeName = "clientToHtml";
    String title;
    TextView titleView;
    private RelativeLayout backView;
    boolean openAsUrl;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        String url = getIntent().getStringExtra("hall_master_data");
        String queryParams = LoginManager.getInstance().buildQueryParams();
        this.backView.setOnClickListener(this);
        WebSettings settings = this.webView.getSettings();
        if (Build.VERSION.SDK_INT >= 24) {
            // Mode 2 is MIXED_CONTENT_COMPATIBILITY_MODE, which lets an HTTPS page still load some
            // HTTP content.
            settings.setMixedContentMode(2);
        }
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        // Offline the page comes from the cache first; online it is loaded fresh (API 19+, below).
        if (NetworkUtils.isNetworkAvailable(this)) {
            // -1 is LOAD_DEFAULT and 1 is LOAD_CACHE_ELSE_NETWORK; on API 19+ with a network this
            // value is overwritten further down.
            settings.setCacheMode(-1);
        } else {
            settings.setCacheMode(1);
        }
        this.webView.setWebChromeClientListener(new BannerJsAlertListener(this));
        this.webView.addJavascriptInterface(this, this.jsBridgeName);
        this.webView.setWebViewClient(new BannerWebViewClient(this, queryParams));
        if (Build.VERSION.SDK_INT >= 19 && NetworkUtils.isNetworkAvailable(this)) {
            settings.setCacheMode(2);
        }
        this.webView.requestFocusFromTouch();
        this.webView.setDownloadListener(new BannerDownloadListener(this));
        // openAsUrl comes from the "get" extra: true loads the URL as a plain GET, while false
        // POSTs the login query parameters to it as a UTF-8 body.
        if (this.openAsUrl) {
            this.webView.loadUrl(url);
        } else {
            this.webView.postUrl(url, EncodingUtils.getBytes(queryParams, "UTF-8"));
        }
    }

    public void initView() {
        this.titleView = (TextView) findViewById(R.id.top_title);
        this.backView = (RelativeLayout) findViewById(R.id.top_back);
        this.webView = (ProgressWebView) findViewById(R.id.webviewabout);
        if (TextUtils.isEmpty(this.title)) {
            this.titleView.setText("详情");
        } else {
            this.titleView.setText(this.title);
        }
        this.backView.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_back) {
            if (this.webView.canGoBack()) {
                this.webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_webview_layout);
        this.title = getIntent().getStringExtra("title");
        // Both extras are read before initView, which uses title, and before initWebView, which
        // uses openAsUrl; initView must also run first because initWebView needs the bound views.
        this.openAsUrl = getIntent().getBooleanExtra("get", false);
        initView();
        initWebView();
    }

    @JavascriptInterface
    public void pageJump(String url, String type) {
        DeepLinkRouter.handleDeepLink(new WeakReference<Context>(this), url, type);
    }

    @JavascriptInterface
    public void pageTitle(String title) {
        // Bridge calls arrive on a WebView background thread, so the title change is posted to run
        // on the UI thread.
        this.webView.post(new BannerTitleUpdater(this, title));
    }
}
