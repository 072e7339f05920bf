package com.zenroro.club.sv.gift.widget;

/**
 * One gift to show in a gift banner: who sent it, what, how many, and the combo count so far.
 */
public class GiftItem {
    private final String giftId;
    private final String content;
    private final int giftNum;
    private final int hitCount;
    private final String giftImage;
    private final String uid;
    private final String nickname;
    private final String avatar;
    private final long time;

    public GiftItem(String giftId, String content, int giftNum, int hitCount, String giftImage,
                    String uid, String nickname, String avatar, long time) {
        this.giftId = giftId;
        this.content = content;
        this.giftNum = giftNum;
        this.hitCount = hitCount;
        this.giftImage = giftImage;
        this.uid = uid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getHitCount() {
        return hitCount;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /** Same sender and same gift: the later one adds to the banner that shows the earlier. */
    public boolean sameGift(GiftItem other) {
        return other != null && equal(uid, other.uid) && equal(giftId, other.giftId);
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
