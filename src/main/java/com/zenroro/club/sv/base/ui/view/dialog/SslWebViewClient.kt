/*
 * WebViewClient used by InterceptAgreementDialog that stops loading a page whenever the WebView
 * reports an SSL error, leaving all other callbacks at their defaults.
 */
package com.zenroro.club.sv.base.ui.view.dialog

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

class SslWebViewClient internal constructor() : WebViewClient() {

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // reject pages whose certificate fails validation
        handler.cancel()
    }

}
