/*
 * Keeps a system tip's whole data object instead of separate fields. parseJson stores the object
 * it is given, and buildJson hands the same object back, so a tip passes through unchanged
 * whatever keys it carries. Each getter reads one key when called, so the constructor's type
 * decides which getters hold anything useful. A getter whose key is absent returns null or 0
 * instead of failing.
 */
package com.zenroro.club.sv.chat.attachment;

import com.alibaba.fastjson.JSONObject;
import com.zenroro.club.sv.bean.RoomLevelUpTips;
import com.zenroro.club.sv.bean.UpgradeGirlFunction;
import com.zenroro.club.sv.bean.WeekStar;

/**
 * The system tips from account 911, wire types 201 to 231 (see CustomAttachmentParser). Each type
 * fills a few keys of its data object: balances (201), warnings (206, 207, 216, 229), upgrades
 * (208, 209), week star (213), level-up (212), call tips (203, 205), link-mic (223 to 226), match
 * count (220). The getters read those keys; a missing key gives 0, null or "".
 */
public class SystemTipsAttachment extends BaseCustomAttachment {
    /**
     * Starts as an empty object so that getters work before parseJson runs; until then they give
     * null or 0.
     */
    private JSONObject data = new JSONObject();

    public SystemTipsAttachment(int type) {
        super(type);
    }

    @Override
    protected JSONObject buildJson() {
        // Returns the held object itself, not a copy, so changes made to what this returns show up
        // in the getters.
        return data;
    }

    @Override
    protected void parseJson(JSONObject data) {
        // Keeps the caller's reference, so later changes the caller makes to that object show
        // through here as well.
        this.data = data;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the same inherited type as getType.
     */
    public int getTipsType() {
        return type;
    }

    public String getMsg() {
        return data.getString("msg");
    }

    public String getTuid() {
        return data.getString("tuid");
    }

    public int getTargetUid() {
        return data.getIntValue("targetUid");
    }

    public String getAccount() {
        return data.getString("account");
    }

    public int getAccountType() {
        return data.getIntValue("accountType");
    }

    public int getCoin() {
        return data.getIntValue("coin");
    }

    public int getGold() {
        return data.getIntValue("gold");
    }

    public int getBean() {
        return data.getIntValue("bean");
    }

    public String getExtra() {
        return data.getString("extra");
    }

    public WeekStar getWeekStar() {
        // getObject maps the nested weekStar value onto WeekStar and gives null when the key is
        // absent.
        return data.getObject("weekStar", WeekStar.class);
    }

    public int getLevel() {
        return data.getIntValue("level");
    }

    /** Type 212: the data object itself is the level-up notice. */
    public RoomLevelUpTips getLevelUpTips() {
        // Reads the top-level keys of data itself, not a nested value as the other bean getters
        // do.
        return data.toJavaObject(RoomLevelUpTips.class);
    }

    public String getLevelName() {
        return data.getString("levelName");
    }

    /**
     * girlLevel and girlFunction are separate keys mapped onto the same UpgradeGirlFunction type.
     */
    public UpgradeGirlFunction getGirlLevel() {
        return data.getObject("girlLevel", UpgradeGirlFunction.class);
    }

    public UpgradeGirlFunction getGirlFunction() {
        return data.getObject("girlFunction", UpgradeGirlFunction.class);
    }

    /**
     * topLevel is read as a string, while level is read as an int.
     */
    public String getTopLevel() {
        return data.getString("topLevel");
    }

    public String getTitle() {
        return data.getString("title");
    }

    public String getContent() {
        return data.getString("content");
    }

    public String getTips() {
        return data.getString("tips");
    }

    public String getMessage() {
        return data.getString("message");
    }

    public int getNum() {
        return data.getIntValue("num");
    }

    public int getUserCount() {
        return data.getIntValue("userCount");
    }

    public int getScore() {
        return data.getIntValue("score");
    }

    public String getNickname() {
        return data.getString("nickname");
    }

    public String getAvatar() {
        return data.getString("avatar");
    }

    public int getAge() {
        return data.getIntValue("age");
    }

    public int getSex() {
        return data.getIntValue("sex");
    }

    public String getTargetView() {
        return data.getString("targetView");
    }

    public String getTop1Uid() {
        return data.getString("top1Uid");
    }

    public String getTop1Name() {
        return data.getString("top1Name");
    }

    public String getTop1Avatar() {
        return data.getString("top1Avatar");
    }
}
