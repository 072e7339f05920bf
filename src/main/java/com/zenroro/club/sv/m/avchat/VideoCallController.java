/*
 * Drives the video-call screen: it finds its views lazily on the first onCallStateChanged, then on
 * each call state refreshes the peer's name and avatar, the tip text and which of the start,
 * chatting, hangup and accept layouts show. A single onClick handles the bottom-bar and top
 * buttons, handing work to callPanel, callControl, permission checks and the small listener,
 * callback and timer classes in this package, which read its package-private fields back through
 * their owner reference. Once the call is live, showCallTimer starts the chronometer from
 * AVChatCache and two countdowns that hide tip views, and cancelTimers stops those countdowns.
 * Methods that touch views rely on initViews having run, since the view fields stay null until
 * then.
 */
package com.zenroro.club.sv.m.avchat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.commonLib.glide.ImageLoader;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.avchat.calltype.AVChatLauncher;
import com.zenroro.club.sv.avchat.calltype.CallType;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.bean.UserTipsResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.dialog2.TopicSelectDialog;
import com.zenroro.club.sv.message.type.CallState;
import com.zenroro.club.sv.msg.avchat.receiver.AVChatStateControl;
import com.zenroro.club.sv.my.activity.ReportActivity;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.sys.MediaUtil;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.netease.nim.uikit.viewinterface.SmallerWindowListener;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

public class VideoCallController implements View.OnClickListener {
    /**
     * Kept so startSeqingTips and cancelTimers can cancel the running countdown before a new one
     * starts.
     */
    private CountDownTimer seqingTimer;//计算多少时间后消除色情提示
    /**
     * Package-private so HideSelectTimeTimer can hide it; it is found near the end of initViews,
     * after the Mission auto-accept.
     */
    TextView selectTimeTips;
    /**
     * Running countdown for selectTimeTips; startSelectTimeTips replaces it on each call and
     * cancelTimers clears it.
     */
    private CountDownTimer selectTimeTimer;
    private TextView receptCoinTips;
    private TextView coinTips;
    private ImageView photoView;
    private TextView nicknameView;
    /**
     * Read by HideSeqingTipsTimer; found at the end of initViews.
     */
    View seqingTips;//色情提示
    /**
     * Shown only for Fast incoming invitations; ReceptPermissionListener hides it before handing
     * off to checkRechargeAndAccept.
     */
    ImageView fastTips;
    private View smallerButton;
    private View topLayout;
    private View chattingLayout;
    private View startLayout;
    private View hangupView;
    private View receptView;
    private View closeCameraView;
    private View switchCameraView;
    private ImageView closeCameraImage;
    private View beautyView;
    private View beautyGiftView;
    private View reportButton;
    private View hangupButton;
    /**
     * Guards initViews so the lookups, the listener wiring and the Mission auto-accept run only
     * once.
     */
    private boolean viewsInited = false;
    private View giftButton;
    private View hangupIconView;
    private View receptIconView;
    private Chronometer callTimer;
    /**
     * Call start on the SystemClock.elapsedRealtime clock, copied from AVChatCache in
     * showCallTimer; it stays 0 until then. The 30-second hangup check and both tip windows
     * measure from it.
     */
    private long startTime;
    private TextView tipView;
    /**
     * Filled by UserTipsCallback; while avatarUrl is empty, each refreshUserInfo call sends
     * another user_tips request.
     */
    String nickname, avatarUrl;
    private View rootView;
    private TextView nameView;
    private ImageView portraitView;
    /**
     * Text for selectTimeTips; null or empty keeps the tip hidden, and text containing "10秒"
     * shortens its window from 60 to 10 seconds.
     */
    private String selectTimeText;
    /**
     * Null until initViews runs; FollowCallback and UserTipsCallback check it before touching it.
     */
    TextView followButton;
    /**
     * Holds only the in-call 30-second hangup warning, which DismissClickListener and
     * HangupConfirmListener close through this field; the fast-call refuse dialog is a separate
     * local variable.
     */
    CustomAlertDialog confirmDialog;

    /**
     * Package-private, like callControl, callPanel and smallerWindowListener below, because the
     * listener and callback classes reach them through their owner reference.
     */
    Context context;
    AvChatCallController callControl;
    AvChatView callPanel;
    SmallerWindowListener smallerWindowListener;

