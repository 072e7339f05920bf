package com.zenroro.club.sv.live.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.zenroro.club.sv.base.ui.view.ProgressWebView;
import com.zy.tianwo.chat.R;

/**
 * The customer-service page's chrome client: keeps the web view's progress bar and JS alerts, and
 * lets the page pick an image to upload (the result comes back in KeFuActivity.onActivityResult).
 */
class KeFuWebChromeClient extends ProgressWebView.ProgressChromeClient {
    private final KeFuActivity activity;

    KeFuWebChromeClient(KeFuActivity activity) {
        ((ProgressWebView) activity.findViewById(R.id.webviewabout)).super();
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        activity.openFileChooser(filePathCallback);
        return true;
    }

    /** Before Android 5 the page's file input comes here; its result returns with request code 1. */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        activity.uploadCallback = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(i, "Image Chooser"), 1);
    }
}
