/*
 * Turns JavaScript alert() calls from NewUserGuideActivity's web view into a toast of the alert
 * text.
 */
package com.zenroro.club.sv.settings.activity;

import android.webkit.JsResult;
import android.webkit.WebView;

import com.zenroro.club.sv.base.ui.view.ProgressWebView;
import com.zenroro.club.sv.util.CommonUtils;

class WebChromeAlertListener implements ProgressWebView.JsAlertListener {
  final NewUserGuideActivity activity;
  WebChromeAlertListener(NewUserGuideActivity activity) {
    this.activity = activity;
  }

  public boolean onAlert(WebView view, String url, String message, JsResult result) {
    CommonUtils.showToast(this.activity.getApplicationContext(), message);
    // Confirming the result and returning true marks the alert as handled, so the page script
    // continues and the web view shows no dialog of its own.
    result.confirm();
    return true;
  }
}
