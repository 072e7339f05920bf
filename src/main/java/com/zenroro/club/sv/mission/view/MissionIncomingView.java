/*
 * Floating card that a caller adds to its FrameLayout to offer an incoming mission, with accept
 * and hang-up buttons, an optional muted looping preview video and a timeout. show attaches the
 * card and starts the countdown. Accept posts apply, and a success leads to a permission request,
 * then checkAndStartCall and the recharge check. Hang-up, timeout, dismissIncoming and a matching
 * dismissMission all end in reset. sendResponse reads the mission id from a field that reset sets
 * to 0, so any response must go out before reset.
 */
package com.zenroro.club.sv.mission.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.commonLib.glide.ImageLoader;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.zenroro.club.sv.base.ui.view.RoundOutlineProvider;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.base.ui.view.loading.DialogFactory;
import com.zenroro.club.sv.base.ui.view.loading.LoadingDialog;
import com.zenroro.club.sv.bean.http.MissionGetResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.m.avchat.AVChatCache;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zy.tianwo.chat.R;

import java.io.IOException;
import java.util.HashMap;

public class MissionIncomingView extends RelativeLayout {

    private View rootView;
    private ImageView photoView;
    private TextView contentView;
    private TextView priceView;
    private ImageView hangupView;
    private ImageView acceptView;

    /**
     * The FrameLayout last passed to show; reset does not clear it, so isAttached keeps searching
     * it.
     */
    private FrameLayout containerLayout;

    Context context;
    /**
     * Set only when the layout is inflated with sex 2, and set to null by releaseVideo.
     */
    KSYTextureView videoView;
    /**
     * Also looked up only for sex 2; while this or videoView is null, show skips the preview
     * block.
     */
    ImageView screenshotView;

    private RechargeHelper rechargeHelper;
    /**
     * Created lazily by RechargeCheckResultListener and reused for later checks.
     */
    CustomAlertDialog tipsDialog;

    /**
     * The three player listeners are created once per card and attached again to each new
     * videoView in show.
     */
    private IMediaPlayer.OnPreparedListener preparedListener = new VideoPreparedListener(this);

    private IMediaPlayer.OnErrorListener errorListener = new VideoErrorListener(this);

    public IMediaPlayer.OnInfoListener infoListener = new VideoInfoListener(this);

    private CountDownTimer countDownTimer;

    /**
     * Id of the mission now shown, 0 when none; every response carries it, and dismissMission
     * compares against it.
     */
    private int missionId;
    private MissionGetResponse.MissionUserInfo missionInfo;

    public MissionIncomingView(Context context) {
        this(context, null, 0);
    }

    public MissionIncomingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionIncomingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Reads false before the first show and after reset, because it looks up
     * mission_incoming_layout inside the container, and reset has removed the children by then.
     */
    private boolean isAttached() {
        return containerLayout != null && containerLayout.findViewById(R.id.mission_incoming_layout) != null;
    }

