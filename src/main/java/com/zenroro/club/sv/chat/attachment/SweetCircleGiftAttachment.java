/*
 * Gift attachment under code 401. It parses the usual gift fields through GiftAttachment and then
 * reads a SweetCircleDynamic from "feed".
 */
package com.zenroro.club.sv.chat.attachment;

import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;

import com.alibaba.fastjson.JSONObject;

public class SweetCircleGiftAttachment extends GiftAttachment {

    private SweetCircleDynamic feed;

    public SweetCircleGiftAttachment() {
        super(401);
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject data = new JSONObject();
        return data;
    }

    @Override
    protected void parseJson(JSONObject data) {
        super.parseJson(data);
        // This runs after super.parseJson, so the gift fields are already set even if this read
        // throws.
        this.feed = data.getObject("feed",SweetCircleDynamic.class);
    }

    public SweetCircleDynamic getFeed() {
        return feed;
    }
}
