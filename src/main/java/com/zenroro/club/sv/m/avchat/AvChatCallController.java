/*
 * Drives one audio or video call through the NIM AVChatManager: it places outgoing calls, accepts
 * incoming ones after a server check, and tears the session down. setCallState is the hub: each
 * change is pushed to the preview, audio and video sub-controllers, and reaching AUDIO or VIDEO
 * stops the ring timer, drops the handler and marks the call accepted. initViews must run before
 * any state change or preview call, because those use the sub-controllers it builds. closeSessions
 * is the common exit: it disables RTC, unregisters the message observer added in the constructor,
 * clears AVChatCache, notifies the CallSessionListener and removes the posted runnables.
 * showFloatWindow moves the call surface into a draggable overlay window that a tap turns back
 * into the full call screen.
 */
package com.zenroro.club.sv.m.avchat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.commonLib.glide.ImageLoader;
import com.google.gson.Gson;
import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.zenroro.club.sv.bean.AVChatFrom;
import com.zenroro.club.sv.bean.http.ImCheckResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.gift.widget.GiftAnimationQueue;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.avchat.calltype.AVChatLauncher;
import com.zenroro.club.sv.message.type.CallState;
import com.zenroro.club.sv.msg.avchat.receiver.AVChatStateControl;
import com.zenroro.club.sv.msg.avchat.widgets.RechargeToast;
import com.zenroro.club.sv.room.view.gift.BigGiftPanel;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.ChatRestrictions;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.DefaultSizes;
import com.netease.nim.uikit.avchatkit.config.AVChatConfigs;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.viewinterface.SmallerWindowListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zy.tianwo.chat.R;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Passes itself to the audio, video and preview sub-controllers built in initViews, so their
 * buttons call back into this class for camera, hang-up and accept actions.
 */
public class AvChatCallController implements AvChatView {
    Context context;
    private View rootView;
    private SmallerWindowListener windowListener;
    private CallPreviewController surfaceController;
    private VideoCallController videoController;
    private AudioChatView audioController;
    CallSessionListener sessionListener;
    /**
     * Starts at INVALID; the switches in stopCallState and checkRechargeAndAccept do nothing for
     * states they do not list.
     */
    private CallState callState = CallState.INVALID;
    public boolean callConnected = false, callEnding = false;
    /**
     * Seeded from the SDK in the constructor, flipped by toggleVideo, reset to false in
     * closeSessions; refreshControls picks the small or large audio state from it.
     */
    private boolean localVideoMuted = false;
    /**
     * Set true only when setCallState reaches AUDIO or VIDEO and false in closeSessions;
     * hangupByUser uses it to choose exit code 2 or 20.
     */
    public AtomicBoolean callAccepted = new AtomicBoolean(false);
    /**
     * isIdle stays true until startOutgoingCall and, with timedOut, decides getCallMode;
     * rechargeRequested makes checkRechargeAndAccept run once and is not cleared in this class;
     * rechargeTipsShown limits the cost query in closeSessions to one per controller;
     * restoreMuteState clears the two pending flags after unmuting.
     */
    private boolean isIdle = true, timedOut = false, rechargeRequested = false, rechargeTipsShown = false, pendingVideoMute = false, pendingAudioMute = false;
    private String avatarUrl, account;
    private String sessionId;
    /**
     * Static, so one capturer is shared by all controllers; created lazily in startOutgoingCall or
     * acceptCall and set to null in closeSessions so the next call builds a fresh one.
     */
    private static AVChatCameraCapturer cameraCapturer;
    /**
     * Posted 3 seconds after an outgoing call starts; it switches the helper's timeout reason from
     * CONNECTING to RING.
     */
    private Runnable ringRunnable = () -> AVChatHelper.getInstance()
            .setTimeoutReason(AVChatHelper.AVChatTimeoutReason.RING);
    /**
     * Posted 5 seconds after onPeerBusy; exit code 6 also makes closeSessions send refuseFastIM.
     */
    private Runnable peerBusyRunnable = () -> closeSessions(6, 0);
    /**
     * These four are removed from the handler in closeSessions along with the ring and peer-busy
     * runnables; ackTimeoutRunnable is posted by startAckTimer.
     */
    Runnable connectTimeoutRunnable = new PermissionDeniedTask(this);
    private Runnable ackTimeoutRunnable = new NoResponseTimeoutTask(this);
    Runnable hangupRunnable = new CallNoResponseTask(this);
    Runnable tickRunnable = new CallFailedTask(this);
    /**
     * windowManager is non-null once showFloatWindow has run, and showFloatWindow returns early on
     * that.
     */
    WindowManager.LayoutParams windowParams;
    WindowManager windowManager;
    FrameLayout floatLayout;
    /**
     * Bound to the constructing thread's Looper; set to null when the state reaches AUDIO or VIDEO
     * and in closeSessions, so most uses check it for null first.
     */
    Handler handler = new Handler();
    AVChatData chatData;
    AVChatType chatType;
    GiftAnimationQueue giftHelper;
    /**
     * Registered with the message service in the constructor and unregistered in hideBigGift and
     * closeSessions.
     */
    Observer<List<IMMessage>> messageObserver = new GiftMessageObserver(this);
    BigGiftPanel bigGiftPanel;
    View closeButton;
    Chronometer audioTimer;
    private int price;
    private int income;
    private int myCoin;
    private boolean isVideoCall;
    /**
     * A value of 3 skips setting a timeout reason in onIncomingCall and startOutgoingCall; the
     * float window tap relaunches with 3.
     */
    private int callFromType;
    private String hangupMessage;
    private String rtId;


