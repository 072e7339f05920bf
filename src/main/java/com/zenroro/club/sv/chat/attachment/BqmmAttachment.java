package com.zenroro.club.sv.chat.attachment;

import com.zenroro.club.sv.bqmm.BQMMContent;
import com.zenroro.club.sv.common.utils.AppLogger;

import d.a.a.e_2;

/**
 * Default wire type 100. Subclasses pass their own type through the int constructor.
 */
public class BqmmAttachment extends BaseCustomAttachment {

    protected BQMMContent content;

    public BqmmAttachment() {
        super(100);
    }

    public BqmmAttachment(int type) {
        super(type);
    }

    @Override
    protected e_2 buildJson() {
        e_2 data = new e_2();
        data.put("bqmm_content", content);
        return data;
    }

    @Override
    protected void parseJson(e_2 data) {
        try {
            // On failure the error is logged and content keeps its previous value.
            this.content = data.b("bqmm_content",BQMMContent.class);
        }catch (Exception e){
            AppLogger.getInstance().logException(e);
        }
    }

    public void setContent(BQMMContent content) {
        this.content = content;
    }

    public BQMMContent getContent() {
        return content;
    }
}
