/*
 * WebView that overlays a thin horizontal ProgressBar on its content and drives it from the load
 * progress reported to its own WebChromeClient. The bar is hidden at 100 and shown again on the
 * next partial value. JavaScript alerts go to an optional JsAlertListener, and the default
 * handling applies when none is set. The constructor also enables DOM storage, app cache and
 * multiple windows.
 */
package com.zenroro.club.sv.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zy.tianwo.chat.R;

public class ProgressWebView extends WebView {
    public interface JsAlertListener{
        boolean onAlert(WebView view, String url, String message, JsResult result);
    }

    private ProgressBar progressBar;
    private JsAlertListener alertListener;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 10 px tall and full width, added as a child of the WebView itself.
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 10));
        progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_webview));
        addView(progressBar);
        // Because this client is installed here, a later setWebChromeClient call replaces it, and
        // progress and alert handling stop.
        setWebChromeClient(new ProgressChromeClient());

        WebSettings webSettings = getSettings();
        webSettings.setDatabasePath(context.getCacheDir().getAbsolutePath()+"/cache/");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The bar is a child of the scrolled content, so it is moved to the new scroll origin to
        // stay at the top of the visible area.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100){
                progressBar.setProgress(100);
                progressBar.setVisibility(GONE);
            }else{
                if (progressBar.getVisibility() == GONE || progressBar.getVisibility() == INVISIBLE){
                    progressBar.setVisibility(VISIBLE);
                }
                    progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (alertListener != null){
                // The listener's return value decides whether the alert counts as handled.
                return alertListener.onAlert(view, url, message, result);
            }else{
                return super.onJsAlert(view, url, message, result);
            }
        }
    }

    public void setWebChromeClientListener(JsAlertListener listener){
        this.alertListener = listener;
    }
}
