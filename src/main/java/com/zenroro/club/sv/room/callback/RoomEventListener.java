/*
 * Callback interface through which room events reach a listener. These events include room
 * details, system messages, users entering, leaving, being kicked or changing state, connection
 * changes, microphone and seat changes, level changes, uploads, boxes, red bags, events, week-star
 * data and gift wins. Two methods, findUser and isPlaying, answer the caller instead of receiving
 * an event.
 */
package com.zenroro.club.sv.room.callback;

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

public interface RoomEventListener {
    /**
     * Besides honor, level and age, this variant carries payment fields: amount, bank, the pay
     * type codes and a card number.
     */
    public void onRoomInfo(MessageType messageType, String content, String amount,
                           String bank, int status, int payType, int bankPayType, int bankType,String af_cardno,RoomHonor honor, int level, int age);

    /**
     * The fuller room update, carrying title, cover, category tag, room type and status, watch
     * count, the viewer's profile fields and the room sn.
     */
    public void onRoomInfoFull(MessageType messageType, String title, String cover, String cateTag,
                               int roomType, int roomStatus, int inmode, int watchCount, String watchStatus,
                               int level, int age, int showType, String from, int sex,
                               int vip, RoomHonor honor, int role,
                               int isLocation, String sn);

    public void onSystemMessage(MessageType messageType, String name, String tips, String uid);
    public void onUserInfo(RoomUserInfo info, boolean isMe);
    public void onUserListUpdate(List<RoomUserInfo> users, boolean startLive);
    /**
     * Lets the event source look up an already known user by uid. Implementations decide what to
     * return for an unknown uid.
     */
    public RoomUserInfo findUser(String uid);
    /**
     * The uid is a String here, while onUserKicked takes a long uid, so callers convert between
     * the two forms.
     */
    public void onUserEnter(String uid, int seat, int sex, String name,
                            String user_head,int usertype,String tips,int prevage,RoomHonor raccoon,int user_level,
                            int anchor_level,String oid) ;
    public void onUserKicked(long uid);
    public void onUserLeave(String uid);
    public void onUserStateChange(RoomUserInfo info, boolean applyStatusChange);


    public void onPropertyChange(final String rate, final String duration);
    public void onEventList(final List<String> events);
    public void onMicState(String open_mic, int surplus, int micUsed);
    public void onCountChange(final int count);
    public void onStop3();
    public void onStart();
    public void onReset();
    /**
     * onDisconnected and onConnected report the connection state as a pair.
     */
    public void onDisconnected();
    public void onConnected();
    public void onFileUploaded(String url, String afterUrl, int maxUpload, File file);
    public void onNotice(String countDownText);
    public void setLoading(boolean isLoading);
    public void setActive(boolean active);
    void onSeatChange(int place);
    void onLevelChange(int nowLevel);

    void clearChat();

    public void onRefresh();

    boolean isPlaying();

    public void onWheelSurf(ChatRoomUserInfoResponse.WheelSurfBao wheelSurfBao);

    public void onRoomBox(RoomBox box);

    public void onRedBag(RedBagMsg redBagMsg);

    public void onEvent(Event event);

    void showEventLayout(List<Event> event);

    void showLevelUpTips(RoomLevelUpTips tips);

    void showWeekStarInfo(WeekStar weekStar);

    /**
     * is_me marks whether the seat update concerns the current user.
     */
    void onSeatUpdate(int userLevel,int tar_seat,int end_seat,int action,boolean is_me);

    void showGiftWinAnim(int effect,List<RichMessage> messages,String countLimit,String winAmount,String giftImage);
}
