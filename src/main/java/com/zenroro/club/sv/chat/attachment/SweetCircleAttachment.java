package com.zenroro.club.sv.chat.attachment;

import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.bqmm.BQMMContent;
import com.zenroro.club.sv.common.utils.AppLogger;

import d.a.a.e_2;

/**
 * Wire type 400 through BqmmAttachment(int). Both methods repeat "bqmm_content" and add "feed".
 */
public class SweetCircleAttachment extends BqmmAttachment {

    private SweetCircleDynamic feed;
    public SweetCircleAttachment() {
        super(400);
    }

    @Override
    protected e_2 buildJson() {
        e_2 data = new e_2();
        data.put("bqmm_content", content);
        data.put("feed",feed);
        return data;
    }

    @Override
    protected void parseJson(e_2 data) {
        try {
            // If this read throws, feed is not read and keeps its previous value.
            this.content = data.b("bqmm_content",BQMMContent.class);
            this.feed = data.b("feed",SweetCircleDynamic.class);
        }catch (Exception e){
            AppLogger.getInstance().logException(e);
        }
    }

    public SweetCircleDynamic getFeed() {
        return feed;
    }

    public void setFeed(SweetCircleDynamic feed) {
        this.feed = feed;
    }
}
