package com.zenroro.club.sv.chat.attachment;

import com.zenroro.club.sv.common.utils.AppLogger;

import d.a.a.e_2;

/**
 * Wire type 51 with a single "msg" key.
 */
public class NoticeAttachment extends BaseCustomAttachment {

    private String msg;

    public NoticeAttachment() {
        super(51);
    }

    @Override
    protected e_2 buildJson() {
        e_2 data = new e_2();
        data.put("msg",msg);
        return data;
    }

    @Override
    protected void parseJson(e_2 data) {
        try {
            this.msg = data.j("msg");
        }catch (Exception e){
            AppLogger.getInstance().logException(e);
        }
    }

    public String getMsg() {
        return msg;
    }
}
