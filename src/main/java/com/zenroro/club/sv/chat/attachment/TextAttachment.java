/*
 * Attachment with code 7 carrying text content plus an int "time" and a long "send_time" value,
 * all written and read under the same keys.
 */
package com.zenroro.club.sv.chat.attachment;

import com.alibaba.fastjson.JSONObject;

public class TextAttachment extends BaseCustomAttachment {

    private String content;
    private int time;
    private long sendTime;

    public TextAttachment() {
        super(7);
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put("content", content);
        data.put("time", time);
        data.put("send_time", this.sendTime);
        return data;
    }

    @Override
    protected void parseJson(JSONObject data) {
        // Missing keys give null content and 0 for time and send_time, because getIntValue and
        // getLongValue default to 0.
        this.content = data.getString("content");
        this.time = data.getIntValue("time");
        this.sendTime = data.getLongValue("send_time");
    }

    public long getSendTime() {
        return sendTime;
    }

    public int getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
