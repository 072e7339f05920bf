/*
 * Extends BqmmAttachment under code 400, adding a SweetCircleDynamic "feed" beside the inherited
 * "bqmm_content"; both keys are written and read together.
 */
package com.zenroro.club.sv.chat.attachment;

import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.bqmm.BQMMContent;
import com.zenroro.club.sv.common.utils.AppLogger;

import com.alibaba.fastjson.JSONObject;

public class SweetCircleAttachment extends BqmmAttachment {

    private SweetCircleDynamic feed;
    public SweetCircleAttachment() {
        super(400);
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put("bqmm_content", content);
        data.put("feed",feed);
        return data;
    }

    @Override
    protected void parseJson(JSONObject data) {
        try {
            // content is read first. If that read throws, feed is not read and keeps its prior
            // value, and the error is only logged.
            this.content = data.getObject("bqmm_content",BQMMContent.class);
            this.feed = data.getObject("feed",SweetCircleDynamic.class);
        }catch (Exception e){
            AppLogger.getInstance().error(e);
        }
    }

    public SweetCircleDynamic getFeed() {
        return feed;
    }

    public void setFeed(SweetCircleDynamic feed) {
        this.feed = feed;
    }
}
