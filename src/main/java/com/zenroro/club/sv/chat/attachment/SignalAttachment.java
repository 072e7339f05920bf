/*
 * Attachment with code 10 that carries no data fields: it writes an empty object and ignores
 * incoming data.
 */
package com.zenroro.club.sv.chat.attachment;

import com.alibaba.fastjson.JSONObject;

public class SignalAttachment extends BaseCustomAttachment {

    public SignalAttachment() {
        super(10);
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject data = new JSONObject();
        return data;
    }

    @Override
    protected void parseJson(JSONObject data) {
    }
}
