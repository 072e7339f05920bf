/*
 * Shows a web page in a ProgressWebView, loading the URL passed in the hall_master_data extra, and
 * links the page to native code. Page script reaches this activity through the interface named by
 * jsBridgeName: pageJump routes a link through DeepLinkRouter and pageTitle sets the header title.
 * openFileChooser starts a file pick for uploads, and onActivityResult returns the result to the
 * page through the stored ValueCallback. Back navigation steps through the web history before
 * closing, and startCustomService is a static entry that requests the customer-service config.
 */
package com.zenroro.club.sv.live.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.ProgressWebView;
import com.zenroro.club.sv.bean.http.CustomServiceResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class KeFuActivity extends BaseActivity implements OnClickListener {
    private ProgressWebView webView;
    TextView titleText;
    private RelativeLayout backLayout;
    String title;
    /**
     * Pending upload callbacks for request codes 1 and 2. onActivityResult delivers each one once
     * and then sets it to null.
     */
    public ValueCallback<Uri> uploadCallback;
    public ValueCallback<Uri[]> uploadCallbacks;
    private String jsBridgeName = "clientToHtml";
    
    /**
     * Needs initView to run first, since it uses backLayout and webView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        String data = getIntent().getStringExtra("hall_master_data");
        backLayout.setOnClickListener(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The cache mode ends up as follows: offline reads the cache, else the network; online on
        // API 19 or higher skips the cache; online below 19 uses the default.
        if (NetworkUtils.isNetworkAvailable(this))
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.setWebChromeClientListener(new KeFuJsAlertListener(this));
        // Exposes this activity's @JavascriptInterface methods to page script under jsBridgeName.
        webView.addJavascriptInterface(this, jsBridgeName);
        webView.setWebChromeClient(new KeFuWebChromeClient(this));
        webView.setWebViewClient(new KeFuWebViewClient(this));
        if (Build.VERSION.SDK_INT >= 19 && NetworkUtils.isNetworkAvailable(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        webView.loadUrl(data);
    }

    public void initView() {
        titleText = (TextView) findViewById(R.id.top_title);
        backLayout = (RelativeLayout) findViewById(R.id.top_back);
        webView = (ProgressWebView) findViewById(R.id.webviewabout);
        if (TextUtils.isEmpty(title)) {
            titleText.setText("详情");
        } else {
            titleText.setText(title);
        }
        backLayout.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent intent) {
        // A cancelled pick or missing data gives null for code 1 and an empty array for code 2, so
        // the waiting page still gets an answer.
        if (requestCode == 1) {
            if (null == uploadCallback)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        } else if (requestCode == 2) {
            if (null == uploadCallbacks)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            if (result != null) {
                uploadCallbacks
                        .onReceiveValue(new Uri[] { result });
            } else {
                uploadCallbacks.onReceiveValue(new Uri[] {});
            }
            uploadCallbacks = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.top_back:
            // The back button steps back through the web history before it leaves the screen.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_webview_layout);
        title = getIntent().getStringExtra("title");
        initView();
        initWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
            // Steps back only when there is an earlier history entry; otherwise the key falls
            // through to the default handling.
            if (mWebBackForwardList.getCurrentIndex() > 0) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called from page script. It forwards the link and type to DeepLinkRouter with a weak
     * reference, so the router does not hold the activity strongly.
     */
    @JavascriptInterface
    public void pageJump(String url, String type) {
        DeepLinkRouter.handleDeepLink(new WeakReference<Context>(this), url, type);
    }

    /**
     * Bridge calls arrive off the UI thread, so the title change is posted to the view's thread.
     */
    @JavascriptInterface
    public void pageTitle(String title) {
        webView.post(new KeFuTitleUpdater(this, title));
    }
    
    /**
     * Offers openable image content through a system chooser. The result comes back to
     * onActivityResult under request code 2.
     */
    public void openFileChooser(ValueCallback<Uri[]> uploadMsg) {
        uploadCallbacks = uploadMsg;

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        chooser.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

        startActivityForResult(chooser, 2);
    }

    @Override
    public boolean keyboardEnable() {
        return true;
    }
    
    /**
     * Static, so it can be called without this screen open. It posts the login parameters plus
     * isfrom, and CustomServiceCallback handles the response with the given context.
     */
    public static void startCustomService(String isfrom, final Context context) {
        HashMap<String, String> p = CommonUtils.getLoginParams();
        p.put("isfrom", isfrom);
        String url = DomainConfig.buildUrl("/customservice/cfg");
        HttpClientManager.postWithBuvid(
                url,
                new RequestParams(p), new CustomServiceCallback(CustomServiceResponse.class, context));
        
    }
}
