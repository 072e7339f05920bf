package com.zenroro.club.sv.chat.attachment;

import d.a.a.a_2;
import d.a.a.e_2;

/**
 * 未识别类型的消息，保留原始 data JSON
 */

public class RawJsonAttachment extends BaseCustomAttachment {

    /**
     * The data object kept as text. toJson sends it back under type 0.
     */
    private String json;
    public RawJsonAttachment() {
        super(0);
    }

    @Override
    protected e_2 buildJson() {
        e_2 object = null;
        try {
            // Returns null when json is null or unparseable. buildAttachmentJson then leaves out
            // "data".
            object = a_2.b(json);
        } catch (Exception e) {
        }
        return object;
    }

    @Override
    protected void parseJson(e_2 data) {
        json = data.toJSONString();
    }
}
