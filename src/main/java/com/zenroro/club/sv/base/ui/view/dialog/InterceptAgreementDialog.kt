/*
 * Shows an agreement page in a WebView with agree and disagree buttons, and cannot be cancelled by
 * a back press or an outside tap once shown. Each button dismisses the dialog first and then
 * forwards the choice to the optional DialogCallback. Without a callback, the buttons just close
 * it. Setup runs in init and is skipped if there is no window.
 */
package com.zenroro.club.sv.base.ui.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.zenroro.club.sv.common.utils.NetworkUtils
import com.zenroro.club.sv.util.DefaultSizes
import com.galderen.chat.R.id
import com.zy.tianwo.chat.R

/**
 *  拦截协议的dialog
 *
 */
class InterceptAgreementDialog(context: Context, url: String, callback: DialogCallback?) : Dialog(context, R.style.msDialogTheme) {

    init {
        val window = window
        if (window != null) {
            window.setContentView(R.layout.dialog_agreement_intercept)
            //修改宽高
            val layoutParams = window.attributes
            layoutParams.width = DefaultSizes.defaultMargin.toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams

            // Both listeners hold this dialog and the same callback, so each button tap fires
            // exactly one of onNegative or onPositive.
            findViewById<TextView>(id.disagreeTv)!!.setOnClickListener(DisagreeClickListener(this@InterceptAgreementDialog, callback))
            findViewById<TextView>(id.agreeTv)!!.setOnClickListener(AgreeClickListener(this@InterceptAgreementDialog, callback))

            val webView = findViewById<WebView>(id.webview)!!
            // Cancels loading on certificate errors instead of proceeding.
            webView.webViewClient = SslWebViewClient()
            val webSettings = findViewById<WebView>(id.webview)!!.settings
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24, insecure subresources on a secure page are blocked.
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            webSettings.allowFileAccess = true
            webSettings.javaScriptEnabled = true

            //其他细节操作
            if (NetworkUtils.isNetworkAvailable(context)) {
                //根据cache-control决定是否从网络上取数据。
                webSettings.cacheMode = WebSettings.LOAD_DEFAULT
            } else {
                //没网，则从本地获取，即离线加载
                webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }

            // On API 19 and above this overrides the network-based choice above, so the cache is
            // not used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webSettings.cacheMode = WebSettings.LOAD_NO_CACHE  //不使用缓存，只从网络获取数据.
            }
            val agreementUrl = url
            findViewById<WebView>(id.webview)!!.loadUrl(agreementUrl)
        }
    }

    override fun show() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        super.show()
    }
}
