/*
 * Builds and starts one file download with OkHttp and reports its start, progress and result to a
 * listener on the main thread. A caller chains getInstance, setUrl, setFilePath and optionally
 * setTag, and then calls download, which stores the listener in the RequestModel and runs execute.
 * execute builds a client with 30-second timeouts and adds a progress interceptor. It then stores
 * the call in pendingCalls under its tag and enqueues it with a DownloadCallback that writes the
 * file.
 */
package com.maning.updatelibrary.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/***
 *    Okhttp封装工具类
 *    1.自动适配http和https
 */
public class DownloadManager2 {

    static final String TAG = "k";
    private static DownloadManager2 instance;
    /**
     * Static map from tag to enqueued call, shared by all managers. A later download with the same
     * tag replaces the earlier entry.
     */
    private static HashMap<Object, Call> pendingCalls = new HashMap<>();
    private DownloadListener2 defaultListener = new DefaultDownloadListener(this);
    private RequestModel requestModel;
    /**
     * Main-looper handler that DownloadCallback posts its result runnables to, so listener calls
     * leave the network thread.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadManager2() {
        requestModel = new RequestModel();
    }

    /**
     * Each call builds a new manager with an empty RequestModel and makes it the static instance
     * that the setters return.
     */
    public static DownloadManager2 getInstance() {
        instance = new DownloadManager2();
        return instance;
    }

    private void execute() {
        if (null == requestModel) {
            throw new NullPointerException("OkhttpRequestModel初始化失败");
        }
        String url = requestModel.getUrl();
        Object tag = requestModel.getTag();
        if (null == tag) {//没有tag就用url做tag
            tag = url;
        }
        Map<String, String> headers = requestModel.getHeaders();
        String filePath = requestModel.getFilePath();
        DownloadListener2 listener = requestModel.getListener();
        OkHttpClient.Builder builder = createClient();
        Request.Builder reqBuild = new Request.Builder();
        //添加url
        reqBuild.url(url);
        //添加header
        if (null != headers && headers.size() > 0) {
            Set<String> keys = headers.keySet();
            for (String key : keys) {
                String value = headers.get(key);
                reqBuild.addHeader(key, value);
            }
        }

        builder.addNetworkInterceptor(new ProgressInterceptor(this, listener));
        // This is posted before the call is enqueued, so on the main thread the start notice is
        // queued ahead of any progress or result that the network thread posts later.
        mainHandler.post(new DownloadStartRunnable(this, listener));
        Request request = reqBuild.get().build();
        Call call = builder.build().newCall(request);
        pendingCalls.put(tag, call);
        call.enqueue(new DownloadCallback(this, listener, filePath));
    }

    public DownloadManager2 setUrl(String url) {
        requestModel.setUrl(url);
        return instance;
    }

    static void prepareFile(String filePath) {
        createFile(filePath);
    }

    public DownloadManager2 setFilePath(String filePath) {
        requestModel.setFilePath(filePath);
        return instance;
    }

    public DownloadManager2 setTag(Object tag) {
        requestModel.setTag(tag);
        return instance;
    }

    /**
     * A null listener falls back to the default listener made for this manager.
     */
    public void download(DownloadListener2 customListener) {
        if (customListener == null) {
            customListener = defaultListener;
        }
        requestModel.setListener(customListener);
        execute();
    }

    public static OkHttpClient.Builder createClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(30000, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(30000, TimeUnit.MILLISECONDS);
        return clientBuilder;
    }

    /**
     * 创建目录及文件
     */
    private static void createFile(String path) {
        // The directory is everything up to and including the last '/'. For example,
        // "/sdcard/app/update.apk" gives "/sdcard/app/".
        File dir = new File(path.substring(0, path.lastIndexOf("/") + 1));
        File file = new File(path);
        if (!dir.exists()) {
            //创建目录
            dir.mkdirs();
        }
        if (!file.exists()) {
            //文件不存在新创建一个
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
