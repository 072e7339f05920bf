// Stand-in for the NetEase NIM SDK's AVChatManager: a device stand-in for calls. call / accept / hang-up run through the
// calling sequence and call the observers back on the main looper; no audio or video is captured, sent or drawn.
// The other side of a call is played through the public peer methods below (receiveCall, peerAnswer, peerHangUp).
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.LocalMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class AVChatManager {
    /** Answered by a request that names no current call, or made while signed out. */
    static final int CODE_NO_CALL = 404;

    private static final AVChatManager INSTANCE = new AVChatManager();
    private static final AtomicLong CHAT_IDS = new AtomicLong(System.currentTimeMillis());

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AVChatStateObserver> stateObservers = new ArrayList<>();
    private final List<Observer<AVChatData>> incomingObservers = new ArrayList<>();
    private final List<Observer<AVChatCalleeAckEvent>> calleeAckObservers = new ArrayList<>();
    private final List<Observer<AVChatCommonEvent>> hangUpObservers = new ArrayList<>();
    private final List<Observer<Long>> timeoutObservers = new ArrayList<>();
    private final List<Observer<AVChatOnlineAckEvent>> onlineAckObservers = new ArrayList<>();
    private final List<Observer<Integer>> localPhoneObservers = new ArrayList<>();

    private AVChatData current;
    private boolean outgoing;
    private long connectedAt;
    private boolean rtcEnabled;
    private boolean videoEnabled;
    private boolean previewing;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean speaker;
    private AVChatCameraCapturer capturer;
    private AVChatParameters parameters = new AVChatParameters();

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    // ---- the calling sequence ----

    /** Calls the account: the call gets an id and the callback its data; the callee answers through peerAnswer. */
    public synchronized void call2(String account, AVChatType type, AVChatNotifyOption option, AVChatCallback<AVChatData> callback) {
        if (NIMClient.getStatus() != StatusCode.LOGINED || current != null) {
            fail(callback, CODE_NO_CALL);
            return;
        }
        current = new AVChatData(CHAT_IDS.incrementAndGet(), account, type, option == null ? null : option.extendMessage);
        outgoing = true;
        connectedAt = 0;
        final AVChatData data = current;
        handler.post(() -> callback.onSuccess(data));
    }

    /** Accepts the incoming call with that id: both sides join and the state observers hear the call established. */
    public synchronized void accept2(long chatId, AVChatCallback<Void> callback) {
        if (current == null || current.getChatId() != chatId || outgoing) {
            fail(callback, CODE_NO_CALL);
            return;
        }
        handler.post(() -> callback.onSuccess(null));
        establish();
    }

    /** Ends (or refuses) the call with that id; the call's record is saved in the chat with the other account. */
    public synchronized void hangUp2(long chatId, AVChatCallback<Void> callback) {
        if (current == null || current.getChatId() != chatId) {
            fail(callback, CODE_NO_CALL);
            return;
        }
        AVChatRecordState state = connectedAt > 0 ? AVChatRecordState.Success
                : outgoing ? AVChatRecordState.Canceled : AVChatRecordState.Rejected;
        end(state, outgoing ? LocalIm.account : current.getAccount());
        handler.post(() -> callback.onSuccess(null));
        for (final AVChatStateObserver observer : new ArrayList<>(stateObservers)) {
            handler.post(observer::onLeaveChannel);
        }
    }

    // ---- the other side of the call (entry points for a peer or the backend stand-in) ----

    /** The account calls this one with its extra: the incoming-call observers get the call, which accept2 or hangUp2 answers. */
    public synchronized AVChatData receiveCall(String fromAccount, AVChatType type, String extra) {
        if (current != null) {
            return null;
        }
        current = new AVChatData(CHAT_IDS.incrementAndGet(), fromAccount, type, extra);
        outgoing = false;
        connectedAt = 0;
        final AVChatData data = current;
        for (final Observer<AVChatData> observer : new ArrayList<>(incomingObservers)) {
            handler.post(() -> observer.onEvent(data));
        }
        return data;
    }

    /** The callee of this account's call agrees (the call is established) or rejects it (the call ends). */
    public synchronized void peerAnswer(boolean agree) {
        if (current == null || !outgoing) {
            return;
        }
        final AVChatCalleeAckEvent event = new AVChatCalleeAckEvent(current.getChatId(), current.getAccount(),
                agree ? AVChatEventType.CALLEE_ACK_AGREE : AVChatEventType.CALLEE_ACK_REJECT);
        for (final Observer<AVChatCalleeAckEvent> observer : new ArrayList<>(calleeAckObservers)) {
            handler.post(() -> observer.onEvent(event));
        }
        if (agree) {
            establish();
        } else {
            end(AVChatRecordState.Rejected, LocalIm.account);
        }
    }

    /** The other account hangs up: the hang-up observers hear it and the call ends. */
    public synchronized void peerHangUp() {
        if (current == null) {
            return;
        }
        final AVChatCommonEvent event = new AVChatCommonEvent(current.getChatId(), current.getAccount(), System.currentTimeMillis());
        final String peer = current.getAccount();
        AVChatRecordState state = connectedAt > 0 ? AVChatRecordState.Success : AVChatRecordState.Missed;
        end(state, outgoing ? LocalIm.account : peer);
        for (final Observer<AVChatCommonEvent> observer : new ArrayList<>(hangUpObservers)) {
            handler.post(() -> observer.onEvent(event));
        }
        for (final AVChatStateObserver observer : new ArrayList<>(stateObservers)) {
            handler.post(() -> observer.onUserLeave(peer, 0));
        }
    }

    private void establish() {
        connectedAt = System.currentTimeMillis();
        final String peer = current.getAccount();
        for (final AVChatStateObserver observer : new ArrayList<>(stateObservers)) {
            handler.post(() -> {
                observer.onJoinedChannel(200, null, null, 0);
                observer.onUserJoined(peer);
                observer.onCallEstablished();
            });
        }
    }

    /** Clears the call and keeps its record as an avchat message in the chat with the other account. */
    private void end(AVChatRecordState state, String fromAccount) {
        int seconds = connectedAt > 0 ? (int) ((System.currentTimeMillis() - connectedAt) / 1000) : 0;
        LocalMessage record = new LocalMessage(null, current.getAccount(), SessionTypeEnum.P2P, MsgTypeEnum.avchat, fromAccount);
        record.setAttachment(new AVChatAttachment(current.getChatType(), state, seconds));
        record.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocal(record, true);
        current = null;
        connectedAt = 0;
    }

    private <T> void fail(final AVChatCallback<T> callback, final int code) {
        handler.post(() -> callback.onFailed(code));
    }

    // ---- observers ----

    public synchronized void observeAVChatState(AVChatStateObserver observer, boolean register) {
        register(stateObservers, observer, register);
    }

    public synchronized void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        register(incomingObservers, observer, register);
    }

    public synchronized void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        register(calleeAckObservers, observer, register);
    }

    public synchronized void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        register(hangUpObservers, observer, register);
    }

    /** No call times out in the stand-in: the observers are kept but never called. */
    public synchronized void observeTimeoutNotification(Observer<Long> observer, boolean register) {
        register(timeoutObservers, observer, register);
    }

    /** No other client of this account exists here: the observers are kept but never called. */
    public synchronized void observeOnlineAckNotification(Observer<AVChatOnlineAckEvent> observer, boolean register) {
        register(onlineAckObservers, observer, register);
    }

    /** No phone call comes in here: the observers are kept but never called. */
    public synchronized void observeAutoHangUpForLocalPhone(Observer<Integer> observer, boolean register) {
        register(localPhoneObservers, observer, register);
    }

    private static <T> void register(List<T> list, T observer, boolean register) {
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    // ---- the device: switches that are kept, with nothing behind them ----

    public synchronized boolean enableRtc() {
        rtcEnabled = true;
        return true;
    }

    public synchronized boolean disableRtc() {
        rtcEnabled = false;
        videoEnabled = false;
        previewing = false;
        return true;
    }

    public synchronized boolean enableVideo() {
        videoEnabled = rtcEnabled;
        return videoEnabled;
    }

    public synchronized boolean disableVideo() {
        videoEnabled = false;
        return true;
    }

    public synchronized boolean startVideoPreview() {
        previewing = capturer != null;
        return previewing;
    }

    public synchronized boolean stopVideoPreview() {
        previewing = false;
        return true;
    }

    public synchronized void setupVideoCapturer(AVChatCameraCapturer cameraCapturer) {
        capturer = cameraCapturer;
    }

    public boolean setupLocalVideoRender(SurfaceView render, boolean mirror, int scalingType) {
        return true;
    }

    public boolean setupRemoteVideoRender(String account, SurfaceView render, boolean mirror, int scalingType) {
        return true;
    }

    public synchronized void setParameters(AVChatParameters params) {
        parameters = params;
    }

    public synchronized void setParameter(String key, Object value) {
        parameters.set(key, value);
    }

    public synchronized boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public synchronized void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public synchronized boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    public synchronized void muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
    }

    public synchronized boolean speakerEnabled() {
        return speaker;
    }

    public synchronized void setSpeaker(boolean enable) {
        speaker = enable;
    }

    /** No frame exists to snap: the state observers hear a failed snapshot. */
    public boolean takeSnapshot(final String account) {
        for (final AVChatStateObserver observer : new ArrayList<>(stateObservers)) {
            handler.post(() -> observer.onTakeSnapshotResult(account, false, null));
        }
        return false;
    }
}
