/*
 * Attachment with code 12 carrying one "msg" string. parseJson has no guard, so a missing key
 * leaves msg null.
 */
package com.zenroro.club.sv.chat.attachment;

import com.alibaba.fastjson.JSONObject;

public class MessageAttachment extends BaseCustomAttachment {

    private String msg;

    public MessageAttachment() {
        super(12);
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put("msg", msg);
        return data;
    }

    @Override
    protected void parseJson(JSONObject data) {
        this.msg = data.getString("msg");
    }

    public String getMsg() {
        return msg;
    }
}
