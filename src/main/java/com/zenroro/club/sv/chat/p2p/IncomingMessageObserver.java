/*
 * Receives new chat messages and reacts to some of them before the whole batch goes to the message
 * list. Messages accepted by isMyMessage can trigger gift effects: a gift frame, a win tip and,
 * while the fragment is resumed, the big-gift animation. System-tip messages from session 911 are
 * dispatched by tip type to the fragment's dialogs, warning tips and energy and gold counters.
 * Every message in the batch, handled or not, reaches messageListPanel.onIncomingMessage at the
 * end.
 */
package com.zenroro.club.sv.chat.p2p;

import android.text.TextUtils;

import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.chat.attachment.GiftAttachment;
import com.zenroro.club.sv.chat.attachment.SystemTipsAttachment;
import com.zenroro.club.sv.message.type.MessageType;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.gift.widget.GiftItem;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.helper.MessageContentHelper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

class IncomingMessageObserver implements Observer<List<IMMessage>> {

    final P2PMessageFragment fragment;

    IncomingMessageObserver(P2PMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(List<IMMessage> messages) {
        // Nothing at all, not even the message list, is updated when the batch is null or empty or
        // either panel is missing.
        if (messages == null || messages.isEmpty() || fragment.messageListPanel == null || fragment.inputPanel == null) {
            return;
        }

        for (IMMessage message : messages) {
            // Messages accepted here skip the system-tip checks below because of the continue,
            // whether or not they are gifts.
            if (fragment.messageListPanel.isMyMessage(message)) {
                if (MessageType.fromMessage(message) == MessageType.custom_gift || MessageType.fromMessage(message) == MessageType.custom_sweet_circle_gift) {
                    GiftAttachment giftAttachment = (GiftAttachment) message.getAttachment();
                    UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount());
                    // A gift with no known sender avatar or no gift id shows no effect, although
                    // the message still reaches the list.
                    boolean isSetAvatar = userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar());
                    if (isSetAvatar && giftAttachment.getGiftId() != null) {
                        // The text is built as 送了 + count + 个 + name; a count of 3 and a name X
                        // gives 送了3个X.
                        GiftItem giftItem = new GiftItem(giftAttachment.getGiftId(), "送了" + giftAttachment.getGiftNum() + "个" + giftAttachment.getGiftName(),
                                giftAttachment.getGiftNum(), 0, DomainConfig.buildGiftWebpUrl(giftAttachment.getGiftId()), fragment.sessionAccount,
                                userInfo.getName(), userInfo.getAvatar(), Long.valueOf(System.currentTimeMillis()));
                        fragment.giftFrameManager.add(giftItem);

                        // A win tip appears only when the win coin value is positive.
                        if (giftAttachment.getWinCoin() > 0) {
                            fragment.showGiftWinTips(message.getFromAccount(), userInfo.getName(),
                                    giftAttachment.getGiftNum(), giftAttachment.getGiftName(),
                                    giftAttachment.getWinCoin(), userInfo.getAvatar(), giftAttachment.getGiftId());
                        }

                        // The big-gift animation needs the fragment resumed and the panel present,
                        // while the frame and the win tip above do not.
                        if (fragment.resumed && fragment.bigGiftPanel != null) {
                            fragment.bigGiftPanel.addGift(Integer.valueOf(giftAttachment.getGiftId()), giftAttachment.getSuperGift(), giftAttachment.getGiftNum(),
                                    userInfo.getAvatar(), giftAttachment.getSvgaUrl());
                        }
                    }
                }
                continue;
            }
            // System tips are recognized by session id 911 together with the custom_system_tips
            // type, and the null check keeps equals from being called on null.
            if (message.getSessionId() != null && message.getSessionId().equals("911")
                    && MessageType.fromMessage(message) == MessageType.custom_system_tips) {
                SystemTipsAttachment attachment = (SystemTipsAttachment) message.getAttachment();
                // Type 202 opens the intimacy dialog only when the tip's account, as a string,
                // equals this chat's account. A 202 tip for any other account matches none of the
                // branches below.
                if (attachment.getType() == 202 && !TextUtils.isEmpty(fragment.sessionAccount)
                        && ("" + attachment.getAccount()).equals(fragment.sessionAccount)) {
                    // 亲密度信息
                    fragment.showIntimacyDialog(false);
                } else if (attachment.getType() == 201) {
                    // The account type is saved only when it differs from the current score value;
                    // the counter update below then calls getScore() again.
                    if (SessionState.getInstance().getScore() != attachment.getAccountType()) {
                        LoginManager.getInstance().saveAccountType(attachment.getAccountType());
                    }
                    // The counters change only once energyQMDBean exists.
                    if (fragment.energyQMDBean != null) {
                        int scoreInc;
                        // Score 1 drives the energy counter from coin and score 2 drives it from
                        // bean; any other score leaves it alone. For example, a stored coin of 100
                        // and a tip coin of 130 gives scoreInc 30, plays energyAnim(30) and shows
                        // 130. A stored -1 suppresses the animation, but the new value is still
                        // stored and shown.
                        if (SessionState.getInstance().getScore() == 1) {
                            scoreInc = attachment.getCoin() - fragment.energyQMDBean.getCoin();
                            if (scoreInc != 0 && fragment.energyQMDBean.getCoin() != -1) {
                                fragment.energyAnim(scoreInc);
                            }
                            fragment.energyQMDBean.setCoin(attachment.getCoin());
                            fragment.energyText.setText("" + attachment.getCoin());
                        } else if (SessionState.getInstance().getScore() == 2) {
                            scoreInc = attachment.getBean() - fragment.energyQMDBean.getBean();
                            if (scoreInc != 0 && fragment.energyQMDBean.getBean() != -1) {
                                fragment.energyAnim(scoreInc);
                            }
                            fragment.energyQMDBean.setBean(attachment.getBean());
                            fragment.energyText.setText("" + attachment.getBean());
                        }

                        // Gold follows the same rule for every score: the difference is animated
                        // unless it is zero or the stored gold is -1, and then the new gold is
                        // stored and shown.
                        int goldInc = attachment.getGold() - fragment.energyQMDBean.getGold();
                        if (goldInc != 0 && fragment.energyQMDBean.getGold() != -1) {
                            fragment.goldAnim(goldInc);
                        }
                        fragment.energyQMDBean.setGold(attachment.getGold());
                        fragment.goldText.setText("" + attachment.getGold());
                    }

                } else if (attachment.getType() == 206) {
                    // Types 206, 207, 216 and 229 each create a warning tip for the tip's account
                    // with kinds 1 to 4, and only 216 passes the tip's extra text.
                    MessageContentHelper.createWarnTipsMessage(attachment.getAccount() + "", 1, true, "");
                } else if (attachment.getType() == 207) {
                    MessageContentHelper.createWarnTipsMessage(attachment.getAccount() + "", 2, true, "");
                } else if (attachment.getType() == 216) {
                    MessageContentHelper.createWarnTipsMessage(attachment.getAccount() + "", 3, true, attachment.getExtra());
                } else if (attachment.getType() == 229) {
                    MessageContentHelper.createWarnTipsMessage(attachment.getAccount() + "", 4, true, "");
                } else if (attachment.getType() == 208
                        || attachment.getType() == 209) {
                    // Types 208 and 209 share the upgrade dialog, which receives the whole
                    // attachment.
                    fragment.showUserUpgradeDialog(attachment);
                } else if (attachment.getType() == 213) {
                    fragment.showWeekStarInfo(attachment.getWeekStar());
                } else if (attachment.getType() == 212) {
                    fragment.showLevelUpTips(attachment.getLevelUpTips());
                } else if (attachment.getType() == 217) {
                    // 主播登上周榜第一
                    fragment.showWeekTop1Dialog(attachment.getTop1Uid(), attachment.getTop1Name(), attachment.getTop1Avatar());
                }
            }
        }
        // The list is fed the unchanged batch only after all of the effects above.
        fragment.messageListPanel.onIncomingMessage(messages);
    }
}
