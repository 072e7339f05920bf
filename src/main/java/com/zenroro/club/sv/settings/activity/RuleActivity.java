/*
 * Displays the guide page at /h5/guide/whatbean in a WebView with JavaScript enabled and a
 * RuleWebViewClient. onCreate builds the URL and binds the views. The page is loaded only when the
 * reported network type is not -1. The hardware back key and the top back button both step back
 * through the WebView history, and finish the screen once there is none.
 */
package com.zenroro.club.sv.settings.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

public class RuleActivity extends BaseActivity implements View.OnClickListener{
    private TextView titleView ;
    private WebView webView;
    private RelativeLayout backButton;

    private String url;

    private void setupWebView() {
        backButton.setOnClickListener(this);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new RuleWebViewClient(this));

        // An empty url leaves the WebView blank.
        if (!TextUtils.isEmpty(url))
            webView.loadUrl(url);
    }
    
    public void initView() {
       titleView = (TextView) findViewById(R.id.top_title);
       backButton = (RelativeLayout) findViewById(R.id.top_back);
       titleView.setText(getString(R.string.my_study));
       webView = (WebView) findViewById(R.id.webviewabout);

    }

    @Override
    public void onBackPressed() {
        // When onCreate returned early, the WebView never loaded a page, so canGoBack is false and
        // back simply finishes.
        if (webView.canGoBack())
            webView.goBack();
        else
            finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.top_back:
                if(webView.canGoBack())
                   webView.goBack();
                else
                    finish();


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_webview_layout);
        // url has to be set before setupWebView, which reads it.
        url =  DomainConfig.buildUrl("/h5/guide/whatbean");
        initView();
        // -1 means no network connection
        if (NetworkUtils.getNetworkType(this) == -1){
            CommonUtils.showToast(getApplicationContext(), "网络不稳定");
            // Returning here skips setupWebView, so the top back button gets its listener here.
            backButton.setOnClickListener(this);
            return;
        }
    setupWebView();

    }
}