    public interface CallSessionListener {
        void notifyCallInfo(String account, String sessionId, int price, String avatarUrl, int incomeNumber,
                            String hangupMessage, String rtid);

        void updateCheckConfig(int illegal, int checkStartAt, int checkStartCount, int checkStartInterval,
                               int checkInterval);

        boolean isRecording();

        void onCallClosed();

        void showGiftPopupWindow(View listener);

        void showBeautySettingsPW(View listener);

        void onSessionEnd();

        int getSessionIncome();

        int getSessionPrice();

        void onGiftReceived(String account, String nickname, int giftNum, String giftName, int winCoin, String avatar,
                            String giftId);
    }



    /**
     * Cached status bar height in pixels; 0 means not resolved yet.
     */
    private int statusBarHeight;

    /**
     * Drag state for the float window: downX/downY are the touch offset inside the view,
     * downRawX/downRawY the screen point at press, rawX/rawY the latest screen point, both Y
     * values shifted by the status bar height.
     */
    private float rawX;
    private float rawY;
    private float downRawX;
    private float downRawY;

    private float downX;
    private float downY;

    /**
     * Registers the incoming-message observer at once, so a controller must later reach
     * hideBigGift or closeSessions to unregister it; initViews still has to be called before use.
     */
    public AvChatCallController(Context context, View rootView, SmallerWindowListener windowListener,
                                GiftAnimationQueue giftHelper, int price, int coin, boolean isVideo,
                                int from, String hangupMessage, String rtid) {
        this.context = context;
        this.rootView = rootView;
        this.windowListener = windowListener;
        this.giftHelper = giftHelper;
        this.price = price;
        this.myCoin = coin;
        this.isVideoCall = isVideo;
        this.callFromType = from;
        this.hangupMessage = hangupMessage;
        this.rtId = rtid;
        // May be null if the layout lacks the panel; hideBigGift checks for that.
        bigGiftPanel = rootView.findViewById(R.id.big_gift_panel);
        observeMessages(true);
        localVideoMuted = AVChatManager.getInstance().isLocalVideoMuted();
    }

    /**
     * Looks up the internal status_bar_height dimen id by reflection and converts it to pixels; on
     * any failure the cache stays 0 and the lookup is retried on the next touch.
     */
    private int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    private void setAudioState() {
        setCallState(CallState.AUDIO);
    }

    /**
     * Cancels the helper timeout, then hangs up the SDK call; needs chatData to be set, and does
     * not run closeSessions itself.
     */
    private void hangUpCall() {
        AVChatHelper.getInstance().cancelTimeout();
        AVChatManager.getInstance().hangUp2(chatData.getChatId(), new RejectCallback(this));
    }

