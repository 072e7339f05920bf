/*
 * Turns incoming gift messages into gift effects on the owner's widgets. A message is handled only
 * when its session id equals owner.getAccountId(), its type is custom_gift or
 * custom_sweet_circle_gift, its sender has user info with an avatar, and its gift id is non-null.
 * Such a gift is queued on giftHelper as a GiftItem stamped with the current time, then passed to
 * bigGiftPanel if that exists. When the attachment reports a positive win coin, the win is also
 * shown as tips on the panel or forwarded to sessionListener.
 */
package com.zenroro.club.sv.m.avchat;

import android.text.TextUtils;

import com.zenroro.club.sv.chat.attachment.GiftAttachment;
import com.zenroro.club.sv.message.type.MessageType;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.gift.widget.GiftAnimationQueue;
import com.zenroro.club.sv.gift.widget.GiftItem;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

/**
 * 礼物消息观察者
 */
class GiftMessageObserver implements Observer<List<IMMessage>> {
    final AvChatCallController owner;


    GiftMessageObserver(AvChatCallController owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(List<IMMessage> imMessages) {
        // A null or empty batch does nothing.
        if (imMessages != null && !imMessages.isEmpty()) {
            for (IMMessage message : imMessages) {
                // A message from any other session, or with a null session id, is skipped.
                if (!(message.getSessionId() != null && message.getSessionId().equals(owner.getAccountId()))) {
                    continue;
                }

                // Only custom_gift and custom_sweet_circle_gift messages are handled; others are skipped.
                if (MessageType.fromMessage(message) == MessageType.custom_gift || MessageType.fromMessage(message) == MessageType.custom_sweet_circle_gift) {
                    GiftAttachment attachment = (GiftAttachment) message.getAttachment();
                    UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount());
                    // A sender with no user info or an empty avatar is dropped, so the queue, the
                    // win handling and the panel all skip the message.
                    boolean ret = (info != null && !TextUtils.isEmpty(info.getAvatar()));
                    if (ret) {
                        // A null gift id also skips the message, because the id feeds the
                        // GiftItem, the webp URL and the panel call.
                        if (attachment.getGiftId() != null) {
                            GiftAnimationQueue giftQueue = owner.giftHelper;
                            GiftItem giftItem = new GiftItem(attachment.getGiftId(),
                                    "送了" + attachment.getGiftNum() + "个" + attachment.getGiftName(),
                                    attachment.getGiftNum(), 0,
                                    DomainConfig.buildGiftWebpUrl(attachment.getGiftId()),
                                    info.getAccount(), info.getName(), info.getAvatar(), System.currentTimeMillis());
                            // 添加礼物到队列
                            giftQueue.add(giftItem);

                            //礼物暴击
                            if (attachment.getWinCoin() > 0) {
                                // A sender account equal to SessionState's getSex() as a string
                                // sends the win to the panel's tips, and any other sender goes to
                                // sessionListener. A null target is skipped.
                                if (message.getFromAccount().equals(String.valueOf(SessionState.getInstance().getSex()))) {
                                    if (owner.bigGiftPanel != null) {
                                        owner.bigGiftPanel.showWinTips(attachment.getGiftName(), attachment.getGiftNum(), attachment.getWinCoin());
                                    }
                                } else {
                                    if (owner.sessionListener != null)
                                        owner.sessionListener.onGiftReceived(message.getFromAccount(), info.getName(), attachment.getGiftNum(), attachment.getGiftName(), attachment.getWinCoin(), info.getAvatar(), attachment.getGiftId());
                                }
                            }

                            if (owner.bigGiftPanel != null) {
                                owner.bigGiftPanel.addGift(Integer.valueOf(attachment.getGiftId()), attachment.getSuperGift(), attachment.getGiftNum(), info.getAvatar(), attachment.getSvgaUrl());
                            }
                        }
                    }
                }
            }
        }
    }
}
