/*
 * Attachment with code 13 that carries no fields: it writes an empty data object and ignores any
 * data it receives.
 */
package com.zenroro.club.sv.chat.attachment;

import com.alibaba.fastjson.JSONObject;

public class PingAttachment extends BaseCustomAttachment {

    public PingAttachment() {
        super(13);
    }

    @Override
    protected JSONObject buildJson() {
        return new JSONObject();
    }

    @Override
    protected void parseJson(JSONObject data) {
    }
}
