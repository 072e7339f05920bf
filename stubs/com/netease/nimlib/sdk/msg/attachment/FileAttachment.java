// Stand-in for the NetEase NIM SDK's FileAttachment: a file kept by local path and/or url; downloads go to getPathForSave.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String displayName;

    public FileAttachment() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public String getDisplayName() {
        if (displayName != null) {
            return displayName;
        }
        return path != null ? new File(path).getName() : null;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** Where a download of this attachment lands: a file named by its md5 (or url) under the temp folder. */
    public String getPathForSave() {
        String name = md5 != null && !md5.isEmpty() ? md5 : Integer.toHexString(String.valueOf(url).hashCode());
        return new File(new File(System.getProperty("java.io.tmpdir"), "nim"), name).getPath();
    }

    /** The thumbnail is the file itself: the local path, or the downloaded copy once it exists. */
    public String getThumbPath() {
        if (path != null && new File(path).exists()) {
            return path;
        }
        String saved = getPathForSave();
        return new File(saved).exists() ? saved : null;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        try {
            if (!send && path != null) {
                object.put("path", path);
            }
            object.put("md5", md5);
            object.put("url", url);
            object.put("size", size);
            object.put("name", displayName);
        } catch (JSONException ignored) {
        }
        return object.toString();
    }
}
