/*
 * Gift message under code 2, or under the code a subclass passes. It carries the gift id, name,
 * picture, count and sender sex label, plus winCoin, multiple, bean, a supergift flag and an svga
 * URL. Some JSON keys differ from the field names in case ("giftID", "supergift", "svgaurl"), and
 * buildJson and parseJson must keep the same spellings.
 */
package com.zenroro.club.sv.chat.attachment;

import com.alibaba.fastjson.JSONObject;

public class GiftAttachment extends BaseCustomAttachment {

    private String giftId;
    private int sexLabel;
    private int giftNum;	//送礼数量
    private int winCoin;
    private int multiple;
    private int bean;
    private String giftName;
    private String pic;
    private int superGift;
    private String svgaUrl;

    public GiftAttachment() {
        super(2);
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put("giftID", this.giftId);
        data.put("sexLabel", sexLabel);
        data.put("giftNum", giftNum);
        data.put("winCoin",winCoin);
        data.put("multiple",multiple);
        data.put("bean", bean);
        data.put("giftName", this.giftName);
        data.put("pic",this.pic);
        data.put("supergift",this.superGift);
        data.put("svgaurl",this.svgaUrl);
        return data;
    }

    @Override
    protected void parseJson(JSONObject data) {
        // There is no try block here. A missing string key gives null, and getIntValue gives 0 for
        // a missing number, so absent counts read as 0.
        this.giftId = data.getString("giftID");
        this.sexLabel = data.getIntValue("sexLabel");
        this.giftNum = data.getIntValue("giftNum");
        this.winCoin = data.getIntValue("winCoin");
        this.multiple = data.getIntValue("multiple");
        this.bean = data.getIntValue("bean");
        this.giftName = data.getString("giftName");
        this.pic = data.getString("pic");
        this.superGift = data.getIntValue("supergift");
        this.svgaUrl = data.getString("svgaurl");
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        // A count of 0, as from a message without "giftNum", is reported as 1. For example, a
        // parsed giftNum of 0 returns 1, and a giftNum of 3 returns 3.
        return giftNum == 0 ? 1 : giftNum;
    }

    public String getPic() {
        return pic;
    }

    public int getSexLabel() {
        return sexLabel;
    }

    public int getSuperGift() {
        return superGift;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    /**
     * Lets subclasses such as SweetCircleGiftAttachment (401) reuse the gift fields under their
     * own code.
     */
    public GiftAttachment(int type) {
        super(type);
    }

    public void setSexLabel(int sexLabel) {
        this.sexLabel = sexLabel;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public int getWinCoin() {
        return winCoin;
    }

    public int getBean() {
        return bean;
    }

    public void setGiftNum(int giftNum){
        this.giftNum = giftNum;
    }
}
