/*
 * Attachment carrying a BQMMContent object under "bqmm_content", with code 100 by default;
 * fastjson maps the object in both directions.
 */
package com.zenroro.club.sv.chat.attachment;

import com.zenroro.club.sv.bqmm.BQMMContent;
import com.zenroro.club.sv.common.utils.AppLogger;

import com.alibaba.fastjson.JSONObject;

public class BqmmAttachment extends BaseCustomAttachment {

    protected BQMMContent content;

    public BqmmAttachment() {
        super(100);
    }

    /**
     * SweetCircleAttachment uses this to reuse the content field under code 400.
     */
    public BqmmAttachment(int type) {
        super(type);
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put("bqmm_content", content);
        return data;
    }

    @Override
    protected void parseJson(JSONObject data) {
        try {
            // If mapping fails, the error is logged and content keeps its previous value.
            this.content = data.getObject("bqmm_content",BQMMContent.class);
        }catch (Exception e){
            AppLogger.getInstance().error(e);
        }
    }

    public void setContent(BQMMContent content) {
        this.content = content;
    }

    public BQMMContent getContent() {
        return content;
    }
}
