/*
 * Attachment with code 3 carrying a single user uid under the "userUID" key, which buildJson and
 * parseJson must spell identically.
 */
package com.zenroro.club.sv.chat.attachment;

import com.alibaba.fastjson.JSONObject;

public class UserAttachment extends BaseCustomAttachment {

    private String userUid;

    public UserAttachment() {
        super(3);
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put("userUID", userUid);
        return data;
    }

    @Override
    protected void parseJson(JSONObject data) {
        this.userUid = data.getString("userUID");
    }

    public String getUserUid() {
        return userUid;
    }
}
