/*
 * Shows the help page in a ProgressWebView under a title bar with a customer-service button.
 * onCreate builds the help URL, finds the views, then sets up the web view. The setup picks a
 * cache mode from the network state and posts the login query string as the request body. Both the
 * system back press and the title-bar back button step back through the web history before closing
 * the screen.
 */
package com.zenroro.club.sv.settings.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.ProgressWebView;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.live.activity.KeFuActivity;
import com.zy.tianwo.chat.R;

import org.apache.http.util.EncodingUtils;

public class NewUserGuideActivity extends BaseActivity implements View.OnClickListener {
    ProgressWebView webView;
    private TextView titleView;
    private RelativeLayout backView;
    private ImageView customerButton;
    private View customerUnread;
    private String helpUrl;

    /**
     * Must run after initView, because it uses backView and webView found there; it also binds the
     * back button's click listener here.
     */
    private void initWebView() {
        backView.setOnClickListener(this);

        // The same query string is passed to the web view client and sent as the POST body.
        String query = LoginManager.getInstance().buildQueryParams();
        webView.getSettings().setJavaScriptEnabled(true);
        // Offline the page comes from the cache first; online it is loaded fresh (API 19+, below).
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Below API 19, LOAD_DEFAULT is the final mode for an online load.
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // helpUrl is set in onCreate before this method runs.
        String url = helpUrl;
        webView.setWebChromeClientListener(new WebChromeAlertListener(NewUserGuideActivity.this));
        webView.setWebViewClient(new GuideWebViewClient(this, query));
        // On API 19 and above an online page is loaded without the cache.
        if (Build.VERSION.SDK_INT >= 19 && NetworkUtils.isNetworkAvailable(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        // the query parameters are sent as the POST body
        webView.postUrl(url, EncodingUtils.getBytes(query, "UTF-8"));
    }

    public void initView() {
        titleView = (TextView) this.findViewById(R.id.top_title);
        backView = (RelativeLayout) this.findViewById(R.id.top_back);
        customerButton = (ImageView) this.findViewById(R.id.customer_btn);
        customerUnread = this.findViewById(R.id.customer_unread);
        customerButton.setOnClickListener(this);
        titleView.setText(getString(R.string.my_guide));
        webView = (ProgressWebView) findViewById(R.id.webviewabout);
    }

    @Override
    public void onBackPressed() {
        // Web history is used up first, so back closes the activity only once the first page is
        // showing.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_btn:
                // Opens customer service, passing "help_center" as the first argument.
                KeFuActivity.startCustomService("help_center", this);
                break;
            case R.id.top_back:
                // Same history-first behaviour as onBackPressed.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    this.finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_webview_layout);
        helpUrl = DomainConfig.buildUrl("/h5/help");
        initView();
        initWebView();
        customerButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
