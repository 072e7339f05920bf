/*
 * Shows the user agreement in a WebView under a fixed title. onCreate binds the views first, then
 * checks the network. With type -1 it only shows a toast and wires the back button. Otherwise
 * initWebView wires the back button, loads the agreement page with JavaScript enabled, and keeps
 * navigation inside the WebView. Either a finished swipe or the back button closes the activity.
 */
package com.zenroro.club.sv.login.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.utils.swipeBackLayout.SwipeBackLayout;
import com.zy.tianwo.chat.R;

/**
 * 用户协议WEB页
 */
public class ProtocolActivity extends BaseActivity implements View.OnClickListener {

    private SwipeBackLayout swipeBackLayout;
    private WebView webView;
    private TextView titleText;
    private RelativeLayout backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocolwebview);
        // The views must be bound before the network check, because both branches use backButton.
        initView();

        // On state -1 a toast is shown and the early return skips initWebView, so the back
        // button gets its listener here.
        if (NetworkUtils.getNetworkType(this) == -1) {
            CommonUtils.showToast(getApplicationContext(), "网络不稳定");
            backButton.setOnClickListener(this);
            return;
        }
        initWebView();
    }

    private void initWebView() {


        backButton.setOnClickListener(this);
        webView.loadUrl("http://mobile.server.example/h5/setting/protocol");
        webView.getSettings().setJavaScriptEnabled(true);
        // ProtocolWebViewClient loads every link in this same WebView.
        webView.setWebViewClient(new ProtocolWebViewClient(this));

    }


    public void initView() {
        this.swipeBackLayout = (SwipeBackLayout) this.findViewById(R.id.dragBackLayout);
        this.swipeBackLayout.setOnFinishScroll(new ProtocolFinishListener(this));
        titleText = (TextView) findViewById(R.id.top_title);
        backButton = (RelativeLayout) findViewById(R.id.top_back);
        webView = (WebView) findViewById(R.id.webviewabout);
        titleText.setText("用户协议");
    }

    @Override
    public void onClick(View v) {
        // Only top_back is registered with this listener, so the switch has a single case.
        switch (v.getId()) {
            case R.id.top_back:
                ProtocolActivity.this.finish();
                break;

        }

    }
}
