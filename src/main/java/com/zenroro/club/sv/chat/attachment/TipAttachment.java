/*
 * Attachment with code 2001 carrying one "msg" string. setMsg lets code build a tip locally, and
 * buildJson writes it under the same key that parseJson reads.
 */
package com.zenroro.club.sv.chat.attachment;

import com.alibaba.fastjson.JSONObject;

public class TipAttachment extends BaseCustomAttachment {

    private String msg;

    public TipAttachment() {
        super(2001);
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put("msg",msg);
        return data;
    }

    @Override
    protected void parseJson(JSONObject data) {
        this.msg = data.getString("msg");
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