    /**
     * Tries, in order, the account given to this controller, the cached receiver id, the account
     * in cached chat data, and finally an empty string, so callers never get null.
     */
    public String getAccountId() {
        if (account != null) {
            return account;
        } else if (!TextUtils.isEmpty(AVChatCache.getInstance().getReceiverId()))
            return AVChatCache.getInstance().getReceiverId();
        else if (AVChatCache.getInstance().getAvChatData() != null && !TextUtils.isEmpty(AVChatCache.getInstance().getAvChatData().getAccount()))
            return AVChatCache.getInstance().getAvChatData().getAccount();
        else return "";
    }

    public AVChatData getChatData() {
        return chatData;
    }

    public CallState getCallState() {
        return callState;
    }

    /**
     * The three delegates below fall back to false or 0 when no session listener is set.
     */
    public boolean isRecordingEnabled() {
        return sessionListener != null ? sessionListener.isRecording() : false;
    }

    public int getIncome() {
        return sessionListener != null ? sessionListener.getSessionIncome() : 0;
    }

    public int getPrice() {
        return sessionListener != null ? sessionListener.getSessionPrice() : 0;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Shows the local user's preview and picks the small audio state when local video is muted,
     * the large one otherwise.
     */
    public void refreshControls() {
        surfaceController.showSmallPreview(ChatManager.getAccount());
        if (localVideoMuted) {
            surfaceController.showSmallAudioState();
        } else {
            surfaceController.showLargeAudioState();
        }
    }

    /**
     * Builds the three sub-controllers from child layouts of rootView; always returns true.
     */
    public boolean initViews() {
        audioController = new AudioChatView(context, rootView.findViewById(R.id.avchat_audio_layout), this,
                windowListener, this, hangupMessage);
        videoController = new VideoCallController(context, rootView.findViewById(R.id.chat_video_container_layout),
                this, windowListener, this, hangupMessage);
        surfaceController = new CallPreviewController(context, this,
                rootView.findViewById(R.id.avchat_surface_layout));
        return true;
    }

    @Override
    public void switchCamera() {
        if (cameraCapturer != null) {
            cameraCapturer.switchCamera();
        }
    }

    /**
     * Setting timedOut makes getCallMode return 0 once the call is no longer idle; the ack timeout
     * fires after 10 seconds unless closeSessions removes it.
     */
    public void startAckTimer() {
        timedOut = true;
        if (handler != null) {
            handler.postDelayed(ackTimeoutRunnable, 10 * 1000);
        }
    }

    /**
     * Resets the big gift panel, stops the video controller's timers and stops listening for
     * messages; videoController must already exist.
     */
    public void hideBigGift() {
        if (bigGiftPanel != null) {
            bigGiftPanel.reset();
        }
        videoController.cancelTimers();
        observeMessages(false);
    }

    /**
     * With score 1 only the timeout reason changes to CONNECTING; otherwise the ring switch is
     * cancelled, the reason becomes PEER_BUSY and the call closes with code 6 after 5 seconds.
     */
    public void onPeerBusy() {
        if (SessionState.getInstance().getScore() == 1) {
            AVChatHelper.getInstance().setTimeoutReason(AVChatHelper.AVChatTimeoutReason.CONNECTING);
        } else {
            if (handler != null) {
                handler.removeCallbacks(ringRunnable);
            }
            AVChatHelper.getInstance().setTimeoutReason(AVChatHelper.AVChatTimeoutReason.PEER_BUSY);
            if (handler != null) {
                handler.postDelayed(peerBusyRunnable, 5 * 1000);
            }
        }
    }

    public void resumeAudio() {
        surfaceController.showSmallSizePreview();
    }

    public void pauseAudio() {
        surfaceController.showLargeSizePreview();
    }

    /**
     * Unmuting video restarts the preview, stop then start, so the camera output resumes; audio is
     * simply unmuted.
     */
    public void restoreMuteState() {
        if (pendingVideoMute) {
            AVChatManager.getInstance().muteLocalVideo(false);
            pendingVideoMute = false;
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().startVideoPreview();
        }
        if (pendingAudioMute) {
            AVChatManager.getInstance().muteLocalAudio(false);
            pendingAudioMute = false;
        }
    }


    /**
     * Builds a RechargeToast with the value 1 and shows it; any exception is logged instead of
     * thrown.
     */
    private void showToast(String string) {
        try {
            com.luck.picture.lib.widget.toast.ToastCompat rechargeToast = RechargeToast.show(string, 1);
            rechargeToast.show();
        } catch (Exception e) {
            AppLogger.getInstance().error(e);
        }
    }

    /**
     * A null argument clears chatData but keeps the previous chatType.
     */
    public void setChatData(AVChatData avChatData) {
        chatData = avChatData;
        if (chatData != null) {
            chatType = chatData.getChatType();
        }
    }

    /**
     * Muting is refused with a toast when the session score is 2; unmuting has no such check;
     * either way the camera icon is refreshed afterwards.
     */
    @Override
    public void toggleVideo() {
        if (!localVideoMuted) {
            if (SessionState.getInstance().getScore() == 2) {
                CommonUtils.showToast(context, "学妹不能关闭摄像头");
                return;
            }
            AVChatManager.getInstance().muteLocalVideo(true);
            localVideoMuted = true;
            surfaceController.showSmallAudioState();
        } else {
            AVChatManager.getInstance().muteLocalVideo(false);
            localVideoMuted = false;
            surfaceController.showLargeAudioState();
        }
        videoController.refreshCameraIcon();
    }

    @Override
    public int getCallFromType() {
        return callFromType;
    }


    /**
     * Asks the server, through receiveAVChat, whether this call may be taken. Result 1 leaves any
     * live room, applies the returned recording settings and accepts; -5 and -10008 stop the call
     * and open the recharge dialog; null shows a network error; any other result stops the call
     * and shows the server message.
     */
    @Override
    public void checkRechargeAndAccept() {
        if (rechargeRequested) {
            return;
        }
        rechargeRequested = true;
        RechargeHelper rechargeHelper = new RechargeHelper();
        rechargeHelper.setRechargeResultListener(items -> {
            if (items == null) {
                stopCallState();
                CommonUtils.showToast(context, context.getString(R.string.fail_to_net));
            } else if (items.getResult() == 1) {
                //代表可以呼叫
                if (RoomSession.getInstance().isInRoom()) {
                    RoomSession.getInstance().leaveRoom(context);
                }
                // Defaults used when the response has no data or no session listener is set.
                int recordType = MyCashFragment.defaultRecordMode;
                boolean isAudio = false;
                boolean isVideo = false;
                // Assumes the response is an ImCheckResponse; another type would throw
                // ClassCastException here.
                ImCheckResponse t = (ImCheckResponse) items;
                ImCheckResponse.ImCheck imConfig = t.getData();
                if (imConfig != null && sessionListener != null) {
                    isVideo = imConfig.isRecordVideo();
                    isAudio = imConfig.isRecordAudio();
                    recordType = imConfig.getRecordMode();
                    sessionListener.updateCheckConfig(imConfig.getIllegal(),
                            imConfig.getCheckStartAt(), imConfig.getCheckStartCount(),
                            imConfig.getCheckStartInterval(), imConfig.getCheckInterval());
                }
                // Only the two incoming-calling states accept; in any other state the check result
                // is dropped.
                switch (callState) {
                    case INCOMING_AUDIO_CALLING:
                        acceptCall(isVideo, isAudio, recordType);
                        setCallState(CallState.AUDIO_CONNECTING);
                        break;
                    case INCOMING_VIDEO_CALLING:
                        acceptCall(isVideo, isAudio, recordType);
                        setCallState(CallState.VIDEO_CONNECTING);
                        break;
                }
            } else if (items.getResult() == -5) {
                stopCallState();
                //金币不足.
                Intent intent = RechargeDialogActivity.createIntentFromUidText(context, "1v1", getAccountId());
                context.startActivity(intent);
                AnalyticsTracker.getInstance().trackRechargeAlert("1v1", "audio_or_video_chatting_coin_shortage");
            } else if (items.getResult() == -10008) {
                stopCallState();
                Intent intent = RechargeDialogActivity.createIntentFromUidText(context, "1v1", getAccountId());
                AnalyticsTracker.getInstance().trackRechargeAlert("1v1", "audio_or_video_chatting_coin_shortage");
                context.startActivity(intent);
            } else {
                stopCallState();
                CommonUtils.showToast(context, items.getMsg());
            }
        });
        rechargeHelper.receiveAVChat(getAccountId(), chatType, callFromType, rtId);
    }

    /**
     * Code 2 after the call was accepted, 20 before; both make hangUpWithCode hang up the SDK call
     * when chatData is set.
     */
    @Override
    public void hangupByUser() {
        if (callAccepted.get()) {
            hangUpWithCode(2);
        } else {
            hangUpWithCode(20);
        }
    }

    /**
     * Returns 1 while idle; after an outgoing call starts, returns 0 if startAckTimer has run and
     * 1 otherwise; closeSessions sends this to refuseFastIM.
     */
    @Override
    public int getCallMode() {
        if(isIdle){
            return 1;
        }else{
            return timedOut?0:1;
        }
    }

    public void clearOverlay() {
        if (surfaceController != null) {
            surfaceController.hideNotification();
        }
    }

    public void setSessionListener(CallSessionListener listener) {
        sessionListener = listener;
    }

    /**
     * Ringing and connecting states hang up the SDK call; INCOMING_AUDIO_TO_VIDEO falls back to
     * plain AUDIO; other states are left as they are.
     */
    @Override
    public void stopCallState() {
        switch (callState) {
            case INCOMING_AUDIO_CALLING:
            case AUDIO_CONNECTING:
            case INCOMING_VIDEO_CALLING:
            case VIDEO_CONNECTING:
                hangUpCall();
                break;
            case INCOMING_AUDIO_TO_VIDEO:
                setAudioState();
                break;
        }
    }

    @Override
    public boolean isIdle() {
        return isIdle;
    }

    /**
     * Runs once per controller; price, income and coins are captured now so a later tap can
     * relaunch the call screen with them.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showFloatWindow(View currentSurface, boolean isVideo) {
        if (windowManager != null) {
            return;
        }
        final int tempPrice = this.price;
        final int tempincome = this.getIncome();
        final int tempmycoin = this.myCoin;
        windowParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) context.getApplicationContext()
                .getSystemService(context.getApplicationContext().WINDOW_SERVICE);
        // API 26 and up needs TYPE_APPLICATION_OVERLAY; exactly API 25 uses TYPE_PHONE; older
        // levels use TYPE_SYSTEM_ALERT.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.N_MR1) {
            windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        windowParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the app behind the overlay.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Video gets a 200x300 window and audio 230x230; x is set to defaultMargin minus the width
        // minus 5 pixels.
        if (isVideo) {
            windowParams.width = 200;
            windowParams.height = 300;
            windowParams.x = (int) (DefaultSizes.defaultMargin - 205);
        } else {
            windowParams.width = 230;
            windowParams.height = 230;
            windowParams.x = (int) (DefaultSizes.defaultMargin - 235);
        }
        windowParams.y = 50;

        floatLayout = (FrameLayout) LayoutInflater.from(context.getApplicationContext())
                .inflate(R.layout.avchat_float_layout, null);
        floatLayout.addView(currentSurface);
        // If the window cannot be added, the method returns before wiring listeners or updating
        // AVChatCache.
        try {
            windowManager.addView(floatLayout, windowParams);
        } catch (Exception e) {
            AppLogger.getInstance().error(e);
            return;
        }
        if (isVideo) {
            closeButton = floatLayout.findViewById(R.id.windrowmanager_close);
            // Removes only the overlay; the call itself is not hung up.
            closeButton.setOnClickListener(v -> windowManager.removeView(floatLayout));
        } else {
            audioTimer = floatLayout.findViewById(R.id.windowmanager_audio_time);
            // Each tick writes the base back to AVChatCache, so a later window or screen continues
            // the same elapsed time.
            audioTimer.setBase(AVChatCache.getInstance().getStartTime());
            audioTimer.setOnChronometerTickListener(
                    chronometer -> {
                        AVChatCache.getInstance().setStartTime(audioTimer.getBase());
                    });
            audioTimer.start();
        }

        // Dragging moves the floating window; a tap reopens the full call screen
        floatLayout.setOnTouchListener((v, event) -> {

            // Dragging moves the window and a tap reopens the call screen; nothing else is
            // handled.
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();

                    // Subtracting the status bar keeps Y in window coordinates: raw Y 500 with a
                    // 60 px bar gives 440.
                    downRawX = event.getRawX();
                    downRawY = event.getRawY() - getStatusBarHeight();

                    rawX = downRawX;
                    rawY = downRawY;

                    break;

                case MotionEvent.ACTION_MOVE:
                    rawX = event.getRawX();
                    rawY = event.getRawY() - getStatusBarHeight();
                    // The window's top-left follows the finger minus the press offset: finger at
                    // 440 with downY 20 puts the window at y 420.
                    windowParams.x = (int) (rawX - downX);
                    windowParams.y = (int) (rawY - downY);

                    windowManager.updateViewLayout(floatLayout, windowParams);
                    break;

                case MotionEvent.ACTION_UP:
                    // A tap is less than 5 px of movement on both axes: press at 100,200 and
                    // release at 103,202 counts, while 100 to 106 is a drag.
                    if (Math.abs(downRawX - rawX) < 5 && Math.abs(downRawY - rawY) < 5) {
                        ImCheckResponse.ImCheck temp = new ImCheckResponse.ImCheck();
                        temp.set_hangup_msg(hangupMessage);
                        temp.set_mycoin(tempmycoin);
                        temp.setPrice(tempPrice);
                        temp.setIncome(tempincome);
                        temp.setRt_id(rtId);

                        // Relaunches the call screen with from type 3, which skips the timeout
                        // reasons, and the captured price, income and coins.
                        AVChatLauncher.startAVChat(getAccountId(), isVideo ? AVChatType.VIDEO.getValue() : AVChatType.AUDIO.getValue(), 3, temp, 0);
                        if (audioTimer != null) {
                            audioTimer.stop();
                        }
                        windowManager.removeView(floatLayout);
                        //重置localView
                        AVChatCache.getInstance().setLocalView(null);
                    }
                    break;
            }

            // Returning false leaves the event unconsumed, so the close button still gets its
            // click.
            return false;
        });
        // Records the overlay and current state in the cache and switches the state control into
        // window mode.
        AVChatCache.getInstance().setLocalView(floatLayout);
        AVChatCache.getInstance().setCallType(callState);
        AVChatStateControl.getInstance().setWindowMode(true);
    }

    public void setSessionId(String id) {
        this.sessionId = id;
    }

    public void showGiftPopup(View listener) {
        if (sessionListener != null) {
            sessionListener.showGiftPopupWindow(listener);
        }
    }

    public void showCaption(String text) {
        surfaceController.showLargePreview(text);
    }

    public void showBeautyPanel(View listener) {
        if (sessionListener != null) {
            sessionListener.showBeautySettingsPW(listener);
        }
        surfaceController.switchPreviewsIfNeeded();
    }

    /**
     * Sets the RING reason only when the call is not from type 3 and chatting is allowed now; the
     * call type then picks the incoming audio or video state.
     */
    public void onIncomingCall(AVChatData chatData) {
        this.chatData = chatData;
        chatType = chatData.getChatType();
        account = chatData.getAccount();
        if (callFromType != 3 && ChatRestrictions.isChatAllowedNow(context)) {
            AVChatHelper.getInstance()
                    .setTimeoutReason(AVChatHelper.AVChatTimeoutReason.RING);
        }
        if (chatData.getChatType() == AVChatType.AUDIO) {
            setCallState(CallState.INCOMING_AUDIO_CALLING);
        } else {
            setCallState(CallState.INCOMING_VIDEO_CALLING);
        }
    }


    public void startOutgoingCall(String account, AVChatType callType, boolean isVideo, boolean isAudio,
                                  int type) {

        try {
            // RTC is disabled before being enabled again below; a failure here is logged and
            // ignored.
            AVChatManager.getInstance().disableRtc();
        } catch (Exception e) {
            AppLogger.getInstance().error(e);
        }
        DialogMaker.showProgressDialog(context, null);
        if (callFromType != 3)
            AVChatHelper.getInstance()
                .setTimeoutReason(AVChatHelper.AVChatTimeoutReason.CONNECTING);
        // Uses handler without a null check, so it relies on the handler still being set.
        handler.postDelayed(ringRunnable, 3000);
        this.account = account;
        AVChatNotifyOption option = new AVChatNotifyOption();

        AVChatFrom from = new AVChatFrom();
        from.setType(callFromType);
        from.setRt_id(rtId);

        // The call notification carries the from type and rt id as JSON in extendMessage.
        option.extendMessage = new Gson().toJson(from);
        option.forceKeepCalling = false;
        option.pushSound = "im_push_ring.caf";
        AVChatManager.getInstance().enableRtc();
        if (cameraCapturer == null) {
            cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
            AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
        }

        // Assigned directly without notifying the sub-controllers; setCallState after call2
        // publishes the outgoing state to them.
        callState = callType == AVChatType.VIDEO ? CallState.VIDEO : CallState.AUDIO;
        AVChatManager.getInstance().setParameters(new AVChatConfigs(isVideo, isAudio, type).getAvChatParameters());
        if (callType == AVChatType.VIDEO) {
            AVChatManager.getInstance().enableVideo();
            AVChatManager.getInstance().startVideoPreview();
        }
        // From here getCallMode depends on timedOut.
        isIdle = false;

        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_FILTER, true);
        AVChatManager.getInstance().call2(account, callType, option, new CallStartCallback(this, callType));
        if (callType == AVChatType.AUDIO) {
            setCallState(CallState.OUTGOING_AUDIO_CALLING);
        } else {
            setCallState(CallState.OUTGOING_VIDEO_CALLING);
        }

    }

