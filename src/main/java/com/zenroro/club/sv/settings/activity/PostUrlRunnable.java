/*
 * Run on the guide WebView's thread, it POSTs the clicked URL with the client's stored url string,
 * encoded as UTF-8 bytes, as the request body.
 */
package com.zenroro.club.sv.settings.activity;

import org.apache.http.util.EncodingUtils;

class PostUrlRunnable implements Runnable{
    final GuideWebViewClient host;
    final String url;

    PostUrlRunnable(GuideWebViewClient host, String url){
        this.host = host;
        this.url = url;
    }

    @Override
    public void run() {
        host.activity.webView.postUrl(url, EncodingUtils.getBytes(host.url, "UTF-8"));
    }
}
