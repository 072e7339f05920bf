/*
 * Runs the quick-match screen: the user picks video or audio, previews the camera through
 * BeautyStreamManager, and presses apply to send a match request to the server. When the server
 * accepts an ask, startConnecting shows the connecting panel and starts the status animation. It
 * also starts a timeout timer and an IM observer that writes a count into connectingNum. An
 * accepted leave request reverses all three in stopConnecting. The requesting flag allows only one
 * ask or leave request in flight at a time. The package-private fields are shared with the
 * listener, timer and callback classes of this package.
 */
package com.zenroro.club.sv.mission.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.beauty.view.BeautyPopupWindow;
import com.zenroro.club.sv.bean.UserTipsResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.dialog2.ContentWarningDialog;
import com.zenroro.club.sv.social.helper.BeautyStreamManager;
import com.zenroro.club.sv.live.state.CallFlags;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zy.tianwo.chat.R;

import java.util.HashMap;
import java.util.List;

/**
 * 速配
 */
public class MissionActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Package-private so UserTipsCallback can load the blurred profile image into it.
     */
    ImageView photoView;
    private GLSurfaceView previewView;
    
    private View videoMenuLayout;
    private View audioMenuLayout;
    
    private View videoMenu;
    private View audioMenu;
    
    private BeautyPopupWindow beautyDialog;
    
    private TextView applyButton;
    private TextView applyTips;
    
    private View topView;
    private View connectingLayout;
    private View connectingStatus;
    private View connectingClose;
    /**
     * Package-private so MissionMessageObserver can write the count taken from incoming messages.
     */
    TextView connectingNum;
    private TextView connectingNumTips;
    
    private View tipsView;
    private LinearLayout tipsContentLayout;
    
    /**
     * Starts as VIDEO; switchChatType toggles it, and requestMission sends "3" for AUDIO and "4"
     * otherwise.
     */
    private AVChatType chatType = AVChatType.VIDEO;
    /**
     * Wait limit of the connecting state in seconds, passed on as 60 * 1000 = 60000 ms to
     * MissionCountDownTimer.
     */
    private int waitSeconds = 60;
    
    /**
     * True while an ask or leave request is in flight; set in requestMission and cleared by
     * MissionAskCallback on both success and failure.
     */
    boolean requesting = false;
    /**
     * True from startConnecting until stopConnecting; read by onBackPressed and
     * MissionMessageObserver.
     */
    boolean connecting;
    
    /**
     * Non-null only while connecting; cancelled and cleared by stopConnecting, by onDestroy and by
     * the timer's own onFinish.
     */
    CountDownTimer timeoutTimer;
    
    /**
     * 申请速配
     */
    final void applyMission() {
        // For video, a warning dialog is shown while the "video_she_huang" setting is true, which
        // is also the default when it is unset. Its dismiss listener sends the ask, so the request
        // goes out however the dialog is closed. Audio, or video with the setting false, sends the
        // ask at once.
        if (chatType == AVChatType.VIDEO) {
            boolean videoSheHuang = (boolean) SpUtils.getInstance(this, "file_settings").get("video_she_huang", true);
            if (videoSheHuang) {
                ContentWarningDialog dialog = new ContentWarningDialog(this);
                dialog.setOnDismissListener(new MissionDismissListener(this));
                dialog.show();
                return;
            }
        }
        requestMission(true);
    }
    
    /**
     * 获取用户提示数据
     */
    private void requestUserTips() {
        // Both roomid and tuid carry the user's own uid; UserTipsCallback handles the reply and
        // fills photoView.
        HashMap map = CommonUtils.getLoginParams();
        map.put("roomid", "" + SessionState.getInstance().getUid());
        map.put("tuid", "" + SessionState.getInstance().getUid());
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/room/user_tips/v2"), new RequestParams(map),
                new UserTipsCallback(this, UserTipsResponse.class));
    }
    
    /**
     * 初始化摄像头预览
     */
    private void initPreview() {
        // Uses previewView, so it must run after initViews.
        BeautyStreamManager.getInstance().init(this, previewView);
    }
    
    final void goRecharge() {
        startActivity(new Intent(this, RechargeDialogActivity.class));
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
    }
    
    /**
     * 开始匹配动画
     */
    final void startConnecting() {
        // Reached only from MissionAskCallback after the server accepts an ask. The observer is
        // registered and the counter reset to 0 before the panel appears, so counts arriving from
        // now on are shown.
        observeMessages(true);
        connectingNum.setText(String.valueOf(0));
        connecting = true;
        
        applyButton.setVisibility(View.GONE);
        applyTips.setVisibility(View.GONE);
        
        topView.setVisibility(View.GONE);
        
        connectingLayout.setVisibility(View.VISIBLE);
        setConnectingAnimation(true);
        
        // Any earlier timer is cancelled first so two timeouts never run at once. The new one
        // fires once after 60000 ms; its 1000 ms ticks do nothing.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        timeoutTimer = new MissionCountDownTimer(this, waitSeconds * 1000, 1000);
        timeoutTimer.start();
    }
    
    /**
     * Toggles whichever menu was tapped. Leaving video pauses and stops the capture; returning to
     * video only calls startCapture on the preview set up in initPreview.
     */
    private void switchChatType() {
        if (chatType == AVChatType.VIDEO) {
            audioMenuLayout.setVisibility(View.VISIBLE);
            videoMenuLayout.setVisibility(View.GONE);
            chatType = AVChatType.AUDIO;
            previewView.setVisibility(View.GONE);
            BeautyStreamManager.getInstance().pauseCapture();
            BeautyStreamManager.getInstance().stop();
        } else {
            videoMenuLayout.setVisibility(View.VISIBLE);
            audioMenuLayout.setVisibility(View.GONE);
            chatType = AVChatType.VIDEO;
            previewView.setVisibility(View.VISIBLE);
            BeautyStreamManager.getInstance().startCapture();
        }
    }
    
    private void initViews() {
  
        photoView = findViewById(R.id.mission_photo);
        previewView = findViewById(R.id.mission_preview);
        
        topView = findViewById(R.id.mission_top);
        
        videoMenuLayout = findViewById(R.id.mission_menu_video_layout);
        audioMenuLayout = findViewById(R.id.mission_menu_audio_layout);
        videoMenu = findViewById(R.id.mission_menu_video);
        audioMenu = findViewById(R.id.mission_menu_audio);
        videoMenu.setOnClickListener(this);
        audioMenu.setOnClickListener(this);
        
        applyButton = findViewById(R.id.mission_apply_btn);
        applyTips = findViewById(R.id.mission_apply_tips);
        applyButton.setOnClickListener(this);
        findViewById(R.id.mission_exit).setOnClickListener(this);
        findViewById(R.id.mission_beauty).setOnClickListener(this);
        
        connectingLayout = findViewById(R.id.mission_connecting);
        connectingClose = findViewById(R.id.mission_connecting_close);
        connectingClose.setOnClickListener(this);
        connectingNum = findViewById(R.id.mission_connecting_num);
        connectingNumTips = findViewById(R.id.mission_connecting_num_tips);
        connectingStatus = findViewById(R.id.mission_connecting_status);
        
        connectingLayout.setVisibility(View.GONE);
        
        tipsView = findViewById(R.id.mission_tips);
        
        // "mission_tips" defaults to true and is written false as soon as the tips are built, so
        // the tips overlay appears at most once for the stored settings.
        SpUtils spUtils = SpUtils.getInstance(this, "file_settings");
        boolean missionTipsVisible = (boolean)spUtils.get("mission_tips", true);
        
        String[] tipsContent = getIntent().getStringArrayExtra("tips_content");
        String tipsChatting = getIntent().getStringExtra("tips_chatting");
        // The text is cleared as well as hidden, so stopConnecting keeps it hidden, because it
        // re-shows applyTips only when its text is non-empty.
        if (!TextUtils.isEmpty(tipsChatting)) {
            applyTips.setText(Html.fromHtml(tipsChatting));
        } else {
            applyTips.setText("");
            applyTips.setVisibility(View.GONE);
        }
        
        // Tips need the flag set and a non-null, non-empty "tips_content" array. Each entry
        // becomes a horizontal row with a bullet and its text.
        if (missionTipsVisible && ( tipsContent != null)) {
            if(tipsContent.length > 0)
            {
                tipsContentLayout = findViewById(R.id.mission_tips_content);
                spUtils.put("mission_tips", false);
                for (int i = 0; i < tipsContent.length; i++) {
                    LinearLayout layout = new LinearLayout(this);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = ScreenUtil.dip2px(20);
                    layoutParams.rightMargin = ScreenUtil.dip2px(30);
                    // The first row sits 25 dp from the top and later rows 22 dp from the row
                    // above; every row is inset 20 dp on the left and 30 dp on the right.
                    if (i == 0) {
                        layoutParams.topMargin = ScreenUtil.dip2px(25);
                    } else {
                        layoutParams.topMargin = ScreenUtil.dip2px(22);
                    }
                    layout.setLayoutParams(layoutParams);
                    
                    TextView textView = new TextView(this);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams2.rightMargin = ScreenUtil.dip2px(5);
                    textView.setLayoutParams(layoutParams2);
                    textView.setTextSize(14);
                    textView.setTextColor(this.getResources().getColor(R.color.gray_0c));
                    textView.setText("·");
                    
                    TextView textView2 = new TextView(this);
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView2.setLayoutParams(layoutParams3);
                    textView2.setTextSize(14);
                    textView2.setTextColor(this.getResources().getColor(R.color.gray_0c));
                    textView2.setText(tipsContent[i]);
                    
                    layout.addView(textView);
                    layout.addView(textView2);
                    
                    tipsContentLayout.addView(layout);
                }
                
                tipsView.setVisibility(View.VISIBLE);
                findViewById(R.id.mission_tips_close).setOnClickListener(this);
            }
        }

        
        // A sex value of 2 picks one wording for the apply button and the count label, and any
        // other value picks the other.
        if(SessionState.getInstance().getSex() == 2)
        {
            applyButton.setText("呼叫学长");
            connectingNumTips.setText("位学长已收到你的速配邀请");
        }else
        {
            applyButton.setText("呼叫学妹");
            connectingNumTips.setText("位学妹已收到你的速配邀请");
        }
        
    }
    
    /**
     * Reached from MissionAskCallback after the server accepts a leave request, and undoes each
     * step of startConnecting.
     */
    public void stopConnecting() {
        observeMessages(false);
        connecting = false;
        applyButton.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(applyTips.getText())) {
            applyTips.setVisibility(View.VISIBLE);
        }
        topView.setVisibility(View.VISIBLE);
        
        connectingLayout.setVisibility(View.GONE);
        
        setConnectingAnimation(false);
        
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }
    
    @Override
    public void onBackPressed() {
        // Back closes the tips overlay first. While connecting, it sends a leave request instead
        // of closing, and the screen returns to idle only when that request succeeds.
        if (tipsView.getVisibility() == View.VISIBLE) {
            tipsView.setVisibility(View.GONE);
        } else if (connecting) {
            requestMission(false);
        } else {
            finish();
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mission_exit:
                finish();
                break;
            case R.id.mission_beauty:
                if (beautyDialog == null) {
                    beautyDialog = new BeautyPopupWindow(this);
                    beautyDialog.setListener(BeautyStreamManager.getInstance().getBeautyCallback());
                }
                beautyDialog.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.mission_menu_video:
            case R.id.mission_menu_audio:
                switchChatType();
                break;
            case R.id.mission_apply_btn:
                // The request goes straight out when there is no network at all or when on WIFI;
                // only a mobile connection goes through the data-usage check.
                if (!NetworkUtils.isNetworkAvailable(this) || (NetworkUtils.getNetworkType(this) == NetworkUtils.NETWORK_WIFI)) {
                    applyMission();
                } else {
                    // 非wifi环境
                    if (CallFlags.allowMobileData)
                    {
                        // 已经确认使用手机流量
                        CommonUtils.showToast(this, "正在使用手机流量");
                        applyMission();
                    }else
                    {
                        // Back and outside taps cannot close this dialog, so only its buttons
                        // decide: confirm sets the shared mobile-data flag and applies, and cancel
                        // just dismisses.
                        final CustomAlertDialog alertDialog = new CustomAlertDialog(this);
                        alertDialog.addTextContent("您目前处于非WIFI环境，是否继续？");
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setPositiveButton("确定", new WifiConfirmClickListener(this, alertDialog));
                        alertDialog.setNegativeButton("取消", new CancelClickListener(this, alertDialog));
                        alertDialog.show();
                    }
                    
                }
                break;
            case R.id.mission_connecting_close:
                // Closing the panel sends a leave request; the panel hides in stopConnecting once
                // that request succeeds.
                requestMission(false);
                break;
            case R.id.mission_tips_close:
                tipsView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission);
        // Keeps the screen on while waiting for a match.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initViews must run first because initPreview uses previewView.
        initViews();
        initPreview();
        requestUserTips();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera pipeline and unregisters the observer. The timer is cancelled so its
        // onFinish cannot call back into the destroyed activity.
        BeautyStreamManager.getInstance().destroy();
        setConnectingAnimation(false);
        observeMessages(false);
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Capture restarts on every resume, pairing with the pause and stop in onStop.
        BeautyStreamManager.getInstance().startCapture();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        BeautyStreamManager.getInstance().pauseCapture();
        BeautyStreamManager.getInstance().stop();
        // Leaving the screen also ends any invite; if another request is still in flight, the
        // requesting guard drops this call.
        requestMission(false);
    }
    
    /**
     * 速配: ask == true 邀请，false 终止邀请
     */
    final void requestMission(boolean ask) {
        // Any call made while another request is pending is dropped, not queued.
        if (requesting) {
            return;
        }
        requesting = true;
        // An ask posts to the ask endpoint with the chat type added; a leave posts only the login
        // parameters to the leave endpoint.
        String url = DomainConfig.buildUrl(ask ? "/social/mission/ask" : "/social/mission/leave");
        HashMap<String, String> map = CommonUtils.getLoginParams();
        String type = chatType == AVChatType.AUDIO ? "3" : "4";
        if (ask) {
            map.put("type", type);
        }
        HttpClientManager.postWithBuvid(url, new RequestParams(map), new MissionAskCallback(this, HttpBaseResponse.class, ask));
    }
    
    /**
     * A single instance is kept so the same object can be both registered and unregistered.
     */
    Observer<List<IMMessage>> messageObserver = new MissionMessageObserver(this);
    
    private void observeMessages(boolean observe) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, observe);
    }
    
    /**
     * The background of connectingStatus must be an AnimationDrawable or the cast throws. With no
     * background, the status view is simply hidden.
     */
    private void setConnectingAnimation(boolean on) {
        AnimationDrawable animationDrawable = (AnimationDrawable) connectingStatus.getBackground();
        if (animationDrawable != null) {
            if (on) {
                connectingStatus.setVisibility(View.VISIBLE);
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
            } else {
                connectingStatus.setVisibility(View.GONE);
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
            }
        } else {
            connectingStatus.setVisibility(View.GONE);
        }
    }
}
