/*
 * Keeps process-wide state for the current audio/video call in a lazily created singleton: call
 * data, peer id, chat type, call state, timing, views and flags. Callers set fields as the call
 * progresses and read them back elsewhere. clear() resets the fields and also drops the singleton.
 * The next getInstance() then builds a new object, while any reference kept from before still
 * points at the cleared one.
 */
package com.zenroro.club.sv.m.avchat;

import android.os.SystemClock;
import android.widget.FrameLayout;

import com.zenroro.club.sv.bean.http.ReportResponse;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.message.type.CallState;
import com.zenroro.club.sv.msg.avchat.widgets.AVChatHuatiFloatView;
import com.netease.nim.uikit.bean.IMGiftBean;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import java.util.List;

public class AVChatCache {

    private AVChatData avChatData;
    private int chatType;
    private AVChatHuatiFloatView floatView;
    private boolean isInComing = false;
    private String receiverId;
    private List<IMGiftBean.IMGift> giftList;
    private boolean callEstablished = false;
    private FrameLayout localView;
    private boolean speakerOn = false;
    private boolean allowed = true;
    private boolean busy = false;
    /**
     * This is the single shared instance; clear() sets it to null, so a later getInstance()
     * creates a fresh one.
     */
    private static AVChatCache instance;
    private long startTime;
    private CallState callType = CallState.INVALID;
    private boolean dialing = false;
    private int callIndex;
    private ReportResponse.ReportContent reportContent;

    private AVChatCache() {
    }

    /**
     * The second null check inside the class lock stops a thread that waited on the lock from
     * replacing an instance another thread has just created.
     */
    public static AVChatCache getInstance() {
        if (null == instance) {
            synchronized (AVChatCache.class) {
                if (null == instance) {
                    instance = new AVChatCache();
                }
            }
        }

        return instance;
    }

    /**
     * 清除缓存
     */
    public void clear() {
        AppLogger.getInstance().log("clearCache---receiverId:" + receiverId);
        avChatData = null;
        // After clear, chatType holds the SDK's UNKNOWN value rather than the field's initial 0.
        chatType = AVChatType.UNKNOWN.getValue();
        receiverId = null;
        callEstablished = false;
        // Zero marks the start time as unset, so the next getStartTime() restarts the clock.
        startTime = 0;
        giftList = null;
        busy = false;
        dialing = false;
        // speakerOn, allowed, isInComing and callIndex are not reset here; dropping the instance
        // means the next getInstance() starts them from their field defaults instead.
        instance = null;
        localView = null;
        floatView = null;
        reportContent = null;
        callType = CallState.INVALID;
    }

    /**
     * 设置音视频通话的数据
     */
    public void setAvChatData(AVChatData avChatData) {
        this.avChatData = avChatData;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void setReceiverId(String receiverId) {
        AppLogger.getInstance().log("setReceiverId---receiverId:" + receiverId);
        this.receiverId = receiverId;
    }

    public void setStartTime(long time) {
        this.startTime = time;
    }

    public void setCallEstablished(boolean callEstablished) {
        this.callEstablished = callEstablished;
    }

    public CallState getCallType() {
        return callType;
    }

    public void setCallType(CallState callType) {
        this.callType = callType;
    }

    public AVChatData getAvChatData() {
        return avChatData;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public int getChatType() {
        return chatType;
    }

    public void setSpeakerOn(boolean speakerOn) {
        this.speakerOn = speakerOn;
    }

    public void setLocalView(FrameLayout localView) {
        this.localView = localView;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public boolean isCallEstablished() {
        return callEstablished;
    }

    public FrameLayout getLocalView() {
        return localView;
    }

    /**
     * Reports busy when either flag is set, so setBusy(false) alone does not clear it while
     * dialing is true.
     */
    public boolean isBusy() {
        return busy || dialing;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setFloatView(AVChatHuatiFloatView floatView) {
        this.floatView = floatView;
    }

    public AVChatHuatiFloatView getFloatView() {
        return floatView;
    }

    // lazily starts the clock on first read
    public long getStartTime() {
        // A stored 0, whether never set, cleared by clear() or passed to setStartTime(0), is
        // replaced by the current elapsedRealtime. For example, a first read at 5000 ms returns
        // 5000 and keeps it for later reads.
        if (startTime == 0) {
            startTime = SystemClock.elapsedRealtime();
        }

        return startTime;
    }

    @Override
    public String toString() {
        // Includes isInComing, which no method in this class changes, so it always prints false.
        return "AVChatDataCache=[" + (null != avChatData ? avChatData.toString() : "avChatData = null") + ","
                + "receiverId=" + receiverId + "," + "mIsInComingCall=" + isInComing + "," + "isCallEstablished="
                + callEstablished;
    }

    public void setCallIndex(int callIndex) {
        this.callIndex = callIndex;
    }

}
