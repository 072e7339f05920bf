/*
 * Runs the billing and snapshot-check side of an audio or video call from a bound service. A
 * client binds and calls setupCall on the AVChatBinder, which stores the call details and starts a
 * spend request that repeats on the service's handler. The client also registers the SDK observers
 * with startCallObservers and, for video calls, can start timed snapshot checks with
 * startAntiSpamCheck. Snapshots are taken through the call SDK, uploaded with FileUploader and the
 * returned file key is reported to the server; the results reach the bound ServiceCallback as
 * onResponse or onCheckResult. Hang-up and timeout notifications, a participant leaving, a failed
 * join, a type-203 system tip and some server replies end the call through closeSession.
 */
package com.zenroro.club.sv.msg.avchat.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.ActivityTracker;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.bean.http.ImCheckResponse;
import com.zenroro.club.sv.bean.http.RechargeSuccessResponse;
import com.zenroro.club.sv.bean.http.UploadFileResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.m.avchat.AVChatCache;
import com.zenroro.club.sv.m.avchat.AVChatHelper;
import com.zenroro.club.sv.avchat.calltype.AVChatLauncher;
import com.zenroro.club.sv.avchat.calltype.CallType;
import com.zenroro.club.sv.chat.attachment.SystemTipsAttachment;
import com.zenroro.club.sv.message.type.CallState;
import com.zenroro.club.sv.message.type.MessageType;
import com.zenroro.club.sv.msg.avchat.receiver.AVChatStateControl;
import com.zenroro.club.sv.msg.avchat.widgets.RechargeToast;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.FileUploader;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zy.tianwo.chat.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * Bound service that keeps a call's billing and, for video calls, timed snapshot checks running
 * while bound. Every path that ends a call goes through closeSession, which runs at most once per
 * instance.
 */
public class AVChatService extends Service implements AVChatStateControl.CallListener, FileUploader.UploadListener {
    /**
     * Set by the first startSpending, after which setupCall no longer overwrites the call fields
     * and the spend loop is not posted again.
     */
    private boolean started;
    private long chatId;
    String peerAccount;
    private String category;
    private String uuid;
    private AVChatType callType;
    private int chatSource;
    /**
     * Balance as last stored; -1 until setupCall or setCoin sets it, and RealtimeSpendCallback
     * overwrites it only with values of zero or more.
     */
    int coin = -1;
    private CustomAlertDialog rechargeDialog;
    /**
     * Also the once-only guard for closeSession. It is never reset, so one instance tears down
     * one session.
     */
    private boolean rechargeTipsShown = false;
    /**
     * Sent as rt_id with spend requests and illegal-image reports, and passed to the session-cost
     * request.
     */
    private String rtId;
    /**
     * True only from startAntiSpamCheck until the second snapshot run. While it is true, failed
     * snapshot, upload or report steps call onCheckResult(false), uploads pass 3000 instead of 0
     * as their last argument and the report carries first=1.
     */
    boolean antiSpamChecking;
    /**
     * Stops a second flag-1 call from scheduling the snapshot loop twice; it is never reset.
     */
    private boolean antiSpamStarted;
    /**
     * Counts SnapshotRunnable runs and is compared with fastSnapshotCount to pick the next delay.
     */
    int snapshotCount;
    /**
     * Set by a successful snapshot and cleared when an upload or report returns result 1.
     */
    File snapshotFile = null;
    /**
     * Bound client's callback. It is cleared on unbind, and the spend and report callbacks then
     * act on their own, closing the session, instead of forwarding.
     */
    ServiceCallback listener;
    /**
     * Runs the spend, snapshot and timeout runnables; stopSpendTimer and stopVideoTimers remove
     * them from this handler.
     */
    Handler handler = new Handler();
    Runnable spendRunnable = new RealtimeSpendRunnable(this);
    Runnable snapshotRunnable = new SnapshotRunnable(this);
    private Runnable timeoutRunnable = new TimeoutRunnable(this);
    /**
     * Schedule copied from startAntiSpamCheck. With fastSnapshotCount 3, runs 1 and 2 are followed
     * by fastInterval ms and run 3 and later ones by slowInterval ms.
     */
    int fastSnapshotCount;
    int fastInterval;
    int slowInterval;

