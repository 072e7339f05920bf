/*
 * File attachment extending the SDK's FileAttachment with int time and long send_time values. It
 * is serialized in the code-9 envelope, which CustomAttachmentParser passes back to the JSONObject
 * constructor.
 */
package com.zenroro.club.sv.chat.attachment;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import com.alibaba.fastjson.JSONObject;

public class CustomFileAttachment extends FileAttachment{

    private int time;
    private long sendTime;

    public CustomFileAttachment() {
        super();
    }

    public int getTime() {
        return time;
    }

    @Override
    public String toJson(boolean first) {
        JSONObject data = new JSONObject();
        try {
            // path is omitted when first is true or when it is empty, and md5 is omitted only when
            // empty; url, size, time and send_time are always written.
            if (!first && !TextUtils.isEmpty(path)) {
                data.put("path", path);
            }

            if (!TextUtils.isEmpty(md5)) {
                data.put("md5", md5);
            }

            data.put("url", url);
            data.put("size", size);
            data.put("time", time);
            data.put("send_time", this.sendTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CustomAttachmentParser.buildAttachmentJson(9, data);
    }

    public CustomFileAttachment(JSONObject data) {
        loadJson(data);
    }

    private void loadJson(JSONObject data) {
        this.path = data.getString("path");
        this.md5 = data.getString("md5");
        this.url = data.getString("url");
        // A missing "time" makes getInteger return null and unboxing throw, which fails the
        // constructor; a missing send_time or size reads as 0.
        this.time = data.getInteger("time");
        this.sendTime = data.getLongValue("send_time");
        this.size = data.containsKey("size") ? data.getLong("size").longValue() : 0L;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
