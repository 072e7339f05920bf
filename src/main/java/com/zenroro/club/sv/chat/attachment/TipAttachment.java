package com.zenroro.club.sv.chat.attachment;

import d.a.a.e_2;

/**
 * Wire type 2001 with a single "msg" key.
 */
public class TipAttachment extends BaseCustomAttachment {

    private String msg;

    public TipAttachment() {
        super(2001);
    }

    @Override
    protected e_2 buildJson() {
        e_2 data = new e_2();
        data.put("msg",msg);
        return data;
    }

    @Override
    protected void parseJson(e_2 data) {
        this.msg = data.j("msg");
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
