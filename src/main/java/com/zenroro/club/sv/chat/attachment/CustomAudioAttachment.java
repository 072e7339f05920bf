/*
 * Voice attachment extending the SDK's AudioAttachment that adds int time and long send_time
 * values. It serializes itself into the code-8 envelope, which CustomAttachmentParser sends back
 * to the JSONObject constructor.
 */
package com.zenroro.club.sv.chat.attachment;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;

import com.alibaba.fastjson.JSONObject;

public class CustomAudioAttachment extends AudioAttachment {
    /**
     * Backs the overridden getDuration and setDuration, and is the duration field that toJson and
     * loadJson write and read under "duration".
     */
    private long duration;
    private int time;
    private long sendTime;

    public CustomAudioAttachment() {
        super();
    }

    public int getTime() {
        return time;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String toJson(boolean first) {
        JSONObject data = new JSONObject();
        try {
            // The local path is written only when first is false and the path is non-empty. md5 is
            // likewise written only when non-empty, while url, size, duration, time and send_time
            // are always written.
            if (!first && !TextUtils.isEmpty(path)) {
                data.put("path", path);
            }

            if (!TextUtils.isEmpty(md5)) {
                data.put("md5", md5);
            }

            data.put("url", url);
            data.put("size", size);
            data.put("duration", duration);
            data.put("time", time);
            data.put("send_time", this.sendTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Type 8 must stay equal to the parser case that calls the JSONObject constructor.
        return CustomAttachmentParser.buildAttachmentJson(8, data);
    }

    public CustomAudioAttachment(JSONObject data) {
        loadJson(data);
    }

    private void loadJson(JSONObject data) {
        this.path = data.getString("path");
        this.md5 = data.getString("md5");
        this.url = data.getString("url");
        // getLong and getInteger return null for a missing "duration" or "time", and unboxing that
        // null throws. A missing send_time reads as 0, and a missing size is set to 0.
        this.duration = data.getLong("duration");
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
