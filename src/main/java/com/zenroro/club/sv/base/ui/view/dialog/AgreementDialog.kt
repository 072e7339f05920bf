/*
 * Builds a dialog that shows a title and loads a given URL in a WebView, with one button that only
 * closes it. All setup happens in init and is skipped when the dialog has no window, leaving no
 * content set.
 */
package com.zenroro.club.sv.base.ui.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.TextView
import android.webkit.WebView
import com.zenroro.club.sv.common.utils.NetworkUtils
import com.zenroro.club.sv.util.DefaultSizes
import com.galderen.chat.R.id
import com.zy.tianwo.chat.R

class AgreementDialog(context: Context, url: String, title: String) : Dialog(context, R.style.msDialogTheme) {

    init {
        val window = window
        if (window != null) {
            window.setContentView(R.layout.dialog_agreement)
            //修改宽高
            val layoutParams = window.attributes
            // Width comes from DefaultSizes.defaultMargin, truncated to whole pixels; height
            // follows the content.
            layoutParams.width = DefaultSizes.defaultMargin.toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
            // Only dismisses; this dialog reports no result to its caller.
            findViewById<TextView>(id.ikonwTv)!!.setOnClickListener(DismissClickListener(this@AgreementDialog))
            // The cast throws if titleTv is not a TextView.
            findViewById<View>(id.titleTv).run {
                (this as TextView).text = title
            }
            val webView = findViewById<View>(id.webview)
            val webSettings = (webView as WebView).settings
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            webSettings.allowFileAccess = true
            webSettings.javaScriptEnabled = true

            //其他细节操作
            if (NetworkUtils.isNetworkAvailable(context)) {
                webSettings.cacheMode = WebSettings.LOAD_DEFAULT //根据cache-control决定是否从网络上取数据。
            } else {
                webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK //没网，则从本地获取，即离线加载
            }

            // On API 19 and above this replaces the mode picked above, so pages load without the
            // cache regardless of network state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webSettings.cacheMode = WebSettings.LOAD_NO_CACHE  //不使用缓存，只从网络获取数据.
            }
            val agreementUrl = url
            (findViewById<View>(id.webview) as WebView).loadUrl(agreementUrl)
        }
    }

    override fun show() {
        // Set on every show, so back presses and outside taps leave the dialog open until its
        // button is pressed.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        super.show()
    }
}