    /**
     * Returns the card to idle: detaches it only when attached, cancels the timer, releases the
     * player and clears the mission. It sends nothing, so AcceptClickListener and
     * DenyClickListener call sendResponse first.
     */
    final void reset() {
        if (containerLayout != null && isAttached()) {
            // Removing the children and clearing rootView makes the next show inflate a fresh
            // layout, which may be a different one if the sex differs.
            removeAllViews();
            rootView = null;
            containerLayout.removeView(this);
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        releaseVideo();
        missionId = 0;
        missionInfo = null;
    }

    /**
     * When the card is not attached, no deny is posted and only the cleanup runs.
     */
    public void dismissIncoming() {
        // The refusal goes out first, while the view is still attached and holds the mission.
        if (isAttached()) {
            sendResponse(false, missionInfo, 0);
        }
        releaseVideo();
        reset();
    }

    /**
     * Ignores other ids. For example, while mission 42 is shown, 41 leaves the card up, and 42
     * resets it without posting any response.
     */
    public void dismissMission(int missionId) {
        if (missionId != this.missionId) {
            return;
        }
        reset();
    }

    /**
     * Shows info as mission missionId. A call while the card is already attached returns early and
     * keeps the first mission and its timer. Otherwise it attaches, inflates if needed, binds
     * texts and buttons, starts the preview when both URLs exist and restarts the countdown.
     */
    public void show(FrameLayout frameLayout, MissionGetResponse.MissionUserInfo info, int missionId) {
        // Stored before the check because isAttached searches this container.
        containerLayout = frameLayout;
        if (isAttached()) {
            return;
        }
        // The card is added before inflation, so the layout params set below replace the defaults
        // that addView gave it.
        containerLayout.addView(this);
        this.missionId = missionId;
        this.missionInfo = info;
        if (rootView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Sex 1 picks the boy layout and any other value the girl layout. With attachToRoot
            // true, inflate returns this view itself, so rootView is the card.
            if (info.getSex() == 1) {
                rootView = inflater.inflate(R.layout.mission_incoming_boy_layout, this, true);
            } else {
                rootView = inflater.inflate(R.layout.mission_incoming_girl_layout, this, true);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Right-aligned in the container, 3dp below its top.
            layoutParams.gravity = Gravity.RIGHT;
            layoutParams.topMargin = ScreenUtil.dip2px(3);
            this.setLayoutParams(layoutParams);
            photoView = rootView.findViewById(R.id.mission_incoming_photo);
            contentView = rootView.findViewById(R.id.mission_incoming_content);
            priceView = rootView.findViewById(R.id.mission_incoming_price);
            hangupView = rootView.findViewById(R.id.mission_incoming_hangup);
            acceptView = rootView.findViewById(R.id.mission_incoming_accept);
            if (info.getSex() == 2) {
                videoView = rootView.findViewById(R.id.mission_incoming_texture_view);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Rounds the video corners by 5dp on API 21 and later; older devices show
                    // square corners.
                    videoView.setOutlineProvider(new RoundOutlineProvider(ScreenUtil.dip2px(5)));
                    videoView.setClipToOutline(true);
                }
                screenshotView = rootView.findViewById(R.id.mission_incoming_screenshot);
            }
        }
        // Swallows taps on the card so they do not fall through to the screen below.
        rootView.setOnClickListener(new IncomingViewNoOpClickListener(this));
        if (info.getSex() == 1) {
            CommonUtils.loadCircleImage(context.getApplicationContext(), info.getAppface(), R.drawable.default_newblogfaceico, photoView);
        } else {
            CommonUtils.loadImageWithCacheKey(context.getApplicationContext(), info.getAppface(), R.drawable.default_newblogfaceico, photoView);
        }
        contentView.setText(info.getContent());
        priceView.setText(info.getPrice_content());
        hangupView.setOnClickListener(new DenyClickListener(this, info));
        // Only the icon depends on type here: 3 shows audio, any other value shows video. The call
        // type itself is chosen in requestPermissionsFor.
        if (info.getType() == 3) {
            acceptView.setImageResource(R.drawable.mission_incoming_audio_icon);
        } else {
            acceptView.setImageResource(R.drawable.mission_incoming_video_icon);
        }
        acceptView.setOnClickListener(new AcceptClickListener(this, info));
        if (info.getSex() == 2 && videoView != null && screenshotView != null) {
            // The preview needs both a screenshot and a video URL; if either is empty, both views
            // are hidden.
            if (TextUtils.isEmpty(info.getScreenshot()) || TextUtils.isEmpty(info.getVerfy_video())) {
                videoView.setVisibility(GONE);
                screenshotView.setVisibility(GONE);
            } else {
                videoView.setVisibility(VISIBLE);
                screenshotView.setVisibility(VISIBLE);
                RequestOptions options = new RequestOptions()
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                // The screenshot shows as a still first. PhotoLoadListener fits its height to the
                // image, and VideoScaleRunnable hides it after the video's first-frame info event.
                ImageLoader.with(context).load(info.getScreenshot())
                        .placeholder(0)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .listener(new PhotoLoadListener(this))
                        .into(screenshotView);
                // Playback is muted, looping and hardware-decoded. VideoPreparedListener starts it
                // once prepared, and VideoErrorListener hides both views on failure.
                videoView.setLooping(true);
                videoView.setOnPreparedListener(preparedListener);
                videoView.setOnInfoListener(infoListener);
                videoView.setOnErrorListener(errorListener);
                videoView.setScreenOnWhilePlaying(true);
                videoView.setTimeout(5, 30);
                videoView.setBufferTimeMax(6);
                videoView.setBufferSize(15);
                videoView.setVolume(0, 0);
                videoView.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_HARDWARE);
                try {
                    // If setting the source throws, the stack trace is printed and prepareAsync
                    // still runs.
                    videoView.setDataSource(info.getVerfy_video());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                videoView.prepareAsync();
            }
        }
        // Cancels any earlier timer, so only one countdown can reset the card.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The timeout is read in seconds: 30 gives a 30000 ms countdown with 1000 ms ticks.
        countDownTimer = new MissionCountDownTimer(this, info.getTimeout() * 1000, 1000);
        countDownTimer.start();
    }

    /**
     * Nulling videoView makes later player callbacks and the app lifecycle hooks skip the released
     * player.
     */
    private void releaseVideo() {
        if (videoView != null) {
            videoView.stop();
            videoView.release();
            videoView = null;
        }
    }

    /**
     * Called from RechargeCheckResultListener for the recharge result codes; it logs the alert and
     * then opens RechargeDialogActivity.
     */
    final void openRechargeDialog() {
        AnalyticsTracker.getInstance().trackRechargeAlert("", "send_audio_or_video_coin_shortage");
        Intent intent = new Intent(context, RechargeDialogActivity.class);
        context.startActivity(intent);
    }

    /**
     * Posts the answer for the current missionId: apply goes to /social/mission/apply, and deny
     * goes to /social/mission/deny with self added (1 from hang-up, 0 from dismissIncoming). The
     * self value passed with apply is not sent. The reply goes to MissionApplyResponseCallback
     * together with apply and info.
     */
    void sendResponse(boolean apply, MissionGetResponse.MissionUserInfo info, int self) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("", "" + missionId);
        String url;
        if (apply) {
            url = DomainConfig.buildUrl("/social/mission/apply");
        } else {
            url = DomainConfig.buildUrl("/social/mission/deny");
            params.put("self", String.valueOf(self));
        }
        HttpClientManager.postWithBuvid(url, new RequestParams(params),
                new MissionApplyResponseCallback(this, HttpBaseResponse.class, apply, info));
    }

