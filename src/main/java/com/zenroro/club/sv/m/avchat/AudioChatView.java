package com.zenroro.club.sv.m.avchat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.commonLib.glide.ImageLoader;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.bean.UserTipsResponse;
import com.zenroro.club.sv.avchat.calltype.AVChatLauncher;
import com.zenroro.club.sv.avchat.calltype.CallType;
import com.zenroro.club.sv.dialog2.TopicSelectDialog;
import com.zenroro.club.sv.message.type.CallState;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.my.activity.ReportActivity;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.netease.nim.uikit.viewinterface.SmallerWindowListener;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

/**
 * Audio call screen. Views are bound lazily, panels switch per CallState, and every button click
 * is handled here.
 */
public class AudioChatView implements View.OnClickListener {

    Context context;
    private ImageView avatarView;
    private ImageView photoView;
    private TextView topNicknameView;
    private TextView topNickNameView;
    private TextView topTipView;
    ImageView fastTipsView;
    TextView followView;
    private View hangupView;
    private View hangupIconView;
    private TextView receptCoinTips;
    private View receptView;
    private View receptIconView;
    private ImageView micIconView;
    private View micButtonView;
    private ImageView speakerIconView;
    private View speakerButtonView;
    private View smallerButtonView;
    private View hangup2View;
    Chronometer timeView;
    /**
     * 开始时间
     */
    private long startTime;
    TextView selectTimeTips;
    /**
     * tip消失计时器
     */
    private CountDownTimer countdownTimer;
    CustomAlertDialog dialog;
    private View chattingInclude;
    private View callingContainerView;
    private View bottomView;
    private View rootView;
    private View containerView;
    private TextView coinTipView;
    private View giftView;
    private View huatiView;
    /**
     * Becomes true once initViews has bound views and listeners, so later calls return early and
     * nothing is bound twice.
     */
    private boolean viewsInitialized = false;
    private View reportView;

    /**
     * No views are looked up here. They stay null until onCallStateChanged first gets a state that
     * needs them.
     */
    public AudioChatView(Context context, View rootView, AvChatView callSession, SmallerWindowListener smallWindowListener, AvChatCallController callController, String tipText) {
        this.rootView = rootView;
        this.context = context;
        this.callSession = callSession;
        this.callInfo = callController;
        this.smallWindowListener = smallWindowListener;
        this.tipText = tipText;
    }

    AvChatView callSession;
    AvChatCallController callInfo;
    SmallerWindowListener smallWindowListener;
    String nickname;
    String avatarUrl;
    private String tipText;