    /**************************** 音视频聊天状态观察者 ********************************/
    Observer<AVChatCommonEvent> hangupObserver = new HangupObserver(this);
    Observer<Long> timeoutObserver = new TimeoutObserver(this);
    /**
     * Acts only on custom system-tip messages from session "911". Type 203 closes the session and
     * toasts the tip text, type 205 shows the recharge dialog over the current activity, and other
     * types are only logged.
     */
    Observer<List<IMMessage>> messageObserver = messages -> {
        if (messages != null && !messages.isEmpty()) {
            for (IMMessage imMessage : messages) {
                if (imMessage.getSessionId() != null && imMessage.getSessionId().equals("911")) {
                    if (MessageType.fromMessage(imMessage) == MessageType.custom_system_tips) {
                        SystemTipsAttachment sysAttachment = (SystemTipsAttachment) imMessage.getAttachment();
                        AppLogger.getInstance().info("AVChatService", "SystemTipsAttachment---msg:" + sysAttachment.getMsg());
                        AppLogger.getInstance().info("AVChatService", "SystemTipsAttachment---tUid:" + sysAttachment.getTargetUid());
                        if (sysAttachment.getType() == 203) {
                            closeSessionOnError(2);
                            CommonUtils.showToast(this, sysAttachment.getMsg());
                        } else if (sysAttachment.getType() == 205) {
                            try {
                                // The cast throws if the current activity is not a BaseActivity;
                                // the catch logs it and no dialog is shown.
                                BaseActivity ctx = (BaseActivity) ActivityTracker.getCurrentActivity();
                                showRechargeDialog(sysAttachment.getMsg(), new WeakReference<>(ctx));
                            }catch (Exception e){
                                AppLogger.getInstance().warn("AVChatService", e.getMessage());
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Returned by onBind; each bind gets a new instance, but every instance acts on this one
     * service's fields.
     */
    public class AVChatBinder extends Binder {
        /**
         * Call fields are stored only before spending starts, so a second setupCall keeps the
         * first call's values; startSpending runs either way but posts the loop only once.
         */
        public void setupCall(long chatId, String account, String uuid, String category, int coin, AVChatType callType, int chatSource, String rtId) {
            if (!started) {

                AVChatService.this.chatId = chatId;
                AVChatService.this.peerAccount = account;
                AVChatService.this.uuid = uuid;
                AVChatService.this.category = category;
                AVChatService.this.callType = callType;
                AVChatService.this.coin = coin;
                AVChatService.this.chatSource = chatSource;
                AVChatService.this.rtId = rtId;
            }
            AVChatService.this.startSpending();
        }

        public AVChatService getService() {
            return AVChatService.this;
        }

        /**
         * Registers the same observers that closeSession and onUserLeave later unregister with
         * false.
         */
        public void startCallObservers() {
            AVChatService.this.observeCallEvents(true);
        }

        /**
         * Returns the cached balance without a network request, or -1 if nothing has been stored
         * yet.
         */
        public int getCoin() {
            AppLogger.getInstance().info("AVChatService", "_mycoin:" + coin);
            return coin;
        }

        public void setCoin(int coin) {
            AVChatService.this.coin = coin;
        }

        /**
         * Forwards to the private method, which acts only for video calls.
         */
        public void startAntiSpamCheck(int flag, int start, int fastCount, int fastInterval, int slowInterval) {
            AVChatService.this.startAntiSpamCheck(flag, start, fastCount, fastInterval, slowInterval);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        AppLogger.getInstance().warn("AVChatService", "AVChatService--onBind");
        return new AVChatBinder();
    }

    /**
     * Clearing the listener here switches later spend and report responses over to the service's
     * own handling.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        AppLogger.getInstance().warn("AVChatService", "AVChatService--onUnbind");
        setListener(null);
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        AppLogger.getInstance().warn("AVChatService", "AVChatService--onRebind");
        super.onRebind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * START_NOT_STICKY means the system does not recreate the service after killing it for a start
     * request.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.getInstance().warn("AVChatService", "AVChatService--onStartCommand");
        return START_NOT_STICKY;
    }

    /**
     * Runs whether or not closeSession did: it unregisters the observers, stops the timers and
     * releases AVChatStateControl.
     */
    @Override
    public void onDestroy() {
        observeCallEvents(false);
        stopVideoTimers();
        stopSpendTimer();
        peerAccount = null;
        AVChatStateControl.getInstance().release();
        super.onDestroy();
    }

    /**
     * The first argument is the join result code, which handleJoinResult checks against 200.
     */
    @Override
    public void onJoinedChannel(int i, String s, String s1, int i1) {
        handleJoinResult(i);
    }

    @Override
    public void onUserJoined(String s) {
    }

    /**
     * onResponse receives each spend response, or null when the request failed. onCheckResult
     * receives true when a report reply has result 4, and false for failed check steps or when the
     * check timer fires.
     */
    public interface ServiceCallback {
        void onResponse(HttpBaseResponse response);

        void onCheckResult(boolean result);
    }

    public void setListener(ServiceCallback callback) {
        listener = callback;
    }

    @Override
    public void onCallEstablished() {

    }

    /**
     * Runs on messageHandler after a successful snapshot; it adds device, version and type fields
     * to the login params and uploads snapshotFile.
     */
    final void uploadSnapshot() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("deviceSystemName", "android");
        params.put("version_code", "" + LoginManager.getInstance().getSdkVersion());
        params.put("type", "pic");
        uploadImage(params);
    }

    /**
     * The result listener is set before the snapshot of peerAccount is requested. On success,
     * message 1 moves the upload onto messageHandler instead of running it inside the SDK
     * callback.
     */
    final void takeSnapshot() {
        AVChatStateControl.getInstance().setSnapshotListener((account, success, file) -> {
            AppLogger.getInstance().info("onTakeSnapshotResult:" + account + "," + success + "," + file);
            if (success) {
                try {
                    // A null path makes new File throw; the catch logs it and no upload is posted.
                    snapshotFile = new File(file);
                    messageHandler.sendEmptyMessage(1);

                } catch (Exception e) {
                    AppLogger.getInstance().error(e);
                }
            } else if (antiSpamChecking) {
                if (listener != null) {
                    listener.onCheckResult(false);
                }
            }
        });
        AppLogger.getInstance().info("onTakeSnapshotResult:" + "takeSnapshot");
        AVChatManager.getInstance().takeSnapshot(peerAccount);
    }

    /**
     * The first spend request goes out on the next handler turn; RealtimeSpendRunnable schedules
     * the later ones 60 seconds apart.
     */
    private void startSpending() {
        if (!started) {
            started = true;
            handler.post(spendRunnable);
        }
    }

    /**
     * Any participant leaving ends the session. Only when it is the peer are AVChatHelper reset
     * and the observers unregistered here, and closeSession then repeats both.
     */
    @Override
    public void onUserLeave(String s, int i) {
        try {
            if (s.equals(peerAccount)) {
                AVChatHelper.getInstance().reset();
                observeCallEvents(false);
            }
            closeSession();
        } catch (Exception e) {
            AppLogger.getInstance().error(e);
        }
    }

    /**
     * Timers stop first so that no spend or snapshot runnable fires during teardown. Then come
     * hang-up, the session-cost request, clearing of the shared call state and stopSelf.
     */
    final void closeSession() {
        AppLogger.getInstance().info("AVChatService", "smallWindow---closeSession()---rechargeTipsFlag:" + rechargeTipsShown);
        if (!rechargeTipsShown) {
            rechargeTipsShown = true;
            stopVideoTimers();
            stopSpendTimer();
            // Preview and video are stopped only for the incoming-video and video call states.
            // Each has its own try, so a failure in one does not skip the other.
            if (AVChatCache.getInstance().getCallType() == CallState.INCOMING_VIDEO_CALLING || AVChatCache.getInstance().getCallType() == CallState.VIDEO) {
                AppLogger.getInstance().warn("AVChatService", "AVChatService--closeSession:stopVideoPreview");
                try {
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
            // Neither hangUp2 nor disableRtc is awaited, and HangupCallback ignores the outcome.
            AVChatManager.getInstance().hangUp2(chatId, new HangupCallback(this));
            AVChatManager.getInstance().disableRtc();
            // The cost result becomes a toast: a null response shows the fail_to_net string,
            // result 1 shows the message through RechargeToast, and any other result shows it as a
            // plain toast.
            RechargeHelper helper = new RechargeHelper();
            helper.setRechargeResultListener(response -> {
                if (response == null) {
                    CommonUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.fail_to_net));
                } else {
                    ImCheckResponse imCheckResp = (ImCheckResponse) response;
                    if (imCheckResp.getResult() == 1) {
                        showToast(imCheckResp.getMsg());
                    } else {
                        CommonUtils.showToast(ChatManager.getAppContext(), response.getMsg());
                    }
                }
            });
            helper.getSessionCost(peerAccount, callType, 0, chatSource, rtId);
            AVChatHelper.getInstance().reset();
            observeCallEvents(false);
            removeFloatWindow();
            AVChatCache.getInstance().setCallType(CallState.INVALID);
            AVChatCache.getInstance().clear();
            // stopSelf destroys the service only once no client is still bound; onDestroy then
            // repeats the observer and timer cleanup.
            stopSelf();
        }
    }

    /**
     * Sends one billing tick to the spend endpoint. nochatting is 0 while AVChatCache reports busy
     * and 1 otherwise, chat_from=fast is added only when chatSource maps to CallType.Fast, and a
     * null peer is sent as an empty touid.
     */
    final void requestRealtimeSpend() {
        String account = peerAccount == null ? "" : peerAccount;
        int nochat = 1;
        if (AVChatCache.getInstance().isBusy())
            nochat = 0;
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("cat", category);
        params.put("touid", account);
        params.put("nochatting", nochat + "");
        params.put("uuid", uuid);
        params.put("rt_id", rtId);
        if (AVChatLauncher.toCallType(chatSource) == CallType.Fast) {
            params.put("chat_from", "fast");
        }
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/v1-1/im/realtime_spend"),
                new RequestParams(params), new RealtimeSpendCallback(this, RechargeSuccessResponse.class));
    }

    /**
     * Removes the pending spend runnable, drops the reference to it and clears any what-0 messages
     * queued on the same handler.
     */
    public void stopSpendTimer() {
        handler.removeCallbacks(spendRunnable);
        spendRunnable = null;
        handler.removeMessages(0);
    }

    /**
     * Only video calls schedule these runnables, so for audio calls there is nothing to remove.
     */
    public void stopVideoTimers() {
        if (callType == AVChatType.VIDEO) {
            handler.removeCallbacks(snapshotRunnable);
            handler.removeCallbacks(timeoutRunnable);
            snapshotRunnable = null;
            timeoutRunnable = null;
        }
    }

    /**
     * Result 1 clears snapshotFile and reports the returned file key. Anything else reports a
     * failed check during the initial phase. A null or empty body parses to null, the next call
     * throws, and the catch takes the same failure path.
     */
    void handleUploadResponse(String result) {
        try {
            Gson gson = new Gson();
            UploadFileResponse response = gson.fromJson(result, UploadFileResponse.class);
            if (response.getResult() == 1) {
                snapshotFile = null;
                reportIllegalImage(response.getData());
            } else if (antiSpamChecking) {
                if (listener != null) {
                    listener.onCheckResult(false);
                }
            }
        } catch (Exception e) {
            AppLogger.getInstance().warn(result + "\n" + e);
            if (antiSpamChecking && listener != null) {
                listener.onCheckResult(false);
            }
        }
    }

    /**
     * Flag 1 starts the schedule once, and TimeoutRunnable fires 4000 ms later whatever the
     * snapshots did. Any other flag runs TimeoutRunnable at once. For example, start 2000,
     * fastCount 3, fast 5000 and slow 30000 put snapshots at 2000, 7000, 12000 and then 42000 ms.
     */
    private void startAntiSpamCheck(int flag, int start, int fastCount, int fast, int slow) {
        if (callType == AVChatType.VIDEO) {
            if (flag == 1) {
                if (!antiSpamStarted) {
                    antiSpamStarted = true;
                    antiSpamChecking = true;
                    snapshotCount = 0;
                    AppLogger.getInstance().info("AVChatService", String.format("Anti-spam check start after %d, %d times every %d, then every %d", start, fastCount, fast, slow));
                    fastSnapshotCount = fastCount;
                    fastInterval = fast;
                    slowInterval = slow;
                    handler.postDelayed(snapshotRunnable, start);
                    handler.postDelayed(timeoutRunnable, 4000);
                }
            } else {
                handler.post(timeoutRunnable);
            }
        }
    }

    /**
     * Removes the cached local view if there is one, then clears it and leaves window mode even
     * when the removal threw.
     */
    public void removeFloatWindow() {
        WindowManager windowManager = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        if (AVChatCache.getInstance().getLocalView() != null) {
            if (windowManager != null) {
                try {
                    windowManager.removeView(AVChatCache.getInstance().getLocalView());
                } catch (Exception e) {
                    AppLogger.getInstance().error(e);
                }
            }
            AVChatCache.getInstance().setLocalView(null);
            AVChatStateControl.getInstance().setWindowMode(false);
        }
    }

    /**
     * Passing true registers and false unregisters the same four hooks. This pairs up only because
     * the observer fields keep the same instances for the service's lifetime.
     */
    private void observeCallEvents(boolean on) {
        AVChatStateControl.getInstance().registerObserver(on, this);
        AVChatManager.getInstance().observeHangUpNotification(hangupObserver, on);
        AVChatManager.getInstance().observeTimeoutNotification(timeoutObserver, on);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, on);
    }

    /**
     * Exceptions from RechargeToast are dropped, so a failed toast cannot break the cost callback.
     */
    private void showToast(String text) {
        try {
            RechargeToast.show(text, 1).show();
        } catch (Exception e) {
        }
    }

    /**
     * Every code other than 200 closes the session; the codes listed take the same path as the
     * rest.
     */
    protected void handleJoinResult(int res) {
        if (res != 200) {
            if (res == 101) {
                closeSession();
            } else if (res == 401) {
                closeSession();
            } else if (res == 417) {
                closeSession();
            } else {
                closeSession();
            }
        }
    }

    /**
     * The result code does not change the teardown.
     */
    final void closeSessionOnError(int result) {
        closeSession();
    }

    /**
     * The dialog is created once and reused for later tips; each call passes the new text to
     * addTextContent and binds both buttons again. The positive button opens
     * RechargeDialogActivity for peerAccount, tracks the alert and plays a slide-in transition,
     * and the negative button only dismisses.
     */
    private void showRechargeDialog(String alrt, WeakReference<Activity> ctx) {
        AppLogger.getInstance().info("AVChatService", "showRechargeDialog-->" + AVChatService.class);
        if (rechargeDialog == null) {
            rechargeDialog = new CustomAlertDialog(ctx.get());
            rechargeDialog.setCanceledOnTouchOutside(true);
        }
        rechargeDialog.addTextContent(alrt);
        rechargeDialog.setPositiveButton("充值", view -> {
            rechargeDialog.dismiss();
            Intent goIntent = RechargeDialogActivity.createIntentFromUidText(ctx.get(), "1v1", peerAccount);
            AnalyticsTracker.getInstance().trackRechargeAlert("1v1", "send_audio_or_video_coin_shortage");
            ctx.get().startActivity(goIntent);
            ctx.get().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
        });
        rechargeDialog.setNegativeButton("取消", view -> rechargeDialog.dismiss());
        rechargeDialog.show();
    }

    /**
     * Built with the service, so its messages run on the looper of the thread that constructed the
     * service.
     */
    @SuppressLint({"HandlerLeak"})
    private Handler messageHandler = new ServiceMessageHandler(this);

    /**
     * Sends the uploaded file key with rt_id to the illegal endpoint, marking reports made during
     * the initial check phase with first=1; IllegalImageCallback handles the reply.
     */
    private void reportIllegalImage(String fileKey) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("rt_id", rtId);
        params.put("file_key", fileKey);
        if (antiSpamChecking)
            params.put("first", "1");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/im/illegal"),
                new RequestParams(params), new IllegalImageCallback(this, RechargeSuccessResponse.class));
    }

    /**
     * The upload name is the current time in ms followed by the session's sex value; for example,
     * 1000 and 2 give 10002.
     */
    private void uploadImage(HashMap<String, String> params) {
        int tm = 0;
        if (antiSpamChecking)
            tm = 3000;
        FileUploader uploader = FileUploader.getInstance();
        uploader.setUploadListener(this);
        uploader.upload(snapshotFile, System.currentTimeMillis() + String.valueOf(SessionState.getInstance().getSex()), "file", DomainConfig.getUploadImageUrl(), params, "image/jpeg", tm);
    }

    /**
     * Uploader callbacks are forwarded to messageHandler: the result as what 2 with code and body,
     * the start as 3, progress as 4.
     */
    @Override
    public void onResult(int responseCode, String responseMessage) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.arg1 = responseCode;
        msg.obj = responseMessage;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void onUploadProgress(int status) {
        Message msg = Message.obtain();
        msg.what = 4;
        msg.arg1 = status;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void onStart(int status) {
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = status;
        messageHandler.sendMessage(msg);
    }
}
