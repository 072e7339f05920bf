/*
 * Attachment with code 51 carrying one "msg" string, which is written and read under the same key.
 * Parsing failures are logged and leave msg unset.
 */
package com.zenroro.club.sv.chat.attachment;

import com.zenroro.club.sv.common.utils.AppLogger;

import com.alibaba.fastjson.JSONObject;

public class NoticeAttachment extends BaseCustomAttachment {

    private String msg;

    public NoticeAttachment() {
        super(51);
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put("msg",msg);
        return data;
    }

    @Override
    protected void parseJson(JSONObject data) {
        try {
            this.msg = data.getString("msg");
        }catch (Exception e){
            AppLogger.getInstance().error(e);
        }
    }

    public String getMsg() {
        return msg;
    }
}
