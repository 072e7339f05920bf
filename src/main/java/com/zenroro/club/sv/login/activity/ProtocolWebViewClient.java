/*
 * WebViewClient that loads every requested URL in the same WebView and returns true, so tapped
 * links stay inside this WebView.
 */
package com.zenroro.club.sv.login.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProtocolWebViewClient extends WebViewClient {
	final ProtocolActivity activity;

	ProtocolWebViewClient(ProtocolActivity protocolActivity) {
		super();
		activity = protocolActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
