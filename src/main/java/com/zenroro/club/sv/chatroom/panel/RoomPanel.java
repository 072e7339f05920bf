/*
 * Declares the calls a room screen makes on its overlay: keeping the user list (setUsers, addUser,
 * removeUser, findUser by uid), adding chat, system and gift messages, setting counters and
 * balances, showing event, box, red bag and wheel views, and handling back. The interface holds no
 * state. Only isWheelSurfShowing, isRoomLayer and findUser return a value, and every other method
 * is void. Nothing here enforces an order of calls, so any ordering rules belong to the
 * implementation.
 */
package com.zenroro.club.sv.chatroom.panel;

import com.zenroro.club.sv.bean.Event;
import com.zenroro.club.sv.bean.RedBagMsg;
import com.zenroro.club.sv.bean.RoomBox;
import com.zenroro.club.sv.bean.RoomHonor;
import com.zenroro.club.sv.bean.RoomLevelUpTips;
import com.zenroro.club.sv.bean.WeekStar;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.live.manager.MessageType;
import com.zenroro.club.sv.room.bean.RichMessage;
import com.zenroro.club.sv.room.bean.RoomUserInfo;

import java.io.File;
import java.util.List;

/**
 * The layer over a live room (live/LiveRoomFragment): chat list, online users, gifts, boxes, red
 * bags and the room's menus. The room screen drives it through these calls.
 */
public interface RoomPanel {
    void showWheelSurf();

    void showShareMenu();

    void refreshLianMaiList();

    boolean isWheelSurfShowing();

    void dismissLianMaiDialog();

    void resetRoomLayer();

    void addHeart();

    void updateFollowState(int followState);

    void setOnlineCount(int totalCount);

    void setRankInfos(List<String> list);

    void setWatermark(String roomNumber);

    void addUser(RoomUserInfo info, boolean refresh);

    void setMuted(boolean muted);

    void showUserCard(String uid, String nickname, int mystery, File reportFile);

    void showInputPopup(String text);

    void setFirstRechargeVisible(boolean visible);

    void updateGiftPanelBalance(int coin, int coupon, int bagCount, int bagGiftId, boolean refreshBag);

    void updateCouponNumber(long coupon);

    void setUsers(List<RoomUserInfo> list, boolean immediate);

    void removeUser(RoomUserInfo info, boolean refresh);

    void showWinTips(String uid, int strength, int brightness);

    void setRocketCountDown(int countDown);

    void setMasterInfo(String avatar, String nickname);

    /**
     * addChatMessage and addGiftMessage share their first nine parameters in the same order, type
     * through msg. addGiftMessage puts its gift fields between msg and honor, so callers passing
     * arguments by position must keep the two lists aligned when either one changes.
     */
    void addChatMessage(MessageType type, String uid, String nickname, String appface, int level, int costLevel,
                        int rcostLevel, int sex, String msg, RoomHonor honor, int mystery, int barrageStyle);

    void addSystemMessage(MessageType type, String uid, String nickname, String msg);

    void addGiftMessage(MessageType type, String uid, String nickname, String appface, int level, int costLevel,
                        int rcostLevel, int sex, String msg, int giftId, int giftNum, int hitCount, String giftName,
                        int winCoin, int showInChat, RoomHonor honor, int mystery, int bigGiftType, String bigGiftRes);

    void updateEvent(Event event);

    void showRoomBox(RoomBox box);

    void onRoomInfoUpdate();

    RoomUserInfo findUser(String uid);

    /**
     * onUserEnter takes twelve positional parameters, with several ints side by side (level and
     * rcostLevel, showInfo and sceneId, rideId and vipFlag), so the compiler will not catch two of
     * them being swapped.
     */
    void onUserEnter(String uid, int level, int rcostLevel, String nickname, String tags, int showInfo,
                     String svgaUrl, int sceneId, RoomHonor roomHonor, int rideId, int vipFlag, String nobleMsg);

    void showEventLayout(List<Event> list);

    void showGiftWinAnim(int type, List<RichMessage> messages, String appface, String giftId, String uid);

    void showLevelUpTips(RoomLevelUpTips tips);

    void showWeekStarInfo(WeekStar star);

    void onRedBag(RedBagMsg msg);

    void onWheelSurf(ChatRoomUserInfoResponse.WheelSurfBao bao);

    boolean isRoomLayer();

    void showDayGirlGod(String content);

    void handleBack();

    void bindRoom(String chatRoomId, String masterId);
}