    // 设置呼叫状态，根据不同的状态，完成呼叫过程的流程控制
    public void setCallState(CallState state) {
        // The field is written first, then each sub-controller receives the new state in this
        // order.
        callState = state;
        surfaceController.onCallStateChanged(state);
        audioController.onCallStateChanged(state);
        videoController.onCallStateChanged(state);
        // Reaching a connected state ends ringing for good: the handler is dropped, so later posts
        // and closeSessions' removals skip it.
        if (callState == CallState.AUDIO || callState == CallState.VIDEO) {
            if (handler != null) {
                handler.removeCallbacks(ringRunnable);
                handler = null;
            }
            AVChatHelper.getInstance().cancelTimeout();
            callAccepted.set(true);
        }
    }

    /**
     * For video states the preview is stopped and video disabled, each step guarded so one failure
     * does not block the other. Only codes 2, 19 and 20 hang up the SDK call; every code then runs
     * closeSessions with status 1.
     */
    private void hangUpWithCode(int type) {
        if (callState == CallState.INCOMING_VIDEO_CALLING || callState == CallState.VIDEO) {
            try {
                AppLogger.getInstance().debug("AVChatUI:---hangUp:stopVideoPreview");
                AVChatManager.getInstance().stopVideoPreview();
            } catch (Exception e) {
                AppLogger.getInstance().error(e);
            }
            try {
                AVChatManager.getInstance().disableVideo();
            } catch (Exception e) {
                AppLogger.getInstance().error(e);
            }
        }
        if ((type == 2 || type == 19 || type == 20)
                && chatData != null) {
            AVChatManager.getInstance().hangUp2(chatData.getChatId(), new HangupCallback(this));
        }
        closeSessions(type, 1);
        AVChatHelper.getInstance().cancelTimeout();
    }

