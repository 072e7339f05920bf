/*
 * Sets up one call from its intent extras, builds AvChatCallController over the root view and
 * registers the call observers. It then takes one of three paths: it resumes a call held in
 * AVChatCache, answers the incoming call data, or places an outgoing call. When the call is
 * established, the cache is updated and startBilling starts and binds AVChatService.
 * ActivityHolder then passes the call, coin and check settings to that service. onCallEnded undoes
 * the binding at most once, whether it comes from the session ending or from onDestroy. The
 * service keeps running afterwards only while AVChatCache still holds a local view.
 */
package com.zenroro.club.sv.msg.avchat.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.loopj.android.http.RequestParams;
import com.netease.nim.uikit.popuwindow.GiftDialog;
import com.netease.nim.uikit.bean.IMSendGiftNewResponse;
import com.netease.nim.uikit.viewinterface.SmallerWindowListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.beauty.view.BeautyPopupWindow;
import com.zenroro.club.sv.bean.http.CoinResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.gift.widget.GiftAnimationQueue;
import com.zenroro.club.sv.gift.widget.GiftFrameLayout;
import com.zenroro.club.sv.gift.widget.giftwin.GiftWinFrameLayout;
import com.zenroro.club.sv.gift.widget.giftwin.GiftWinManager;
import com.zenroro.club.sv.m.avchat.AVChatCache;
import com.zenroro.club.sv.m.avchat.AVChatHelper;
import com.zenroro.club.sv.m.avchat.AvChatCallController;
import com.zenroro.club.sv.message.type.CallState;
import com.zenroro.club.sv.msg.avchat.receiver.AVChatStateControl;
import com.zenroro.club.sv.msg.avchat.receiver.DefaultAVChatStateObserver;
import com.zenroro.club.sv.msg.avchat.receiver.PhoneStateHandler;
import com.zenroro.club.sv.msg.avchat.service.AVChatService;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;
import java.util.List;

/**
 * The audio or video call screen (single top). BaseActivity.startAVChatPage opens it to call an
 * account, launchAVChatPage to answer an incoming call. AvChatCallController (avChatUI) runs the
 * call and its sub-views; this screen listens to the call events, binds AVChatService for the
 * billing loop once the call is established, and hosts the gift and beauty panels.
 */
