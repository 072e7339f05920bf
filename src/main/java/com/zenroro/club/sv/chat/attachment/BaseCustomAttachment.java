/*
 * Base for the app's custom attachments. toJson wraps a subclass's buildJson data together with
 * the stored code through CustomAttachmentParser, and loadJson passes parsed data to parseJson.
 */
package com.zenroro.club.sv.chat.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息基类
 */

public abstract class BaseCustomAttachment implements MsgAttachment {

    protected int type;

    BaseCustomAttachment(int type) {
        this.type = type;
    }

    public void loadJson(JSONObject object) {
        // Null data, as when a message has no "data" key, skips parsing and leaves the defaults.
        if (object != null) {
            parseJson(object);
        }
    }

    @Override
    public String toJson(boolean b) {
        // The boolean argument is ignored, so the output is the same either way.
        return CustomAttachmentParser.buildAttachmentJson(type, buildJson());
    }

    protected abstract JSONObject buildJson();

    protected abstract void parseJson(JSONObject data);
}
