package com.zenroro.club.sv.chat.attachment;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import d.a.a.e_2;

/**
 * Same pattern as CustomAudioAttachment, but with envelope type 9 and no duration.
 */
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
        e_2 data = new e_2();
        try {
            // path is written only when first is false and path is non-empty.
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
        // Type 9 must stay equal to the matching parser case.
        return CustomAttachmentParser.buildAttachmentJson(9, data);
    }

    public CustomFileAttachment(e_2 data) {
        loadJson(data);
    }

    private void loadJson(e_2 data) {
        this.path = data.j("path");
        this.md5 = data.j("md5");
        this.url = data.j("url");
        this.time = data.e("time");
        this.sendTime = data.i("send_time");
        // A missing "size" key gives 0.
        this.size = data.containsKey("size") ? data.h("size").longValue() : 0L;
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