public class AVChatActivity extends BaseActivity implements AvChatCallController.CallSessionListener,
        SmallerWindowListener, GiftDialog.OnGiftSendListener, BeautyPopupWindow.FilterListener {

    /**
     * Runs the call and its views; this screen forwards state changes to it and reads the call
     * data back from it.
     */
    AvChatCallController avChatUI;
    String account;
    /**
     * True only once both sides are talking, whether set by onCallEstablished2 or restored from a
     * talking state in the cache.
     */
    boolean isCallConnected;
    boolean isOutgoingCall;
    GiftDialog giftDialog;
    CustomAlertDialog upgradeDialog;
    CustomAlertDialog rechargeDialog;
    GiftWinManager giftWinManager;
    private GiftAnimationQueue giftQueue;
    private BeautyPopupWindow beautyView;
    /**
     * Created on the thread that builds the activity, the main thread, so gift displays posted to
     * it run on the UI thread.
     */
    private final Handler handler = new Handler();

    private boolean videoCall;
    private int source;
    private int price;
    private int income;
    private int myCoin;
    private String hangupMessage;
    private String rtId;
    private String uuid;
    private boolean recordVideo;
    private boolean recordAudio;
    private boolean coinEnough;
    private int illegal;
    /**
     * These check settings are read only in onServiceConnected and reach the service only for
     * video calls.
     */
    private int checkStartAt;
    private int checkStartCount;
    private int checkStartInterval;
    private int checkInterval;
    /**
     * Tracks whether the observers are registered, so repeated register or unregister calls have
     * no effect.
     */
    private boolean observing;
    /**
     * Non-null exactly while this screen has started and bound the service; it also serves as the
     * flag that keeps startBilling and onCallEnded from running twice.
     */
    private ActivityHolder serviceConnection;
    /**
     * Null until the service connects and again after it disconnects or the call ends, so every
     * use checks it first.
     */
    private AVChatService.AVChatBinder binder;

    private final Observer<AVChatCalleeAckEvent> calleeAckObserver = new CalleeAckObserver(this);
    private final Observer<AVChatCommonEvent> hangupObserver = new HangupObserver(this);
    private final Observer<AVChatOnlineAckEvent> onlineAckObserver = new OnlineAckObserver(this);
    private final Observer<Long> timeoutObserver = new TimeoutObserver(this);
    private final Observer<Integer> localPhoneObserver = new LocalPhoneHangUpObserver(this);
    private final Observer<StatusCode> loginStatusObserver = new LoginStatusObserver(this);
    private final Observer<List<IMMessage>> systemTipsObserver = new SystemTipsObserver(this);
    /**
     * Only the established event is overridden; every other call state event keeps the base class
     * behavior.
     */
    private final DefaultAVChatStateObserver stateObserver = new DefaultAVChatStateObserver() {
        @Override
        public void onCallEstablished() {
            onCallEstablished2();
        }
    };

    /** Binds AVChatService once the call is established and hands it the call and check settings. */
    static class ActivityHolder implements ServiceConnection {
        final AVChatActivity activity;

        ActivityHolder(AVChatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes AVChatService returns its own AVChatBinder from onBind.
            AVChatService.AVChatBinder binder = (AVChatService.AVChatBinder) service;
            activity.binder = binder;
            // The service reports back through this listener; onCallEnded clears it before
            // unbinding.
            binder.getService().setListener(new RechargeCallback(this));
            // Missing call data gives a chat id of 0.
            AVChatData data = activity.avChatUI.getChatData();
            // myCoin is read here, so coin updates made before the connection still reach the
            // service.
            binder.setupCall(data == null ? 0 : data.getChatId(), activity.account, activity.uuid, "1v1", activity.myCoin,
                    activity.videoCall ? AVChatType.VIDEO : AVChatType.AUDIO, activity.source, activity.rtId);
            binder.startCallObservers();
            if (activity.videoCall) {
                binder.startAntiSpamCheck(activity.illegal, activity.checkStartAt, activity.checkStartCount,
                        activity.checkStartInterval, activity.checkInterval);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Nulling the binder makes updateMyCoin and onCallEnded skip it after an unexpected
            // disconnect.
            activity.binder = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_avchat);
        Intent intent = getIntent();
        boolean incoming = intent.getBooleanExtra("KEY_IN_CALLING", false);
        AVChatData data = (AVChatData) intent.getSerializableExtra("KEY_CALL_CONFIG");
        // The account and call type come from the call data only for an incoming call with data;
        // otherwise the KEY_ACCOUNT and KEY_CALL_TYPE extras are used.
        account = incoming && data != null ? data.getAccount() : intent.getStringExtra("KEY_ACCOUNT");
        // For example, an outgoing intent without KEY_CALL_TYPE falls back to the audio value and
        // gives an audio call.
        videoCall = incoming && data != null ? data.getChatType() == AVChatType.VIDEO
                : intent.getIntExtra("KEY_CALL_TYPE", AVChatType.AUDIO.getValue()) == AVChatType.VIDEO.getValue();
        source = intent.getIntExtra("source", 0);
        price = intent.getIntExtra("key_price", 0);
        income = intent.getIntExtra("key_income", 0);
        myCoin = intent.getIntExtra("key_my_coin", 0);
        hangupMessage = intent.getStringExtra("key_hangup_msg");
        rtId = intent.getStringExtra("rt_id");
        uuid = intent.getStringExtra("key_config_uuid");
        recordVideo = intent.getBooleanExtra("key_record_video", false);
        recordAudio = intent.getBooleanExtra("key_record_audio", false);
        coinEnough = intent.getBooleanExtra("key_coin_enough", false);
        // Each missing check extra becomes 0.
        updateCheckConfig(intent.getIntExtra("key_illegal", 0), intent.getIntExtra("key_check_start_at", 0),
                intent.getIntExtra("key_check_start_count", 0), intent.getIntExtra("key_check_start_interval", 0),
                intent.getIntExtra("key_check_interval", 0));

        View root = findViewById(android.R.id.content);
        giftQueue = new GiftAnimationQueue(this);
        giftQueue.setLayouts((GiftFrameLayout) findViewById(R.id.avchat_gift_layout1), (GiftFrameLayout) findViewById(R.id.avchat_gift_layout2));
        giftWinManager = new GiftWinManager(this);
        giftWinManager.setGiftWinLayouts((GiftWinFrameLayout) findViewById(R.id.avchat_gift_win_layout));
        avChatUI = new AvChatCallController(this, root, this, giftQueue, price, myCoin, videoCall,
                intent.getIntExtra("key_from_type", 0), hangupMessage, rtId);
        avChatUI.setSessionListener(this);
        avChatUI.initViews();
        // The beauty pipeline is set up only for video calls.
        if (videoCall) {
            AVChatStateControl.getInstance().initBeauty(getApplicationContext());
        }
        // Observers are registered before any of the three call paths starts, so their first
        // events are not missed.
        registerObservers(true);

        CallState ongoing = AVChatCache.getInstance().getCallType();
        if (ongoing != CallState.INVALID) {
            // Back from the floating window: the call goes on.
            AVChatStateControl.getInstance().setWindowMode(false);
            avChatUI.setChatData(AVChatCache.getInstance().getAvChatData());
            // Only the talking states restart billing; a call resumed while still ringing or
            // connecting waits for the established event.
            isCallConnected = ongoing == CallState.AUDIO || ongoing == CallState.VIDEO;
            avChatUI.setCallState(ongoing);
            if (isCallConnected) {
                startBilling();
            }
        } else if (incoming && data != null) {
            // The incoming data is stored in the shared cache before the controller shows the
            // answer screen.
            AVChatCache.getInstance().setAvChatData(data);
            avChatUI.onIncomingCall(data);
        } else {
            isOutgoingCall = true;
            // The callee is recorded in the cache before dialling starts.
            AVChatCache.getInstance().setReceiverId(account);
            avChatUI.startOutgoingCall(account, videoCall ? AVChatType.VIDEO : AVChatType.AUDIO, recordVideo, recordAudio,
                    intent.getIntExtra("key_record_mode", 0));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops call events from reaching a half-torn-down screen, and
        // clearing the handler drops gift displays still queued.
        registerObservers(false);
        handler.removeCallbacksAndMessages(null);
        onCallEnded();
        giftQueue.release();
        giftWinManager.release();
        AVChatStateControl.getInstance().release();
        super.onDestroy();
    }

    final void registerObservers(boolean register) {
        if (observing == register) {
            return;
        }
        observing = register;
        AVChatManager manager = AVChatManager.getInstance();
        manager.observeAVChatState(stateObserver, register);
        manager.observeCalleeAckNotification(calleeAckObserver, register);
        manager.observeHangUpNotification(hangupObserver, register);
        manager.observeOnlineAckNotification(onlineAckObserver, register);
        manager.observeTimeoutNotification(timeoutObserver, register);
        manager.observeAutoHangUpForLocalPhone(localPhoneObserver, register);
        // The local phone hang-up observer is registered with both the SDK and PhoneStateHandler,
        // so either can end the call.
        PhoneStateHandler.getInstance().observeAutoHangUpForLocalPhone(localPhoneObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginStatusObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(systemTipsObserver, register);
    }

    /** Both sides joined: the controller shows the talking state and the billing loop starts. */
    final void onCallEstablished2() {
        isCallConnected = true;
        // The call timeout is cancelled as soon as both sides have joined.
        AVChatHelper.getInstance().cancelTimeout();
        AVChatCache.getInstance().setCallEstablished(true);
        // The cache takes the current call data so that a later screen can resume the call from
        // it.
        AVChatCache.getInstance().setAvChatData(avChatUI.getChatData());
        avChatUI.setCallState(videoCall ? CallState.VIDEO : CallState.AUDIO);
        startBilling();
    }

    /** Starts and binds AVChatService: started, it outlives this screen while the call sits in its floating window. */
    private void startBilling() {
        // A second call does nothing, so establishing a call already billed after a resume does
        // not start the service again.
        if (serviceConnection == null) {
            Intent service = new Intent(this, AVChatService.class);
            // The service is started as well as bound, so it keeps running after unbindService
            // until stopService is called.
            startService(service);
            serviceConnection = new ActivityHolder(this);
            bindService(service, serviceConnection, BIND_AUTO_CREATE);
        }
    }

    /** This screen lets the billing service go; unless the call went on in the floating window, the service stops too. */
    final void onCallEnded() {
        // Because serviceConnection is set to null here, a second call (onSessionEnd followed by
        // onDestroy) does nothing.
        if (serviceConnection != null) {
            if (binder != null) {
                // The listener is cleared before unbinding, so the service does not call back into
                // this closing screen.
                binder.getService().setListener(null);
            }
            unbindService(serviceConnection);
            serviceConnection = null;
            binder = null;
            // A non-null local view in AVChatCache keeps the service running after this screen
            // lets it go.
            if (AVChatCache.getInstance().getLocalView() == null) {
                stopService(new Intent(this, AVChatService.class));
            }
        }
    }

    /** An outgoing call ended before the callee answered. */
    final void onCallNotAnswered() {
        CommonUtils.showToast(this, getString(R.string.avchat_call_no_response));
    }

    final void onCoinShortage() {
        // Opens the recharge screen for this call's account and records the shortage as an
        // analytics event.
        startActivity(RechargeDialogActivity.createIntentFromUidText(this, "1v1", account));
        AnalyticsTracker.getInstance().trackRechargeAlert("1v1", "send_gift_coin_shortage");
    }

    final void updateMyCoin(int coin) {
        // The coin is kept even without a binder; onServiceConnected reads it later.
        myCoin = coin;
        if (binder != null) {
            binder.setCoin(coin);
        }
        if (giftDialog != null) {
            giftDialog.updateCoin(coin);
        }
    }

    // ---- CallSessionListener ----

    @Override
    public void notifyCallInfo(String account, String sessionId, int price, String avatarUrl, int incomeNumber,
                               String hangupMessage, String rtid) {
        // Replaces the values first read from the intent with the ones the controller reports for
        // this session.
        this.account = account;
        this.price = price;
        this.income = incomeNumber;
        this.hangupMessage = hangupMessage;
        this.rtId = rtid;
        avChatUI.setSessionId(sessionId);
        avChatUI.setAvatarUrl(avatarUrl);
    }

    @Override
    public void updateCheckConfig(int illegal, int checkStartAt, int checkStartCount, int checkStartInterval, int checkInterval) {
        this.illegal = illegal;
        this.checkStartAt = checkStartAt;
        this.checkStartCount = checkStartCount;
        this.checkStartInterval = checkStartInterval;
        this.checkInterval = checkInterval;
    }

    @Override
    public boolean isRecording() {
        return coinEnough;
    }

    @Override
    public void onCallClosed() {
        // Finishing leads to onDestroy, which calls onCallEnded.
        finish();
    }

    @Override
    public void showGiftPopupWindow(View listener) {
        // The wallet is queried first, and CoinGiftCallback receives the reply.
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/user/wallet"), new RequestParams(params),
                new CoinGiftCallback(this, CoinResponse.class));
    }

    @Override
    public void showBeautySettingsPW(View listener) {
        // Created on first use and reused, so the beauty settings stay the same while the screen
        // lives.
        if (beautyView == null) {
            beautyView = new BeautyPopupWindow(this);
            beautyView.setListener(this);
        }
        beautyView.showAtLocation(listener, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onSessionEnd() {
        // The call helper is stopped before the service binding is dropped.
        AVChatHelper.getInstance().stop();
        onCallEnded();
    }

    @Override
    public int getSessionIncome() {
        return income;
    }

    @Override
    public int getSessionPrice() {
        return price;
    }

    @Override
    public void onGiftReceived(String fromAccount, String nickname, int giftNum, String giftName, int winCoin,
                               String avatar, String giftId) {
        // Posted instead of shown at once, so the display runs later on the handler's thread and
        // is dropped if onDestroy clears the handler first.
        handler.post(new GiftShowRunnable(this, 1, giftId, nickname, avatar, null));
    }

    // ---- SmallerWindowListener: the call went into its floating window ----

    @Override
    public void currentFinish() {
        // Finishing leads to onDestroy, where onCallEnded checks AVChatCache to decide whether the
        // service keeps running.
        finish();
    }

    // ---- GiftDialog.OnGiftSendListener ----

    @Override
    public void onSendGift(String giftId, int count, int price, String giftName, boolean fromBackpack) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("touid", account);
        params.put("giftId", giftId);
        // For example, a count of 3 is sent as "3".
        params.put("giftNum", "" + count);
        if (fromBackpack) {
            // Only gifts from the backpack carry the from field; the callback also receives the
            // flag.
            params.put("from", "bag");
        }
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/gift/send"), new RequestParams(params),
                new SendGiftCallback(this, IMSendGiftNewResponse.class, fromBackpack));
    }

    // ---- BeautyPopupWindow.FilterListener ----

    @Override
    public void onShapeSelected(int shapeIndex) {
        // Beauty changes go to the AVChatStateControl singleton set up by initBeauty in onCreate.
        AVChatStateControl.getInstance().setFaceShape(shapeIndex);
    }

    @Override
    public void onFaceParamChanged(int faceParamType, int progress, boolean checked) {
        AVChatStateControl.getInstance().setBeautyLevel(faceParamType, progress, checked);
    }

    @Override
    public void onFilterSelected(com.faceunity.beautycontrolview.entity.Filter filter) {
        AVChatStateControl.getInstance().setFilter(filter);
    }
}
