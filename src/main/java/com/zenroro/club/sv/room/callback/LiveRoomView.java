/*
 * Gives room logic a way to drive a live room screen without knowing its class. It covers mute and
 * microphone state, the camera and cover, the loading indicator, and leaving or releasing the
 * room. It also covers dialogs, toasts and system notices, chat and gift display, sharing, likes
 * and ending link-mic. getActivity hands callers the host activity, and isLive, isMuted,
 * isFullScreen and getViewerCount let them query the screen's state.
 */
package com.zenroro.club.sv.room.callback;

import android.app.Activity;
import android.view.View;

import com.zenroro.club.sv.bean.http.RoomShareResponse;
import com.zenroro.club.sv.chatroom.panel.RoomPanel;
import com.zenroro.club.sv.room.bean.RichMessage;

import java.util.List;

public interface LiveRoomView {

    void setMuted(boolean mute);

    boolean isMuted();

    int getViewerCount();

    boolean isLive();

    void refreshCover();

    void switchCamera();

    Activity getActivity();

    /**
     * Registers the RoomPanel that receives room, user and message events for this view.
     */
    void setRoomListener(RoomPanel listener);

    void hideLoading();

    void showLoading();

    void onBack();

    void pauseRoom();

    void releaseRoom();

    void leaveRoom();

    void setSeatState(int seat);

    /**
     * cancelListenr is spelled as declared. Implementers override it under this name.
     */
    void showDialog(boolean cancelable, String hint, String message,
                    View.OnClickListener okListener, final String buttonText,
                    View.OnClickListener cancelListenr);

    void showSystemMessage(String message);

    void showToast(String message);

    void setControlsVisible(boolean visible, View view);

    void appendRichMessages(String type, String effect, List<RichMessage> messages);

    void showGiftAnimation(int gift_id, long uid, int user_num, String username, boolean audience_gift);

    void hideKeyboard();

    boolean isFullScreen();

    void closeDrawer();

    void updateLiveState(boolean isFullScreen, boolean isLandscape, boolean isNeededToRelease, String sn, int info);

    void showShareInfo(int gift_id, RoomShareResponse.RoomShare share_info);

    void showNotice(int type, String ext);

    /** A tap on the room: a like. */
    void sendLike();

    void setMicEnabled(boolean enabled);

    /** Ends the viewer's link-mic. */
    void stopLianMai();
}