    @Override
    public void onClick(View view) {
        // Clicks are routed by view id, and ids not listed are ignored.
        switch (view.getId()) {
            case R.id.chating_audio_bottom_huati:
                String friendId = callInfo.getAccountId();
                new TopicSelectDialog(context, friendId, false).show();
                break;
            case R.id.chatting_audio_report: {
                Intent intent = new Intent(context, ReportActivity.class);
                intent.putExtra("touid", callInfo.getAccountId());
                intent.putExtra("reportType", ReportActivity.ReportType.AUDIOCHAT);
                context.startActivity(intent);
            }
            break;
            case R.id.chatting_audio_ysq:
                toggleSpeaker();
                break;
            case R.id.chatting_audio_mkf:
                toggleMic();
                break;

            case R.id.avchat_audio_bottom_send_gift:
                callInfo.showGiftPopup(view);
                break;
            // Accepting needs RECORD_AUDIO, and CoinCheckListener runs only after it is granted.
            case R.id.chat_audio_bottom_recept_view_icon:
                AndPermissionCheck.requestPermission(new CoinCheckListener(this), context, Manifest.permission.RECORD_AUDIO);
                break;
            case R.id.chat_audio_bottom_hangup_view_icon:
                // An idle fast call is confirmed first, because refusing may lower the
                // recommendation score. Every other case reports the refusal and hangs up at once.
                if (callSession.isIdle() && AVChatLauncher.toCallType(callSession.getCallFromType()) == CallType.Fast) {
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
                    customAlertDialog.addTextContent("拒接可能影响你的推荐分，确定拒接吗？");
                    customAlertDialog.setPositiveButton("确定", new RefuseCallListener(this, customAlertDialog));
                    customAlertDialog.setNegativeButton("取消", new DismissClickListener2(this, customAlertDialog));
                    customAlertDialog.show();
                } else {
                    new RechargeHelper().refuseFastIM(callInfo.getAccountId(), AVChatType.AUDIO, callSession.getCallFromType(), callSession.getCallMode(),  callSession.getHangupMessage(),false);
                    callSession.hangupByUser();
                }
                break;
            case R.id.chatting_audio_hangup2:
                // For score 2, hanging up within 30 s of startTime asks for confirmation, because
                // such calls earn nothing. At 12 000 ms elapsed the dialog shows; at 30 000 ms or
                // more it hangs up directly.
                if (SessionState.getInstance().getScore() == 2) {
                    if (SystemClock.elapsedRealtime() - startTime < 30000) {
                        dialog = new CustomAlertDialog(context);
                        dialog.addTextContent("30秒内挂断，没有任何收益，确定挂断？");
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setNegativeButton("取消", new CancelClickListener(this));
                        dialog.setPositiveButton("确定", new ConfirmHangupListener(this));
                        dialog.show();
                        // This break skips the immediate hangup, so the call ends only through
                        // ConfirmHangupListener.
                        break;
                    }
                }
                callSession.hangupByUser();
                break;
            case R.id.chat_audio_smaller: {
                // The floating window needs overlay permission, and ShowSmallWindowListener runs
                // only once it is granted.
                AndPermissionCheck.requestPermissionForAlertWindow(new ShowSmallWindowListener(this, view), context);
            }
            break;
        }
    }


    private void setMicIcon(boolean isMute) {
        if (isMute) {
            micIconView.setImageResource(R.drawable.chatting_mkf_mute);
        } else {
            micIconView.setImageResource(R.drawable.chatting_mkf);
        }
    }

    /**
     * True shows the speaker-on icon. Callers pass the speaker-enabled state.
     */
    private void setSpeakerIcon(boolean isMute) {
        if (isMute) {
            speakerIconView.setImageResource(R.drawable.chatting_ysq);
        } else {
            speakerIconView.setImageResource(R.drawable.chatting_ysq_mute);
        }
    }

