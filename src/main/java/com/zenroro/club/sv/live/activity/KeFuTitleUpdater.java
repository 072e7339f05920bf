/*
 * Runnable that sets KeFuActivity's title text from a page title; a null or empty title shows a
 * fixed default and keeps the activity's stored title unchanged.
 */
package com.zenroro.club.sv.live.activity;

import android.text.TextUtils;

/**
 * WebView title 更新 Runnable
 */
class KeFuTitleUpdater implements Runnable {
    private final KeFuActivity activity;
    private final String title;

    KeFuTitleUpdater(KeFuActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(title)) {
            activity.titleText.setText("恋爱学社");
        } else {
            activity.title = title;
            activity.titleText.setText(activity.title);
        }
    }
}