    /**
     * Exit codes 22 and 6 send refuseFastIM for an audio call before teardown; status is passed on
     * to getSessionCost.
     */
    public void closeSessions(int exitCode, int status) {
        AppLogger.getInstance().debug("closeSessions---exitCode:" + exitCode);
        DialogMaker.dismissProgressDialog();
        if (exitCode == 22
                || exitCode == 6) {
            RechargeHelper rechargeHelper = new RechargeHelper();
            rechargeHelper.refuseFastIM(getAccountId(), AVChatType.AUDIO,getCallFromType()
                    , getCallMode(), getHangupMessage(), true);
        }
        try {
            AVChatManager.getInstance().disableRtc();
        } catch (Exception e) {
            AppLogger.getInstance().error(e);
        }
        observeMessages(false);
        // Video states also release the preview renderers after stopping the preview.
        if (callState == CallState.INCOMING_VIDEO_CALLING || callState == CallState.VIDEO) {
            try {
                AppLogger.getInstance().debug("AVChatUI:---closeSessions:stopVideoPreview");
                AVChatManager.getInstance().stopVideoPreview();
                surfaceController.releaseRenderers();
            } catch (Exception e) {
                AppLogger.getInstance().error(e);
            }
        }
        // Resets per-call flags so the same controller can be reused for a later call.
        callAccepted.set(false);
        callEnding = false;
        localVideoMuted = false;

            AppLogger.getInstance()
                    .info("closeSession--AVChatExitCode:" + exitCode + ",rechargeTipsFlag:" + rechargeTipsShown + ", avChatData:" + chatData);
            // The cost query runs only for codes 2 and 19 and once per controller: hanging up
            // after acceptance gives code 2 and queries, while hanging up before gives 20 and does
            // not.
            if ((exitCode == 2
                    || exitCode == 19)
                    && !rechargeTipsShown) {
                rechargeTipsShown = true;
                RechargeHelper rechargeHelper = new RechargeHelper();
                rechargeHelper.setRechargeResultListener(items -> {
                    if (items == null) {
                        CommonUtils.showToast(context, context.getString(R.string.fail_to_net));
                    } else {
                        // A result of 1 shows the server message as a RechargeToast; other results
                        // use a plain toast on the app context.
                        final HttpBaseResponse response = (ImCheckResponse) items;
                        if (response.getResult() == 1) {
                            showToast(response.getMsg());
                        } else {
                            CommonUtils.showToast(ChatManager.getAppContext(), items.getMsg());
                        }
                    }
                });
                rechargeHelper.getSessionCost(getAccountId(), chatType, status, callFromType, rtId);
            }
            // The cache is cleared after the query has been started, then the listener gets
            // onSessionEnd before onCallClosed.
            AVChatCache.getInstance().clear();
            if (sessionListener != null) {
                sessionListener.onSessionEnd();
                sessionListener.onCallClosed();
            }
            if (handler != null) {
                handler.removeCallbacks(hangupRunnable);
                handler.removeCallbacks(ackTimeoutRunnable);
                handler.removeCallbacks(tickRunnable);
                handler.removeCallbacks(connectTimeoutRunnable);
                handler.removeCallbacks(peerBusyRunnable);
                handler.removeCallbacks(ringRunnable);
                handler = null;
            }
            // Drops the shared capturer so the next call creates a new one.
            cameraCapturer = null;

    }