    /**
     * Fills both nickname views and both avatar views. Values from user_tips take priority, and
     * the NIM user cache is the fallback. Only the fallback path requests user_tips.
     */
    final void refreshUserInfo() {
        String str = callInfo.getAccountId();
        if (!TextUtils.isEmpty(nickname)) {
            topNickNameView.setText(nickname);
            topNicknameView.setText(nickname);

        } else {
            topNickNameView.setText(UserInfoHelper.getUserDisplayName(str));
            topNicknameView.setText(UserInfoHelper.getUserDisplayName(str));
        }
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.with(context).load(avatarUrl)
                    .error(R.drawable.room_loading)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.room_loading)
                    .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(25))
                    .into(avatarView);

            ImageLoader.with(context).load(avatarUrl)
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.default_newblogfaceico)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(photoView);
            callSession.setAvatarUrl(avatarUrl);
        } else {
            String showAvatar;
            // The cached user is looked up twice; with no cached user the avatar path is empty.
            if (NimUserInfoCache.getInstance().getUserInfo(str) != null) {
                showAvatar = NimUserInfoCache.getInstance().getUserInfo(str).getAvatar();
            } else {
                showAvatar = "";
            }

            ImageLoader.with(context).load(showAvatar)
                    .error(R.drawable.room_loading)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.room_loading)
                    .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(25))
                    .into(avatarView);

            ImageLoader.with(context).load(showAvatar)
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.default_newblogfaceico)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(photoView);
            callSession.setAvatarUrl(showAvatar);
            // Server info is fetched only while no avatar is known. UserTipsCallback2 then stores
            // nickname and avatarUrl and calls back here.
            requestUserTips();
        }
    }


    /**
     * Flips local mute in the SDK and draws the icon from the new value.
     */
    private void toggleMic() {
        boolean isMute = !AVChatManager.getInstance().isLocalAudioMuted();
        AVChatManager.getInstance().muteLocalAudio(isMute);
        setMicIcon(isMute);
    }


    /**
     * Flips the speaker output, and the icon takes the new speaker-enabled state.
     */
    private void toggleSpeaker() {
        boolean speakerMode = AVChatManager.getInstance().speakerEnabled();
        boolean isMute = speakerMode ? false : true;

        AVChatManager.getInstance().setSpeaker(isMute);
        setSpeakerIcon(isMute);
    }


    /**
     * Binds views and click listeners once. Without a root view it returns and every view field
     * stays null.
     */
    private void initViews() {
        if (viewsInitialized) {
            return;
        }
        if (rootView == null) {
            return;
        }
        topNickNameView = rootView.findViewById(R.id.chat_audio_top_nick_name);
        topTipView = rootView.findViewById(R.id.chat_audio_top_tip);

        fastTipsView = rootView.findViewById(R.id.chat_audio_bottom_fast_tips);
        photoView = rootView.findViewById(R.id.chating_audio_top_photo);
        followView = rootView.findViewById(R.id.chating_audio_top_follow);
        topNicknameView = rootView.findViewById(R.id.chating_audio_top_nickname);
        hangupView = rootView.findViewById(R.id.chat_audio_bottom_hangup_view);
        hangupIconView = rootView.findViewById(R.id.chat_audio_bottom_hangup_view_icon);
        receptView = rootView.findViewById(R.id.chat_audio_bottom_recept_view);
        receptIconView = rootView.findViewById(R.id.chat_audio_bottom_recept_view_icon);
        micButtonView = rootView.findViewById(R.id.chatting_audio_mkf);
        speakerButtonView = rootView.findViewById(R.id.chatting_audio_ysq);
        smallerButtonView = rootView.findViewById(R.id.chat_audio_smaller);
        hangup2View = rootView.findViewById(R.id.chatting_audio_hangup2);
        timeView = rootView.findViewById(R.id.chat_audio_top_time);
        chattingInclude = rootView.findViewById(R.id.inclu_chatting_audio);
        callingContainerView = rootView.findViewById(R.id.inclu_cha_audio_calling);
        bottomView = rootView.findViewById(R.id.inclu_chat_audio_bottom);
        coinTipView = rootView.findViewById(R.id.common_bottom_coin_tip);
        containerView = rootView.findViewById(R.id.avchat_audio_container);
        speakerIconView = rootView.findViewById(R.id.cb_yangshengqi);
        micIconView = rootView.findViewById(R.id.cb_mic);
        giftView = rootView.findViewById(R.id.avchat_audio_bottom_send_gift);
        avatarView = rootView.findViewById(R.id.appface);
        receptCoinTips = rootView.findViewById(R.id.chat_audio_bottom_recept_coin_tips);
        huatiView = rootView.findViewById(R.id.chating_audio_bottom_huati);


        giftView.setOnClickListener(this);
        hangupIconView.setOnClickListener(this);
        receptIconView.setOnClickListener(this);
        micButtonView.setOnClickListener(this);
        speakerButtonView.setOnClickListener(this);
        smallerButtonView.setOnClickListener(this);
        hangup2View.setOnClickListener(this);
        huatiView.setOnClickListener(this);

        viewsInitialized = true;
        // Mission calls hide the answer and refuse buttons and answer at once by simulating a tap
        // on the accept icon. That tap still goes through the RECORD_AUDIO check.
        if (AVChatLauncher.toCallType(callSession.getCallFromType()) == CallType.Mission) {
            hangupView.setVisibility(View.INVISIBLE);
            receptView.setVisibility(View.INVISIBLE);
            onClick(receptIconView);
        }
        selectTimeTips = rootView.findViewById(R.id.chatting_audio_select_time_tips);
        reportView = rootView.findViewById(R.id.chatting_audio_report);
        reportView.setOnClickListener(this);
    }


    /**
     * Entry point for call state changes. It binds views when the state needs them, sets header
     * text for the handled states, then updates root and panel visibility. Unlisted states only
     * get the visibility update.
     */
    public void onCallStateChanged(CallState state) {
        boolean needViews = CallState.needsViews(state);
        if (needViews) {
            initViews();
        }
        switch (state) {
            case OUTGOING_AUDIO_CALLING:
                refreshUserInfo();
                showTip("等待对方接听");

                break;
            case INCOMING_AUDIO_CALLING:
                refreshUserInfo();
                showTip("邀请与你语音聊天");
                // The fast-call tip is shown only for fast calls and hidden for every other type.
                if (AVChatLauncher.toCallType(callSession.getCallFromType()) == CallType.Fast) {
                    fastTipsView.setVisibility(View.VISIBLE);
                } else {
                    fastTipsView.setVisibility(View.GONE);
                }
                break;

            case AUDIO:
                AppLogger.getInstance().log("sym", "mute:" + AVChatCache.getInstance().isSpeakerOn() + "--" + AVChatManager.getInstance().isLocalAudioMuted());
                AppLogger.getInstance().log("sym", "speeker:" + AVChatCache.getInstance().isAllowed() + "--" + AVChatManager.getInstance().speakerEnabled());
                refreshUserInfo();
                // Connected: the chronometer starts from the cached start time, and the mic and
                // speaker icons are synced with the SDK below.
                updateTimer(true);
                if (!TextUtils.isEmpty(nickname)) {
                    showTip("与" + nickname + "语音通话中");
                } else {
                    showTip("与" + UserInfoHelper.getUserDisplayName(callInfo.getAccountId()) + "语音通话中");
                }
                setMicIcon(AVChatManager.getInstance().isLocalAudioMuted());
                setSpeakerIcon(AVChatManager.getInstance().speakerEnabled());

                break;
            case INCOMING_AUDIO_TO_VIDEO:
                refreshUserInfo();
                showTip("邀请你视频聊天");
                if (AVChatLauncher.toCallType(callSession.getCallFromType()) == CallType.Fast) {
                    fastTipsView.setVisibility(View.VISIBLE);
                } else {
                    fastTipsView.setVisibility(View.GONE);
                }

                break;
        }
        // Same check as at the top. When false, the root is hidden and no panel is touched.
        boolean show = CallState.needsViews(state);
        updateStateViews(show, state);
    }

    /**
     * Asks user_tips v2 about the peer, sent as tuid. The reply goes to UserTipsCallback2, and
     * failures are dropped.
     */
    private void requestUserTips() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", SessionState.getInstance().getSex() + "");
        params.put("tuid", callInfo.getAccountId());
        RequestParams requestParams = new RequestParams(params);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/room/user_tips/v2"),
                requestParams, new UserTipsCallback2(this, UserTipsResponse.class));
    }

    /**
     * Shows tipText for a window after startTime: 10 s if the text contains "10秒", otherwise 60 s.
     * Empty or null text hides the tip.
     */
    private void updateCountdown() {
        if (TextUtils.isEmpty(tipText)) {
            selectTimeTips.setVisibility(View.GONE);
            return;
        }
        long second = 60;
        if (tipText != null && tipText.contains("10秒")) {
            second = 10;
        }
        long nDifference_min = (SystemClock.elapsedRealtime() - startTime);
        // Once the window has passed, the tip is hidden and no timer is started.
        if (nDifference_min >= second * 1000) {
            selectTimeTips.setVisibility(View.GONE);
        } else {
            // Any earlier timer is cancelled, so two timers never hide the same view.
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
            selectTimeTips.setVisibility(View.VISIBLE);
            selectTimeTips.setText(tipText);
            // The extra second offsets TipHideTimer hiding the tip once under a second remains.
            // Example with a 60 s window and 15 000 ms elapsed: 61 000 − 15 000 = 46 000 ms, and
            // the tip hides about 60 s after start.
            countdownTimer = new TipHideTimer(this, (second + 1) * 1000 - nDifference_min, 1000);
            countdownTimer.start();
        }
    }


    /**
     * Root visibility follows show. Each handled state then sets its own panels, and Mission calls
     * keep the calling and bottom panels hidden.
     */
    private void updateStateViews(boolean show, CallState callState) {
        rootView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            if (callState == CallState.OUTGOING_AUDIO_CALLING) {
                if (AVChatLauncher.toCallType(callSession.getCallFromType()) == CallType.Mission) {
                    containerView.setVisibility(View.GONE);
                    callingContainerView.setVisibility(View.GONE);
                    bottomView.setVisibility(View.GONE);
                } else {
                    containerView.setVisibility(View.VISIBLE);
                    callingContainerView.setVisibility(View.VISIBLE);
                    bottomView.setVisibility(View.VISIBLE);
                }
                updateCoinTips(true);
            } else if (callState == CallState.INCOMING_AUDIO_CALLING) {
                if (AVChatLauncher.toCallType(callSession.getCallFromType()) == CallType.Mission) {
                    hangupView.setVisibility(View.GONE);
                    receptView.setVisibility(View.GONE);
                    callingContainerView.setVisibility(View.GONE);
                    containerView.setVisibility(View.GONE);
                    bottomView.setVisibility(View.GONE);
                } else {
                    hangupView.setVisibility(View.VISIBLE);
                    receptView.setVisibility(View.VISIBLE);
                    callingContainerView.setVisibility(View.VISIBLE);
                    containerView.setVisibility(View.VISIBLE);
                    bottomView.setVisibility(View.VISIBLE);
                }
                coinTipView.setVisibility(View.INVISIBLE);
                updateCoinTips(false);
            } else if (callState == CallState.INCOMING_AUDIO_TO_VIDEO) {
                containerView.setVisibility(View.GONE);
                coinTipView.setVisibility(View.INVISIBLE);
            } else if (callState == CallState.AUDIO) {
                containerView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                chattingInclude.setVisibility(View.VISIBLE);
                callingContainerView.setVisibility(View.GONE);
                coinTipView.setVisibility(View.INVISIBLE);
                receptView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新语音时币种消耗信息
     */

    private void updateCoinTips(boolean isCall) {
        // isCall picks the caller label (coinTipView) or the callee label (receptCoinTips), and
        // the other label is hidden. Price wins over income: price 0 and income 5 shows
        // "+5恋爱豆/分钟", and both at 0 hides the label.
        if (isCall) {
            receptCoinTips.setVisibility(View.INVISIBLE);
            if (callInfo.getPrice() > 0) {
                coinTipView.setText(callInfo.getPrice() + "能量/分钟");
                coinTipView.setVisibility(View.VISIBLE);
            } else if (callInfo.getIncome() > 0) {
                coinTipView.setText("+" + callInfo.getIncome() + "恋爱豆/分钟");
                coinTipView.setVisibility(View.VISIBLE);
            } else {
                coinTipView.setVisibility(View.INVISIBLE);
            }
        } else {
            coinTipView.setVisibility(View.INVISIBLE);
            if (callInfo.getPrice() > 0) {
                receptCoinTips.setText(callInfo.getPrice() + "能量/分钟");
                receptCoinTips.setVisibility(View.VISIBLE);
            } else if (callInfo.getIncome() > 0) {
                receptCoinTips.setText("+" + callInfo.getIncome() + "恋爱豆/分钟");
                receptCoinTips.setVisibility(View.VISIBLE);
            } else {
                receptCoinTips.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Follows the peer. The toast and hiding the button happen in FollowCallback2.
     */
    final void followUser() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("follow_uid", callInfo.getAccountId());
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/fans/follow"), new RequestParams(params), new FollowCallback2(this, HttpBaseResponse.class));
    }

    private void showTip(String txt) {
        topTipView.setText(txt);
        topTipView.setVisibility(View.VISIBLE);
    }


    /**
     * The chronometer resumes from AVChatCache's start time, so the shown duration continues from
     * the cached base.
     */
    private void updateTimer(boolean show) {
        timeView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            timeView.setBase(AVChatCache.getInstance().getStartTime());
            timeView.setOnChronometerTickListener(new ChronoTickListener(this));
            timeView.start();
            // startTime must be set before updateCountdown, which measures elapsed time from it.
            // The 30 s hangup check also reads it.
            startTime = AVChatCache.getInstance().getStartTime();
            updateCountdown();
        }
    }
}
