/*
 * Holds one gift event so it can be posted and run later. Running it adds an item to the host's
 * gift window manager with the type, gift id, nickname, avatar, gift list, an image URL built from
 * the id, and the current time.
 */
package com.zenroro.club.sv.live;

import android.text.TextUtils;

import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.gift.widget.giftwin.GiftWinItem;

import java.util.List;

class GiftAddTask implements Runnable {

    final int type;
    final String giftId;
    final String nickname;
    final String avatar;
    final java.util.List gifts;
    final LiveRoomFragment owner;

    GiftAddTask(LiveRoomFragment owner, int type, String giftId, String nickname, String avatar, List gifts) {
        this.owner = owner;
        this.type = type;
        this.giftId = giftId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.gifts = gifts;
    }
    @Override
    public void run() {
        // An empty or null gift id looks up the image of gift 0 instead of parsing the text.
        owner.giftWinManager.addItem(
                new GiftWinItem(
                        this.type,
                        "" + this.giftId,
                        "",
                        DomainConfig.buildGiftImageUrl(TextUtils.isEmpty(this.giftId) ? 0 : Integer.valueOf(this.giftId)),
                        this.nickname,
                        Long.valueOf(System.currentTimeMillis()),
                        this.avatar,
                        this.gifts));
    }
}
