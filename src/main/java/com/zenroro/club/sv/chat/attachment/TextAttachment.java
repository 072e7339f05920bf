package com.zenroro.club.sv.chat.attachment;

import d.a.a.e_2;

/**
 * Wire type 7. Keys "content", "time" and "send_time" must match between buildJson and parseJson.
 */
public class TextAttachment extends BaseCustomAttachment {

    private String content;
    private int time;
    private long sendTime;

    public TextAttachment() {
        super(7);
    }

    @Override
    protected e_2 buildJson() {
        e_2 data = new e_2();
        data.put("content", content);
        data.put("time", time);
        data.put("send_time", this.sendTime);
        return data;
    }

    @Override
    protected void parseJson(e_2 data) {
        // There is no try/catch here, so a failure reaches CustomAttachmentParser.parse, which
        // logs it.
        this.content = data.j("content");
        this.time = data.d("time");
        this.sendTime = data.i("send_time");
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
