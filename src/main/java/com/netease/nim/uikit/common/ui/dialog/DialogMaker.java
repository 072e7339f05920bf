/*
 * Keeps at most one waiting dialog in a static field. showProgressDialog closes the previous
 * dialog before showing a new non-cancelable one, and dismissProgressDialog closes the dialog and
 * forgets it.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * The one waiting dialog that a long call setup shows.
 */
public class DialogMaker {

    private static ProgressDialog progressDialog;

    public static ProgressDialog showProgressDialog(Context context, String message) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        // An empty or null message falls back to a fixed default text.
        progressDialog.setMessage(TextUtils.isEmpty(message) ? "请稍候..." : message);
        progressDialog.show();
        return progressDialog;
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException ignored) {
                // the window went away with its activity
            }
            // Cleared even when dismissing threw, so the next show starts fresh.
            progressDialog = null;
        }
    }
}
