package com.zenroro.club.sv.chat.attachment;

import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;

import d.a.a.e_2;

/**
 * Wire type 401. It parses all gift fields and then "feed".
 */
public class SweetCircleGiftAttachment extends GiftAttachment {

    private SweetCircleDynamic feed;

    public SweetCircleGiftAttachment() {
        super(401);
    }

    @Override
    protected e_2 buildJson() {
        e_2 data = new e_2();
        return data;
    }

    @Override
    protected void parseJson(e_2 data) {
        super.parseJson(data);
        // There is no try/catch here. A failure in super.parseJson skips this line and reaches the
        // parser.
        this.feed = data.b("feed",SweetCircleDynamic.class);
    }

    public SweetCircleDynamic getFeed() {
        return feed;
    }
}