    /**
     * Type 4 asks for camera and microphone, type 3 for microphone only. Each then continues
     * through its permission action to checkAndStartCall. Null info or any other type does
     * nothing.
     */
    void requestPermissionsFor(final MissionGetResponse.MissionUserInfo info) {
        if (info == null) {
            return;
        }
        if (info.getType() == 4) {
            AndPermissionCheck.requestPermission(
                    new VideoPermissionAction(this, info),
                    context,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO);
        } else if (info.getType() == 3) {
            AndPermissionCheck.requestPermission(
                    new AudioPermissionAction(this, info),
                    context,
                    Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * Both lifecycle hooks only forward to the preview player and do nothing once it is released
     * or was never set up.
     */
    public void onAppBackground() {
        if (videoView != null) {
            videoView.runInBackground(true);
        }
    }

    public void onAppForeground() {
        if (videoView != null) {
            videoView.runInForeground();
        }
    }

    /**
     * Pre-call check toward info's uid. It shows a toast and stops when the network is unavailable
     * or AVChatCache reports a call in progress. Otherwise it reuses one RechargeHelper and runs
     * aVChatCheck with a loading dialog, and the outcome arrives in
     * RechargeCheckResultListener.result.
     */
    final void checkAndStartCall(final AVChatType type, final MissionGetResponse.MissionUserInfo info) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (AVChatCache.getInstance().isBusy()) {
                CommonUtils.showToast(context, "当前正在通话中");
                return;
            }
            if (rechargeHelper == null) {
                rechargeHelper = new RechargeHelper();
            }
            // The listener is replaced on every call, so the result is handled with the latest
            // info and type.
            rechargeHelper.setRechargeResultListener(new RechargeCheckResultListener(this, info, type));
            LoadingDialog progressDialog = DialogFactory.createLoadingDialog(context,
                    "", false);
            rechargeHelper.aVChatCheck(context, progressDialog, String.valueOf(info.getUid()), type, 3);
        } else {
            CommonUtils.showToast(context, context.getString(R.string.network_is_not_available));
        }
    }

}
