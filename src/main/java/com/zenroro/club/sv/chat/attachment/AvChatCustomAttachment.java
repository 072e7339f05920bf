/*
 * Custom attachment with fixed code 222. It carries an inner type, a general message, separate boy
 * and girl messages and uids, the asking uid and a timeout flag. buildJson and parseJson use the
 * same snake_case keys, and toString echoes them.
 */
package com.zenroro.club.sv.chat.attachment;

import com.alibaba.fastjson.JSONObject;

public class AvChatCustomAttachment extends BaseCustomAttachment {

    /**
     * Holds the inner "type" value from the data object. It is kept apart from the inherited type
     * field, which stays 222 and becomes the outer code.
     */
    private int type2;
    private String msg;
    private String boyMsg;
    private String girlMsg;
    private String boyUid;
    private String girlUid;
    private String askUid;
    private boolean timeout;

    public boolean isTimeout() {
        return timeout;
    }

    public AvChatCustomAttachment() {
        super(222);
    }

    /**
     * Returns the inner "type" value (type2), not the attachment code 222.
     */
    public int getType() {
        return type2;
    }

    public String getAskUid() {
        return askUid;
    }

    public String getBoyUid() {
        return boyUid;
    }

    public String getBoyMsg() {
        return boyMsg;
    }

    public String getGirlMsg() {
        return girlMsg;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put("type", this.type2);
        data.put("msg", this.msg);
        data.put("boy_msg", this.boyMsg);
        data.put("girl_msg", this.girlMsg);

        data.put("boy_uid", this.boyUid);
        data.put("girl_uid", this.girlUid);
        data.put("ask_uid", this.askUid);
        data.put("timeout", this.timeout);
        return data;
    }

    @Override
    protected void parseJson(JSONObject data) {
        try {
            // getInteger returns null for a missing "type", and unboxing that null throws; the
            // empty catch then leaves this field and every later field at its default.
            type2 = data.getInteger("type");
            msg = data.getString("msg");
            boyMsg = data.getString("boy_msg");
            girlMsg = data.getString("girl_msg");
            boyUid = data.getString("boy_uid");
            girlUid = data.getString("girl_uid");
            askUid = data.getString("ask_uid");
            // getBooleanValue yields false when "timeout" is absent.
            timeout = data.getBooleanValue("timeout");
        } catch (Exception e) {
        }
    }

    @Override
    public String toString() {
        return "AVChatCustomAttachment{" +
                "type=" + type2 +
                ", msg='" + msg + '\'' +
                ", boy_msg='" + boyMsg + '\'' +
                ", girl_msg='" + girlMsg + '\'' +
                ", boy_uid='" + boyUid + '\'' +
                ", girl_uid='" + girlUid + '\'' +
                ", ask_uid='" + askUid + '\'' +
                ", timeout=" + timeout +
                '}';
    }
}
