/*
 * Fallback for codes that the parser does not recognise. It stores the data as a string and
 * reparses that string on output.
 */
package com.zenroro.club.sv.chat.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 未识别类型的消息，保留原始 data JSON
 */

public class RawJsonAttachment extends BaseCustomAttachment {

    private String json;
    public RawJsonAttachment() {
        // The incoming outer code is not stored, so toJson writes code 0.
        super(0);
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject object = null;
        // If reparsing throws, null is returned, and only the code is written.
        try {
            object = JSON.parseObject(json);
        } catch (Exception e) {
        }
        return object;
    }

    @Override
    protected void parseJson(JSONObject data) {
        json = data.toJSONString();
    }
}
