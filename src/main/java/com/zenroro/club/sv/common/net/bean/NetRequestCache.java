/*
 * Keeps together the three things a loopj request needs: the URL, the RequestParams and the
 * response handler, in one mutable holder. No value is checked. Each field stays null until its
 * setter runs, and each getter returns the stored reference.
 */
package com.zenroro.club.sv.common.net.bean;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class NetRequestCache {
	private String url;
	private RequestParams params;
	private AsyncHttpResponseHandler responseHandler;

	public String getUrl() {
		return url;
	}

	public RequestParams getParams() {
		return params;
	}

	public AsyncHttpResponseHandler getResponseHandler() {
		return responseHandler;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setParams(RequestParams params) {
		this.params = params;
	}

	public void setResponseHandler(AsyncHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}
}
