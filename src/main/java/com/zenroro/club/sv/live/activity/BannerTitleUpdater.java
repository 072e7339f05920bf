/*
 * Runnable that writes a page title into the banner activity's title view; a null or empty title
 * shows a fixed default text and leaves activity.title unchanged.
 */
package com.zenroro.club.sv.live.activity;

import android.text.TextUtils;

/**
 * WebView 标题更新 Runnable
 */
class BannerTitleUpdater implements Runnable {
    private final BannerWebViewActivity activity;
    private final String title;

    BannerTitleUpdater(BannerWebViewActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(title)) {
            activity.titleView.setText("恋爱学社");
        } else {
            activity.title = title;
            activity.titleView.setText(activity.title);
        }
    }
}