    /**
     * Only stores references; no views are looked up here, so nothing view-related works until the
     * first onCallStateChanged.
     */
    public VideoCallController(Context context, View rootView,
                               AvChatView panel, SmallerWindowListener listener,
                               AvChatCallController callControl, String selectTimeText) {
        this.context = context;
        this.rootView = rootView;
        this.callPanel = panel;
        this.callControl = callControl;
        this.smallerWindowListener = listener;
        this.selectTimeText = selectTimeText;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; initViews wires every id listed here to this listener, and it
        // also calls onClick directly with the accept icon for Mission calls.
        switch (v.getId()) {
            case R.id.chating_video_bottom_close_camera:
                callPanel.toggleVideo();
                break;
            case R.id.chatting_video_report://举报
                // The snapshot listener is registered before takeSnapshot so the result reaches
                // it; a failed snapshot still opens ReportActivity, with an empty image path.
                AVChatStateControl.getInstance().setSnapshotListener((account, success, filepath) -> {
                    Intent intent = new Intent(context, ReportActivity.class);
                    intent.putExtra("imgFilePath", success ? filepath : "");
                    intent.putExtra("touid", callControl.getAccountId());
                    intent.putExtra("reportType", ReportActivity.ReportType.VIDEOCHAT);
                    context.startActivity(intent);
                });
                AVChatManager.getInstance().takeSnapshot(callControl.getAccountId());
                break;
            case R.id.avchatting_video_smaller:
                // Shrink button: on success, VideoRenderPermissionListener moves the peer's video
                // into a floating render.
                AndPermissionCheck.requestPermissionForAlertWindow(new VideoRenderPermissionListener(this), context);
                break;
            case R.id.chat_video_bottom_hangup_view_icon:
                // Decline on the incoming screen. An idle Fast call needs confirmation first;
                // every other case sends the refusal and hangs up at once. This dialog is a local
                // that shadows the confirmDialog field, so its buttons get listeners that hold the
                // dialog itself.
                if (callPanel.isIdle() && AVChatLauncher.toCallType(callPanel.getCallFromType()) == CallType.Fast) {
                    CustomAlertDialog confirmDialog = new CustomAlertDialog(this.context);
                    confirmDialog.addTextContent("拒接可能影响你的推荐分，确定拒接吗？");
                    confirmDialog.setPositiveButton("确定", new RefuseConfirmListener(this, confirmDialog));
                    confirmDialog.setNegativeButton("取消", new CancelDialogListener(this, confirmDialog));
                    confirmDialog.show();
                } else {
                    RechargeHelper rechargeHelper = new RechargeHelper();
                    rechargeHelper.refuseFastIM(callControl.getAccountId(), AVChatType.VIDEO, callPanel.getCallFromType(), callPanel.getCallMode(), callPanel.getHangupMessage(), false);
                    callPanel.hangupByUser();
                }
                break;
            case R.id.chat_video_bottom_recept_view_icon:
                // Accepting needs both camera and microphone; once they are granted,
                // ReceptPermissionListener chooses between accepting and the recharge screen.
                AndPermissionCheck.requestPermission(new ReceptPermissionListener(this),
                        context, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                break;
            case R.id.chating_video_bottom_hangup_view:
                // In-call hangup: when the session score is 2 and fewer than 30 s have passed
                // since startTime, a warning is shown and the return skips the hangup. Example:
                // startTime 100000 ms and a click at 120000 ms give 20000 < 30000, so the dialog
                // appears; any other score hangs up at once.
                if (SessionState.getInstance().getScore() == 2) {
                    if (SystemClock.elapsedRealtime() - startTime < 30 * 1000) {
                        confirmDialog = new CustomAlertDialog(context);
                        confirmDialog.addTextContent("30秒内挂断，没有任何收益，确定挂断？");
                        // Back presses and outside taps can't close it, so only its two buttons
                        // end the dialog.
                        confirmDialog.setCancelable(false);
                        confirmDialog.setCanceledOnTouchOutside(false);
                        confirmDialog.setNegativeButton("取消", new DismissClickListener(this));
                        confirmDialog.setPositiveButton("确定", new HangupConfirmListener(this));
                        confirmDialog.show();
                        return;
                    }
                }
                callPanel.hangupByUser();
                break;
            case R.id.iv_chatting_switch_camera:
                callPanel.switchCamera();
                break;
            case R.id.chating_video_bottom_gift:
                callControl.showGiftPopup(v);
                break;
            case R.id.chating_video_bottom_beauty:
                callControl.showBeautyPanel(v);
                break;
            case R.id.chating_video_bottom_huati:
                // Builds a new TopicSelectDialog for the peer account on every click.
                TopicSelectDialog dialog = new TopicSelectDialog(context, callControl.getAccountId(), false);
                dialog.show();
                break;
        }
    }

    /**
     * Follows the peer: the login params plus follow_uid are posted to /live/fans/follow, and
     * FollowCallback reports the outcome and hides followButton on success.
     */
    final void sendFollowRequest() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("follow_uid", callControl.getAccountId());
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/fans/follow"),
                new RequestParams(params), new FollowCallback(this, HttpBaseResponse.class));
    }

    private void initViews() {
        // Both guards make repeat or early calls do nothing; a null rootView leaves every view
        // field null.
        if (viewsInited) return;
        if (rootView == null) return;

        topLayout = rootView.findViewById(R.id.avchat_video_common_top_layout);
        portraitView = (ImageView) rootView.findViewById(R.id.iv_chat_video_portrait);
        nameView = (TextView) rootView.findViewById(R.id.tv_chat_video_name);
        photoView = (ImageView) rootView.findViewById(R.id.chating_video_top_photo);
        followButton = (TextView) rootView.findViewById(R.id.chating_video_top_follow);
        tipView = (TextView) rootView.findViewById(R.id.chat_common_top_tip);
        fastTips = (ImageView) rootView.findViewById(R.id.chat_video_bottom_fast_tips);

        hangupView = rootView.findViewById(R.id.chat_video_bottom_hangup_view);
        hangupIconView = rootView.findViewById(R.id.chat_video_bottom_hangup_view_icon);
        hangupButton = rootView.findViewById(R.id.chating_video_bottom_hangup_view);
        receptView = rootView.findViewById(R.id.chat_video_bottom_recept_view);
        receptIconView = rootView.findViewById(R.id.chat_video_bottom_recept_view_icon);
        coinTips = (TextView) rootView.findViewById(R.id.common_bottom_coin_tip);
        startLayout = rootView.findViewById(R.id.avchat_video_layout_start);
        chattingLayout = rootView.findViewById(R.id.avchat_video_chatting);
        closeCameraView = rootView.findViewById(R.id.chating_video_bottom_close_camera);
        closeCameraImage = (ImageView) rootView.findViewById(R.id.chating_video_bottom_close_camera_img);
        switchCameraView = rootView.findViewById(R.id.iv_chatting_switch_camera);
        beautyView = rootView.findViewById(R.id.chating_video_bottom_beauty);
        beautyGiftView = rootView.findViewById(R.id.chating_video_bottom_huati);
        // beautyView is forced visible whatever the layout declares.
        beautyView.setVisibility(View.VISIBLE);
        this.callTimer = (Chronometer) rootView.findViewById(R.id.chating_video_time);
        this.nicknameView = (TextView) rootView.findViewById(R.id.chating_video_top_nickname);
        smallerButton = rootView.findViewById(R.id.avchatting_video_smaller);
        giftButton = rootView.findViewById(R.id.chating_video_bottom_gift);
        receptCoinTips = (TextView) rootView.findViewById(R.id.chat_video_bottom_recept_coin_tips);

        this.giftButton.setOnClickListener(this);
        this.smallerButton.setOnClickListener(this);
        this.hangupIconView.setOnClickListener(this);
        this.hangupButton.setOnClickListener(this);
        this.receptIconView.setOnClickListener(this);
        this.closeCameraView.setOnClickListener(this);
        this.switchCameraView.setOnClickListener(this);
        this.beautyView.setOnClickListener(this);
        this.beautyGiftView.setOnClickListener(this);
        viewsInited = true;
        // Needs closeCameraImage, which is found above.
        refreshCameraIcon();

        // A Mission call is accepted automatically by simulating a tap on the accept icon, which
        // starts the same permission check; because of the viewsInited guard this happens only
        // once.
        if (AVChatLauncher.toCallType(callPanel.getCallFromType()) == CallType.Mission) {
            onClick(receptIconView);
        }

        // These three lookups come after the auto-accept, so selectTimeTips, seqingTips and
        // reportButton are still null while that onClick runs; the permission callback touches
        // only fastTips among the views, which is found earlier.
        selectTimeTips = (TextView) rootView.findViewById(R.id.chatting_video_select_time_tips);
        seqingTips = rootView.findViewById(R.id.chatting_video_seqing_tips);
        reportButton = rootView.findViewById(R.id.chatting_video_report);
        reportButton.setOnClickListener(this);
    }

    private void requestUserTips() {
        // roomid carries SessionState.getSex() as text and tuid carries the peer account;
        // UserTipsCallback stores the reply and calls refreshUserInfo again.
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", SessionState.getInstance().getSex() + "");
        params.put("tuid", callControl.getAccountId());
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/room/user_tips/v2"),
                new RequestParams(params), new UserTipsCallback(this, UserTipsResponse.class));
    }

    private void startSelectTimeTips() {
        // Null or empty text hides the tip and starts no timer.
        if (TextUtils.isEmpty(this.selectTimeText)) {
            selectTimeTips.setVisibility(View.GONE);
            return;
        }
        // The window is 60 s, or 10 s when the text contains "10秒".
        long selectTimeTotal = 60;
        if (this.selectTimeText.contains("10秒")) {
            selectTimeTotal = 10;
        }
        // Example: a 10 s window with 3000 ms since startTime starts a timer of 11000 - 3000 =
        // 8000 ms, which hides the tip 11 s after the call began; at 10000 ms or more the tip is
        // hidden at once.
        long selectTime = SystemClock.elapsedRealtime() - startTime;
        if (selectTime >= selectTimeTotal * 1000) {
            selectTimeTips.setVisibility(View.GONE);
        } else {
            // Cancels a countdown left from an earlier call, so only one timer drives the view.
            if (this.selectTimeTimer != null) {
                this.selectTimeTimer.cancel();
                this.selectTimeTimer = null;
            }
            selectTimeTips.setVisibility(View.VISIBLE);
            selectTimeTips.setText(selectTimeText);
            this.selectTimeTimer = new HideSelectTimeTimer(this, (selectTimeTotal + 1) * 1000 - selectTime, 1000);
            this.selectTimeTimer.start();
        }
    }

    private void startSeqingTips() {
        // Same pattern with a fixed 30 s window: at 5000 ms elapsed the timer runs 31000 - 5000 =
        // 26000 ms, hiding the tip 31 s after the call began.
        long selectTime = SystemClock.elapsedRealtime() - startTime;
        if (selectTime >= 30 * 1000) {
            seqingTips.setVisibility(View.GONE);
        } else {
            if (this.seqingTimer != null) {
                this.seqingTimer.cancel();
                this.seqingTimer = null;
            }
            seqingTips.setVisibility(View.VISIBLE);
            this.seqingTimer = new HideSeqingTipsTimer(this, 31 * 1000 - selectTime, 1000);
            this.seqingTimer.start();
        }
    }

    final void refreshUserInfo() {
        // Skips all view and image work once the hosting Activity is destroyed; a context that is
        // not an Activity is never skipped.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        String account = callControl.getAccountId();
        // A nickname from user_tips wins; otherwise UserInfoHelper's display name fills both name
        // views.
        if (!TextUtils.isEmpty(this.nickname)) {
            nameView.setText(nickname);
            nicknameView.setText(nickname);
        } else {
            nameView.setText(UserInfoHelper.getUserDisplayName(account));
            nicknameView.setText(UserInfoHelper.getUserDisplayName(account));
        }
        // Each avatar goes to two views, rounded with radius 25 into portraitView and
        // circle-cropped into photoView, and its URL is handed to callPanel.
        if (!TextUtils.isEmpty(this.avatarUrl)) {
            ImageLoader.with(context).load(avatarUrl).placeholder(R.drawable.room_loading)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.room_loading)
                    .transform(new RoundedCorners(25)).into(portraitView);
            ImageLoader.with(context).load(avatarUrl).transform(new CircleCrop())
                    .error(R.drawable.default_newblogfaceico)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(photoView);
            callPanel.setAvatarUrl(avatarUrl);
        } else {
            // Falls back to the NimUIKit user-info avatar, or to an empty string when the provider
            // has no entry, then asks the server; every pass through this branch sends one
            // user_tips request until avatarUrl is filled.
            String avatar = NimUIKit.getUserInfoProvider().getUserInfo(account) != null ? NimUIKit.getUserInfoProvider().getUserInfo(account).getAvatar() : "";
            ImageLoader.with(context).load(avatar).placeholder(R.drawable.room_loading)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.room_loading)
                    .transform(new RoundedCorners(25)).into(portraitView);
            ImageLoader.with(context).load(avatar).transform(new CircleCrop())
                    .error(R.drawable.default_newblogfaceico)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(photoView);
            callPanel.setAvatarUrl(avatar);
            requestUserTips();
        }
    }

    void onCallStateChanged(CallState callState) {
        // Looks the views up on the first call, which makes this the method that must run before
        // any other view access.
        initViews();
        switch (callState) {
            case VIDEO_CONNECTING:
                refreshUserInfo();
                break;
            case VIDEO:
                this.refreshUserInfo();
                // showCallTimer also sets startTime and starts the two tip countdowns.
                showCallTimer(true);
                if (!MediaUtil.INSTANCE.isHeadsetOn()) {//插入耳机后不打开扬声器
                    AVChatManager.getInstance().setSpeaker(true);
                }
                // Local audio is unmuted on every entry into VIDEO, whether a headset is plugged
                // in or not.
                AVChatManager.getInstance().muteLocalAudio(false);
                break;
            case INCOMING_VIDEO_CALLING:
            // An audio-to-video upgrade shows the same invitation tip; updateLayoutForState then
            // moves it on to OUTGOING_VIDEO_CALLING.
            case OUTGOING_AUDIO_TO_VIDEO:
                refreshUserInfo();
                setTipText(R.string.avchat_invation_video);
                // fastTips is set on both paths, so a value left from an earlier state is
                // overwritten.
                if (AVChatLauncher.toCallType(callPanel.getCallFromType()) == CallType.Fast) {
                    fastTips.setVisibility(View.VISIBLE);
                } else {
                    fastTips.setVisibility(View.GONE);
                }
                break;
            case OUTGOING_VIDEO_CALLING:
                refreshUserInfo();
                setTipText(R.string.avchat_wait_recieve);
                break;
            default:
                break;
        }
        // Runs for every state, including unlisted ones. isVideoMode alone decides whether the
        // root is shown.
        updateLayoutForState(CallState.isVideoMode(callState), callState);
    }

    void refreshCameraIcon() {
        // Shows the open-camera drawable while local video is muted and the close-camera drawable
        // otherwise.
        if (AVChatManager.getInstance().isLocalVideoMuted()) {
            closeCameraImage.setImageResource(R.drawable.chating_video_open_camera);
        } else {
            closeCameraImage.setImageResource(R.drawable.chating_video_close_camera);
        }
    }

    /**
     * isOutgoing picks the label, coinTips for outgoing and receptCoinTips for incoming, and the
     * other one is made INVISIBLE. A positive price wins over income: price 0 and income 5 shows
     * text starting "+5", and both at zero hide the label. INVISIBLE keeps the label's space in
     * the layout.
     */
    private void refreshCoinTips(boolean isOutgoing) {
        if (isOutgoing) {
            this.receptCoinTips.setVisibility(View.INVISIBLE);
            if (this.callControl.getPrice() > 0) {
                this.coinTips.setText(this.callControl.getPrice() + "能量/分钟");
                this.coinTips.setVisibility(View.VISIBLE);
            } else if (this.callControl.getIncome() > 0) {
                this.coinTips.setText("+" + this.callControl.getIncome() + "恋爱豆/分钟");
                this.coinTips.setVisibility(View.VISIBLE);
            } else {
                this.coinTips.setVisibility(View.INVISIBLE);
            }
        } else {
            this.coinTips.setVisibility(View.INVISIBLE);
            if (this.callControl.getPrice() > 0) {
                this.receptCoinTips.setText(this.callControl.getPrice() + "能量/分钟");
                this.receptCoinTips.setVisibility(View.VISIBLE);
            } else if (this.callControl.getIncome() > 0) {
                this.receptCoinTips.setText("+" + this.callControl.getIncome() + "恋爱豆/分钟");
                this.receptCoinTips.setVisibility(View.VISIBLE);
            } else {
                this.receptCoinTips.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void updateLayoutForState(boolean visible, CallState callState) {
        // For non-video states the root is hidden and no inner layout is touched.
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            if (callState == CallState.OUTGOING_VIDEO_CALLING) {
                // True only when this pass follows OUTGOING_AUDIO_TO_VIDEO; then startLayout alone
                // is hidden and the ringing layout is not rebuilt.
                if (callControl.callConnected) {
                    this.startLayout.setVisibility(View.GONE);
                } else {
                    this.startLayout.setVisibility(View.VISIBLE);
                    this.chattingLayout.setVisibility(View.GONE);
                    this.hangupView.setVisibility(View.VISIBLE);
                    // Mission calls hide the hangup control and the top bar while waiting.
                    if (AVChatLauncher.toCallType(callPanel.getCallFromType()) == CallType.Mission) {
                        this.hangupView.setVisibility(View.GONE);
                        this.topLayout.setVisibility(View.GONE);
                    } else {
                        this.hangupView.setVisibility(View.VISIBLE);
                    }
                    this.receptView.setVisibility(View.GONE);
                    this.refreshCoinTips(true);
                }
                // Cleared on every OUTGOING_VIDEO_CALLING pass, so the flag affects a single pass.
                callControl.callConnected = false;
            } else if (callState == CallState.INCOMING_VIDEO_CALLING) {
                this.startLayout.setVisibility(View.VISIBLE);
                this.chattingLayout.setVisibility(View.GONE);
                // Mission calls hide the hangup and accept controls and the top bar; initViews
                // accepts these calls on its own.
                if (AVChatLauncher.toCallType(callPanel.getCallFromType()) == CallType.Mission) {
                    this.hangupView.setVisibility(View.GONE);
                    this.receptView.setVisibility(View.GONE);
                    this.topLayout.setVisibility(View.GONE);
                } else {
                    this.hangupView.setVisibility(View.VISIBLE);
                    this.receptView.setVisibility(View.VISIBLE);
                }
                this.coinTips.setVisibility(View.INVISIBLE);
                callControl.callConnected = false;
                refreshCoinTips(false);
            } else if (callState == CallState.VIDEO) {
                // Live call: the chatting layout is shown, the start, top and accept layouts are
                // hidden, and the hangup view stays visible.
                this.startLayout.setVisibility(View.GONE);
                this.chattingLayout.setVisibility(View.VISIBLE);
                this.topLayout.setVisibility(View.GONE);
                this.receptView.setVisibility(View.GONE);
                this.hangupView.setVisibility(View.VISIBLE);
                this.coinTips.setVisibility(View.INVISIBLE);
                callControl.callConnected = false;
            } else if (callState == CallState.OUTGOING_AUDIO_TO_VIDEO) {
                // The flag must be set before setCallState, so that the OUTGOING_VIDEO_CALLING
                // branch here finds it true.
                callControl.callConnected = true;
                // The OUTGOING_VIDEO_CALLING branch above reads this flag and clears it.
                callControl.setCallState(CallState.OUTGOING_VIDEO_CALLING);
            }
        }
    }

    private void setTipText(int resId) {
        // Sets the text and makes tipView visible; nothing in this class hides it again.
        tipView.setText(resId);
        tipView.setVisibility(View.VISIBLE);
    }

    private void showCallTimer(boolean show) {
        // Only show=true starts anything; show=false just hides the chronometer and leaves the
        // countdowns running.
        callTimer.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // AVChatCache holds the start on the elapsedRealtime clock that Chronometer bases use,
            // and ChronometerTickListener writes the base back on every tick.
            callTimer.setBase(AVChatCache.getInstance().getStartTime());
            callTimer.setOnChronometerTickListener(new ChronometerTickListener(this));
            callTimer.start();
            // Must be set before the two tip starters, which measure elapsed time from it; with
            // the default 0 they would see the whole uptime as elapsed and hide both tips at once.
            this.startTime = AVChatCache.getInstance().getStartTime();
            this.startSelectTimeTips();
            this.startSeqingTips();
        }
    }

    /**
     * Cancels and clears both countdowns; a second call does nothing because the fields are
     * already null. The chronometer is not stopped here.
     */
    public void cancelTimers() {
        if (this.selectTimeTimer != null) {
            this.selectTimeTimer.cancel();
            this.selectTimeTimer = null;
        }
        if (this.seqingTimer != null) {
            this.seqingTimer.cancel();
            this.seqingTimer = null;
        }
    }
}
