/*
 * Attachment with code 11 that carries no data fields: it writes an empty object and ignores
 * incoming data.
 */
package com.zenroro.club.sv.chat.attachment;

import com.alibaba.fastjson.JSONObject;

public class SignalAckAttachment extends BaseCustomAttachment {

    public SignalAckAttachment() {
        super(11);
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
