// Stand-in for updatelibrary's (com.maning.updatelibrary) network interceptor that wraps the body so reads report progress.
package com.maning.updatelibrary.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

class ProgressInterceptor implements Interceptor {
    final DownloadManager2 manager;
    final DownloadListener2 listener;

    ProgressInterceptor(DownloadManager2 manager, DownloadListener2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }
}
