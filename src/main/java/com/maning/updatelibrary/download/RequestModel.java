/*
 * Holds the settings for one download: url, tag, headers, target file path and listener.
 * DownloadManager2 fills it through the setters and reads it back in execute. The class has no
 * setter for headers, so a model filled only through these methods returns null from getHeaders.
 */
package com.maning.updatelibrary.download;

import java.util.Map;

public class RequestModel {
    private String url;
    private Object tag;
    //header
    private Map<String, String> headers;
    //文件保存路径
    private String filePath;
    //回调
    private DownloadListener2 listener;

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public DownloadListener2 getListener() {
        return listener;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }
}