    /**
     * true registers and false unregisters the same observer instance with the message service.
     */
    private void observeMessages(boolean open) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, open);
    }


    /**
     * Puts the UI into the connecting state before the SDK work, stops the ring switch, sets up
     * the capturer and parameters, starts video only for video calls, then accepts with accept2
     * and cancels the helper timeout.
     */
    private void acceptCall(boolean isVideo, boolean isAudio, int type) {
        try {
            AVChatManager.getInstance().disableRtc();
        } catch (Exception e) {
            AppLogger.getInstance().error(e);
        }
        if (callState == CallState.INCOMING_AUDIO_CALLING) {
            setCallState(CallState.AUDIO_CONNECTING);
        } else {
            setCallState(CallState.VIDEO_CONNECTING);
        }
        AVChatManager.getInstance().enableRtc();
        if (handler != null) {
            handler.removeCallbacks(ringRunnable);
        }
        if (cameraCapturer == null) {
            cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
            AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
        }
        AVChatManager.getInstance().setParameters(new AVChatConfigs(isVideo, isAudio, type).getAvChatParameters());

        if (callState == CallState.VIDEO_CONNECTING) {
            // 开启视频模块
            AVChatManager.getInstance().enableVideo();
            AVChatManager.getInstance().startVideoPreview();
        }
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_FILTER, true);
        // 接听
        AVChatManager.getInstance()
                .accept2(chatData.getChatId(), new AcceptCallback(this));
        AVChatHelper.getInstance().cancelTimeout();
    }

    @Override
    public String getHangupMessage() {
        return rtId;
    }

    /**
     * Loads the URL blurred with radius 25 into iv_recover when the layout has it, using the same
     * loading drawable as placeholder and error; the URL is stored either way.
     */
    @Override
    public void setAvatarUrl(String url) {
       ImageView recoverImg =  rootView.findViewById(R.id.iv_recover);
       if(recoverImg!=null){
           ImageLoader.with(context)
                   .load(url)
                   .placeholder(R.drawable.room_loading)
                   .error(R.drawable.room_loading)
                   .centerCrop()
                   .dontAnimate()
                   .transform(new jp.wasabeef.glide.transformations.BlurTransformation(25))
                   .into(recoverImg);
       }
        avatarUrl = url;
    }
}
