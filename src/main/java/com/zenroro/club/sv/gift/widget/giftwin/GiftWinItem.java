package com.zenroro.club.sv.gift.widget.giftwin;

import com.zenroro.club.sv.room.bean.RichMessage;

import java.util.List;

/**
 * One "lucky win" notice for a gift: its banner style (type), the gift and its picture, the
 * sender, and the coloured text pieces that tell what was won.
 */
public class GiftWinItem {
    private final int type;
    private final String giftId;
    private final String content;
    private final String giftImage;
    private final String nickname;
    private final long time;
    private final String avatar;
    private final List<RichMessage> messages;

    public GiftWinItem(int type, String giftId, String content, String giftImage, String nickname,
                       long time, String avatar, List<RichMessage> messages) {
        this.type = type;
        this.giftId = giftId;
        this.content = content;
        this.giftImage = giftImage;
        this.nickname = nickname;
        this.time = time;
        this.avatar = avatar;
        this.messages = messages;
    }

    public String getContent() {
        return content;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<RichMessage> getMessages() {
        return messages;
    }
}
