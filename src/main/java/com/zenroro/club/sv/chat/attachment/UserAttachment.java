package com.zenroro.club.sv.chat.attachment;

import d.a.a.e_2;

/**
 * Wire type 3. The key is "userUID", with uppercase UID, on both sides.
 */
public class UserAttachment extends BaseCustomAttachment {

    private String userUid;

    public UserAttachment() {
        super(3);
    }

    @Override
    protected e_2 buildJson() {
        e_2 data = new e_2();
        data.put("userUID", userUid);
        return data;
    }

    @Override
    protected void parseJson(e_2 data) {
        this.userUid = data.j("userUID");
    }

    public String getUserUid() {
        return userUid;
    }
}
