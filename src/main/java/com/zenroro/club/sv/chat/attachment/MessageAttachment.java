package com.zenroro.club.sv.chat.attachment;

import d.a.a.e_2;

/**
 * Wire type 12 with a single "msg" key.
 */
public class MessageAttachment extends BaseCustomAttachment {

    private String msg;

    public MessageAttachment() {
        super(12);
    }

    @Override
    protected e_2 buildJson() {
        e_2 data = new e_2();
        data.put("msg", msg);
        return data;
    }

    @Override
    protected void parseJson(e_2 data) {
        this.msg = data.j("msg");
    }

    public String getMsg() {
        return msg;
    }
}
