/*
 * Runs the anchor's pre-live screen and the broadcast that follows it. onCreate builds the views,
 * clears the room session, asks the server for pre-live status and restores the last chosen share
 * target. The start button posts to start_live, and beginLiveSession then fills RoomSession,
 * starts StartLiveFragment streaming and a one-second timer. Server replies go to separate
 * callback classes that hold this activity. Leaving goes through exitRoom, which either finishes
 * at once or first requests end-of-live data, and onDestroy stops the timer, releases streaming
 * and clears RoomSession.
 */
package com.zenroro.club.sv.room.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.base.ui.view.dialog.ShareRewardDialog;
import com.zenroro.club.sv.base.ui.view.loading.DialogFactory;
import com.zenroro.club.sv.base.ui.view.loading.LoadingDialog;
import com.zenroro.club.sv.beauty.view.BeautyPopupWindow;
import com.zenroro.club.sv.bean.RoomHonor;
import com.zenroro.club.sv.bean.http.AnchorLiveResponse;
import com.zenroro.club.sv.bean.http.EndLiveTipsResponse;
import com.zenroro.club.sv.bean.http.LiveStatusResponse;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.chatroom.ChatRoomController;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.NetStateUtil;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.live.activity.ReplaceLiveCoverActivity;
import com.zenroro.club.sv.live.view.StartLiveTipsDialog;
import com.zenroro.club.sv.live.RoomMainFragment;
import com.zenroro.club.sv.live.StartLiveFragment;
import com.zenroro.club.sv.live.state.CallFlags;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.room.view.EndLiveDialog;
import com.zenroro.club.sv.room.view.RoomNoticeDialog;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.DefaultSizes;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class RoomStartLiveNewActivity
        extends RoomBaseNewActivity
        implements View.OnClickListener {

    private View shareLayout;
    private ImageView wechatButton;
    private ImageView qqButton;
    private ImageView pyqButton;
    private ImageView qzoneButton;
    private ImageView cameraButton;
    private ImageView backButton;
    private TextView startButton;
    TextView secondButton;
    private View beautyButton;
    private CustomAlertDialog exitDialog;
    ImageView timeView;
    private Timer timer;
    private TimerTask timerTask;
    int liveTime;
    /**
     * Replaced with a CountdownHandler in startTimer and set to null in onDestroy.
     */
    Handler handler2 = new Handler();
    int countdownStep;
    ImageView coverImage;
    RoomNoticeDialog loadingPopup;
    String bgUrl;
    private RelativeLayout toLiveLayout;
    LinearLayout contentLayout;
    EditText titleEdit;
    int bgStatus;
    private BeautyPopupWindow beautyPopup;
    private RelativeLayout roomParent;
    /**
     * Registered with NetStateUtil in onCreate and unregistered in onDestroy.
     */
    private NetStateUtil.NetStateListener netStateListener = new NetStateChangeListener(this);
    protected StartLiveFragment liveFragment;

    private SpUtils settings;
    /**
     * Set by beginLiveSession; exitRoom uses it to choose between finishing at once and leaving
     * the live room first.
     */
    private boolean liveStarted;
    /**
     * Live data held back until the next onResume or onRoomListenerSet, which start the session
     * with it and clear both fields so it starts only once.
     */
    private boolean hasPendingLive;
    private AnchorLiveResponse.AnchorLive pendingLive;

    protected RoomMainFragment mainDialog;
    /**
     * Guards updateMemberList so the RoomMainFragment is shown once; nothing here resets it, so
     * later calls do nothing.
     */
    private boolean mainDialogShown;

    // ------------------------------------------------------------------
    // Fields
    // ------------------------------------------------------------------

    private byte[] lock = new byte[0];
    /**
     * Selected share button: -1 for none, 0 to 3 for the pyq, wechat, qq and qzone buttons, as
     * kept by selectShare.
     */
    private int shareIndex = -1;
    /**
     * Time of the last accepted start-button click, used for the 2000 ms debounce in onClick.
     */
    long lastClickTime = 0L;

    // ------------------------------------------------------------------
    // Loader helpers
    // ------------------------------------------------------------------

    private void loadLiveStatus() {
        // Posts the login parameters to before_live; StartLiveStatusCallback handles the
        // LiveStatusResponse.
        HashMap<String, String> params = CommonUtils.getLoginParams();
        String url = DomainConfig.buildUrl("/live/anchor/before_live");
        HttpClientManager.postWithBuvid(url, new RequestParams(params), new StartLiveStatusCallback(this, LiveStatusResponse.class));
    }

    private void showExitDialog() {
        // Built once and reused; back and outside touches cannot cancel it, so only its two
        // buttons close it.
        if (exitDialog == null) {
            exitDialog = new CustomAlertDialog(this);
            exitDialog.setCancelable(false);
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.addTextContent("\u4f60\u786e\u8ba4\u9000\u51fa\u76f4\u64ad\u5417?");
            // Confirming calls exitRoom(false), which for a started live requests end-of-live data
            // unless the network type is -1.
            exitDialog.setPositiveButton(getResources().getString(R.string.btn_ok), v -> {
                exitDialog.dismiss();
                exitRoom(false);
            });
            exitDialog.setNegativeButton(getResources().getString(R.string.btn_cancel), v -> exitDialog.dismiss());
        }
        // Stops a second show when the room view is closed again while the dialog is already up.
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    /**
     * Turns a second count into mm:ss below one hour and hh:mm:ss up to 99 hours, returning 00:00
     * for zero or negative input and an empty string for 100 hours or more. For example 125 gives
     * 02:05, and 3725 gives minutes 62, hours 1, minute 2, second 3725 - 3600 - 120 = 5, so
     * 01:02:05.
     */
    private String formatLiveTime(int cursor) {
        if (cursor <= 0) {
            return "00:00";
        }
        String timestr;
        int minutes = cursor / 60;
        if (minutes < 60) {
            int seconds = cursor % 60;
            timestr = twoDigits(minutes) + ":" + twoDigits(seconds);
        } else {
            int hours = minutes / 60;
            if (hours > 99) {
                return "";
            }
            int minute = minutes % 60;
            int second = cursor - hours * 3600 - minute * 60;
            timestr = twoDigits(hours) + ":" + twoDigits(minute) + ":" + twoDigits(second);
        }

        return timestr;
    }

    private void startTimer() {
        timeView.setVisibility(View.VISIBLE);
        // A fresh handler is made on each start; the task first runs after 1 s and then every 1 s
        // until stopTimer cancels it.
        handler2 = new CountdownHandler(this);
        timer = new Timer();
        timerTask = new CountdownTimerTask(this);
        timer.schedule(timerTask, 1000L, 1000L);
    }

    private void startLive() {
        // Hides the pre-live layout, shows the main room fragment once, then posts start_live with
        // a loading dialog that both the post and AnchorLiveCallback receive.
        hideToLiveLayout(toLiveLayout);
        updateMemberList();
        LoadingDialog liveDialog = DialogFactory.createLoadingDialog(this, "", false);
        HashMap<String, String> params = CommonUtils.getLoginParams();
        String url = DomainConfig.buildUrl("/live/anchor/start_live");
        HttpClientManager.postWithDialog(liveDialog, url, new RequestParams(params), new AnchorLiveCallback(this, AnchorLiveResponse.class, liveDialog));
    }

    // ------------------------------------------------------------------
    // Small helpers
    // ------------------------------------------------------------------

    final void stopTimer() {
        // Cancels and nulls both timer and task, so calling it twice, or before startTimer, does
        // nothing.
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        timer = null;
        timerTask = null;
    }

    final void startLiveAction() {
        startLive();
    }

    @Override
    protected void initViews() {
        roomParent = findViewById(R.id.room_main_parent);
        ViewGroup.LayoutParams params = roomParent.getLayoutParams();
        // Height is the default height plus 40 dp; width keeps a 400:695 ratio with integer
        // division, so a height of 1390 px gives 800 px.
        params.height = (int) (DefaultSizes.defaultHeight + ScreenUtil.dip2px(40));
        params.width = params.height * 400 / 695;
        timeView = findViewById(R.id.room_start_live_time);
        toLiveLayout = findViewById(R.id.tolive_rela);
        contentLayout = findViewById(R.id.tolive_content_layout);
        cameraButton = findViewById(R.id.tolive_camera);
        backButton = findViewById(R.id.tolive_backimage1);
        coverImage = findViewById(R.id.toliveimg);
        titleEdit = findViewById(R.id.tolive_title);
        startButton = findViewById(R.id.tolive_btn1);
        secondButton = findViewById(R.id.tolive_btn2);
        shareLayout = findViewById(R.id.tolive_share_layout);
        shareLayout.setVisibility(View.VISIBLE);
        beautyButton = findViewById(R.id.tolive_beauty_btn);
        // This activity handles all these clicks itself and dispatches on the view id in onClick.
        toLiveLayout.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        startButton.setOnClickListener(this);
        beautyButton.setOnClickListener(this);
        pyqButton = findViewById(R.id.tolive_share_pyq);
        wechatButton = findViewById(R.id.tolive_share_wechat);
        qqButton = findViewById(R.id.tolive_share_qq);
        qzoneButton = findViewById(R.id.tolive_share_qzone);
        pyqButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
    }

    @Override
    public void closeDrawer() {
        super.closeDrawer();
    }

    @Override
    public boolean isMuted() {
        // False until parseIntent has created the fragment; afterwards it reports the fragment's
        // ear-return state.
        if (liveFragment == null) {
            return false;
        }
        return liveFragment.isEarReturnOn();
    }

    @Override
    public void pauseRoom() {
        liveFragment.toggleEarReturn();
    }

    @Override
    protected void closeRoomView() {
        // Closing the room view asks for confirmation instead of leaving at once.
        showExitDialog();
    }

    @Override
    protected void addLiveFragment() {
        // Puts the StartLiveFragment made in parseIntent into the room_main container.
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.room_main, liveFragment);
        transaction.commit();
    }

    @Override
    protected void onRoomListenerSet() {
        // Starts deferred live data once the room listener exists; both fields are cleared so
        // onResume does not start the same data again.
        if (pendingLive != null && hasPendingLive) {
            beginLiveSession(pendingLive);
            hasPendingLive = false;
            pendingLive = null;
        }
    }

    public void openRecharge() {
        // Shows loading and posts to on_wheat; EndLiveCallback handles the EndLiveTipsResponse.
        // exitRoom calls this when a started live is left with hasNet false and a network type
        // other than -1.
        this.loading();
        HashMap<String, String> params = CommonUtils.getLoginParams();
        String url = DomainConfig.buildUrl("/live/room/on_wheat");
        HttpClientManager.postWithBuvid(url, new RequestParams(params), new EndLiveCallback(this, EndLiveTipsResponse.class));
    }

    protected void updateMemberList() {
        if (mainDialogShown) {
            return;
        }
        mainDialogShown = true;
        mainDialog = new RoomMainFragment();
        mainDialog.setCallback(this);
        mainDialog.show(getSupportFragmentManager(), "RoomMainDialogFragment");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10055 is the request code used when onClick launches ReplaceLiveCoverActivity; a
        // cancelled result or an empty livebg keeps the current cover.
        if (requestCode == 10055 && resultCode == RESULT_OK) {
            String liveReplace = data.getStringExtra("livebg");
            if (!TextUtils.isEmpty(liveReplace)) {
                bgUrl = liveReplace;
                // bg_statue defaults to 0 when absent and is sent back on the next cover change.
                bgStatus = data.getIntExtra("bg_statue", 0);
                CommonUtils.loadImage(this, liveReplace, 0, coverImage);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Minimum gap in milliseconds between accepted start clicks.
        long timeD = 2000L;
        int i = v.getId();
        if (i == R.id.tolive_rela) {
            CommonUtils.toggleKeyboard(false, this, titleEdit);
        } else if (i == R.id.tolive_btn1) {
            // On a mobile network without the mobileDataLive flag, a confirmation dialog is shown
            // and this click goes no further; the dialog's listeners decide what happens next.
            if (NetworkUtils.isNetworkAvailable(this) && !(NetworkUtils.getNetworkType(this) == NetworkUtils.NETWORK_WIFI)) {
                if (!CallFlags.mobileDataLive) {
                    String content = "\u60a8\u76ee\u524d\u5904\u4e8e\u975eWIFI\u73af\u5883\uff0c\u662f\u5426\u7ee7\u7eed\uff1f";
                    String positiveText = "";
                    String negativeText = "";
                    showDialog(false, content, positiveText, new StartLiveClickListener(this), negativeText, new ShowPanelClickListener(this));
                    return;
                } else {
                    // With the flag set the user only gets a toast and the start continues.
                    CommonUtils.showToast(this, "正在使用手机流量直播");
                }
            }
            CommonUtils.toggleKeyboard(false, this, titleEdit);
            // A non-empty title is sent on every click, even when the debounce below drops the
            // click.
            if (!titleEdit.getText().toString().equals("")) {
                sendThumbsUp(titleEdit.getText().toString());
            }
            long currentTime = System.currentTimeMillis();
            // With a click accepted at 10000 ms, one at 11500 ms is dropped (1500 < 2000) and one
            // at 12000 ms starts the live again.
            if (currentTime - lastClickTime >= timeD) {
                lastClickTime = currentTime;
                startLiveAction();
            }
        } else if (i == R.id.tolive_camera) {
            liveFragment.switchCamera();
        } else if (i == R.id.toliveimg) {
            Intent intent = new Intent(this, ReplaceLiveCoverActivity.class);
            intent.putExtra("live_replace", bgUrl);
            intent.putExtra("bg_statue", bgStatus);
            // The result comes back through onActivityResult with the same request code.
            startActivityForResult(intent, 10055);
        } else if (i == R.id.tolive_backimage1) {
            finish();
        } else if (i == R.id.tolive_share_pyq) {
            // Tapping the selected share button again clears the selection; see selectShare.
            selectShare(0);
        } else if (i == R.id.tolive_share_wechat) {
            selectShare(1);
        } else if (i == R.id.tolive_share_qq) {
            selectShare(2);
        } else if (i == R.id.tolive_share_qzone) {
            selectShare(3);
        } else if (i == R.id.tolive_beauty_btn) {
            // Opens the beauty popup with false, which hides the content layout while it is up.
            setControlsVisible(false, findViewById(R.id.tolive_rela));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already set while the base creation runs.
        roomType = 2;
        super.onCreate(savedInstanceState);
        ChatRoomController.getInstance().attach(this);
        settings = SpUtils.getInstance(this, "file_settings");
        // RoomSession is shared through getInstance, so data from an earlier room is cleared
        // before this anchor's sex is stored.
        RoomSession.getInstance().clear();
        RoomSession.getInstance().setSex("" + SessionState.getInstance().getSex());
        // initViews must run before selectShare, which sets images on the share buttons found
        // here.
        initViews();
        loadLiveStatus();
        NetStateUtil.register(this.getApplicationContext(), netStateListener);
        // Restores the share target saved on earlier runs; the default 0 selects the first button.
        selectShare((Integer) settings.get("room_share_last_click", 0));
        SpUtils settings = SpUtils.getInstance(this, "file_settings");
        Integer tipsCount = (Integer) settings.get("start_live_tips_counts", 0);
        // The tips dialog appears on the first two launches: counts 0 and 1 show it and store 1
        // and 2, after which it is skipped.
        if (tipsCount < 2) {
            StartLiveTipsDialog tipsDialog = new StartLiveTipsDialog(this);
            tipsDialog.show();
            settings.put("start_live_tips_counts", tipsCount + 1);
        }
    }

    @Override
    protected void onDestroy() {
        stopTimer();
        handler2 = null;
        // liveFragment comes from parseIntent; streaming is released before the base class is
        // destroyed.
        liveFragment.releaseStreaming();
        // Unregister failures are ignored so destruction still reaches super.onDestroy.
        try {
            NetStateUtil.unregister(this.getApplicationContext());
        } catch (Exception ignore23) {
        }

        super.onDestroy();
        // RoomSession is cleared after the base teardown as well as on create.
        RoomSession.getInstance().clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same deferred start as onRoomListenerSet, for when the activity returns to the
        // foreground with live data held back.
        if (pendingLive != null && hasPendingLive) {
            beginLiveSession(pendingLive);
            hasPendingLive = false;
            pendingLive = null;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void stopLiveWithMessage(String roomId) {
        liveFragment.stopLive();
        showSystemMessage(roomId);
    }

    @Override
    protected void showKickedDialog(String message) {
        CommonUtils.showToastMessage(message);
    }

    protected void showMessage(String message) {
        CommonUtils.showToastMessage(message);
    }

    @Override
    protected void showError(String text) {
        // Non-empty text shows a notice dialog; null or empty text leaves through exitRoom(true),
        // which finishes without requesting end-of-live data.
        if (!TextUtils.isEmpty(text)) {
            if (loadingPopup == null) {
                loadingPopup = new RoomNoticeDialog(this);
                loadingPopup.setCancelable(false);
                loadingPopup.setCanceledOnTouchOutside(false);
            }
            // Content and dismiss listener are refreshed on every call, but streaming is stopped
            // and the dialog shown only when it is not already visible.
            loadingPopup.setContent(text, new DismissPopupClickListener(this));
            if (!loadingPopup.isShowing()) {
                liveFragment.stopLive();
                loadingPopup.show();
            }
        } else {
            exitRoom(true);
        }
    }

    public void sendThumbsUp(String roomName) {
        // Posts the given text as the roomname parameter to change_roomname; onClick passes the
        // title field here and SimpleLiveCallback handles the reply.
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomname", roomName);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/anchor/change_roomname"), new com.loopj.android.http.RequestParams(params), new SimpleLiveCallback(this, HttpBaseResponse.class));
    }

    @Override
    public boolean isLive() {
        if (liveFragment != null) {
            return liveFragment.isConferencing();
        }
        return false;
    }

    void exitRoom(boolean hasNet) {
        // Before the live has started only finish is needed. Once started the fragment leaves the
        // room; with hasNet true or network type -1 the chat room is left and the activity
        // finishes at once, otherwise openRecharge requests end-of-live data and this method does
        // not finish.
        if (liveStarted) {
            liveFragment.leaveRoom(null);
            if (hasNet || NetworkUtils.getNetworkType(this) == -1) {
                leaveChatRoom();
                finish();
            } else {
                openRecharge();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void parseIntent(Intent intent) {
        // Resolution and bitrate settings come from String extras, with defaults 0, 400 and 1000
        // when a key is missing or empty.
        liveFragment = StartLiveFragment.newInstance(intExtra("start_live_param_high_px", 0), intExtra("start_live_param_bitrate_min", 400), intExtra("start_live_param_bitrate_max", 1000));
        liveFragment.setLiveListener(this);
    }

    /** The anchor check puts these extras as Strings. */
    private int intExtra(String key, int def) {
        String value = this.getIntent().getStringExtra(key);
        // Integer.parseInt throws NumberFormatException for non-numeric text; trim only removes
        // surrounding whitespace.
        return TextUtils.isEmpty(value) ? def : Integer.parseInt(value.trim());
    }

    private void hideToLiveLayout(final View view) {
        // Plays push_down_out on the view; AnimationHideListener receives the animation's
        // callbacks together with the same view.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_down_out);
        animation.setAnimationListener(new AnimationHideListener(this, view));
        view.startAnimation(animation);
    }

    private String twoDigits(int num) {
        // Pads 0 to 9 with a leading zero; negatives and values of 10 or more are written as they
        // are, so 7 gives 07 and 12 gives 12.
        return num >= 0 && num < 10 ? "0" + num : "" + num;
    }

    public void onLinkMicRequest(String userId, String userName) {

    }

    @Override
    protected void onChatRoomMessage(int fromUid,
                     int status,
                     int number,
                     String giftName,
                     String giftIconUrl,
                     int giftId,
                     String chatContent,
                     ChatRoomUserInfoResponse.EffectRank effectRank,
                     RoomHonor roomHonor,
                     int xj,
                     int sex,
                     String nickName,
                     int giftCounter,
                     int linkNumber) {
        // Base handling runs first; then a positive fromUid goes to onUserEvent, and zero or
        // negative fromUid is treated as a chat or gift message.
        super.onChatRoomMessage(fromUid, status, number, giftName, giftIconUrl, giftId, chatContent, effectRank, roomHonor, xj, sex, nickName, giftCounter, linkNumber);
        if (fromUid > 0) {
            ChatRoomController.getInstance().onUserEvent(fromUid);
        } else {
            ChatRoomController.getInstance().onChatMessage(status, number, giftName, giftIconUrl, giftId, chatContent, effectRank, roomHonor, xj, sex, nickName, giftCounter, linkNumber);
        }
    }

    @Override
    public void switchCamera() {
        liveFragment.switchCamera();
    }

    @Override
    protected void handleStatusCode(Integer size) {
        if (size != 0) {
            int n = size;
        }
    }

    /**
     * Toggles one of four share buttons: choosing the current index resets that button and clears
     * the selection to -1; any other index resets all four, highlights the chosen one and records
     * it. An index outside 0 to 3 leaves every button normal yet is still stored.
     */
    private void selectShare(int num) {
        if (shareIndex == num) {
            if (num == 0) {
                pyqButton.setImageResource(R.drawable.room_pyq_normal);
            } else if (num == 1) {
                wechatButton.setImageResource(R.drawable.room_wechat_normal);
            } else if (num == 2) {
                qqButton.setImageResource(R.drawable.room_qq_normal);
            } else if (num == 3) {
                qzoneButton.setImageResource(R.drawable.room_qzone_normal);
            }
            shareIndex = -1;
        } else {
            pyqButton.setImageResource(R.drawable.room_pyq_normal);
            wechatButton.setImageResource(R.drawable.room_wechat_normal);
            qqButton.setImageResource(R.drawable.room_qq_normal);
            qzoneButton.setImageResource(R.drawable.room_qzone_normal);
            if (num == 0) {
                pyqButton.setImageResource(R.drawable.room_pyq_click);
            } else if (num == 1) {
                wechatButton.setImageResource(R.drawable.room_wechat_click);
            } else if (num == 2) {
                qqButton.setImageResource(R.drawable.room_qq_click);
            } else if (num == 3) {
                qzoneButton.setImageResource(R.drawable.room_qzone_click);
            }
            shareIndex = num;
        }
    }

    private void handlePendingLive(AnchorLiveResponse.AnchorLive data) {
        if (shareIndex >= 0) {
            hasPendingLive = true;
            if (shareIndex == 0) {
                showShareInfo(1, null);
            } else if (shareIndex == 1) {
                showShareInfo(0, null);
            } else if (shareIndex == 2) {
                showShareInfo(2, null);
            } else if (shareIndex == 3) {
                showShareInfo(3, null);
            }
            pendingLive = data;
            settings.put("room_share_last_click", shareIndex);
        } else {
            settings.put("room_share_last_click", 0);
            beginLiveSession(data);
        }

    }

    @Override
    public void setControlsVisible(boolean bottom, View root) {
        // Created once and given liveFragment as its listener.
        if (beautyPopup == null) {
            beautyPopup = new BeautyPopupWindow(this);
            beautyPopup.setListener(liveFragment);
        }
        // With bottom true no dismiss listener is set; with false the content layout is hidden and
        // PopupDismissListener is attached for the dismissal.
        if (bottom) {
            beautyPopup.setOnDismissListener(null);
        } else {
            beautyPopup.setOnDismissListener(new PopupDismissListener(this));
            contentLayout.setVisibility(View.GONE);
        }
        beautyPopup.showAtLocation(root, 80, 0, 0);
    }

    @Override
    protected void replyLinkMic(boolean agree, String uid) {
        // agree selects the agree or deny endpoint; the requesting user goes in tuid and
        // LiveStartCallback handles the reply.
        String url = DomainConfig.buildUrl(agree ? "/live/linkmic/agree" : "/live/linkmic/deny");
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("tuid", uid);
        HttpClientManager.postWithBuvid(url, new com.loopj.android.http.RequestParams(params), new LiveStartCallback(this, HttpBaseResponse.class));
    }

    public void showEventDialog(EndLiveTipsResponse.EndLiveTips tips) {
        EndLiveDialog endDialog = new EndLiveDialog(this);
        endDialog.setCancelable(false);
        endDialog.setCanceledOnTouchOutside(false);
        endDialog.bindActivity(this);
        // Live time is shown in the formatLiveTime format.
        endDialog.setLiveTime(formatLiveTime(Integer.valueOf(tips.getLive_time())));
        endDialog.setCashNum(String.valueOf(tips.getCash_num()));
        endDialog.setGoldNum(String.valueOf(tips.getGold_num()));
        endDialog.setFansNum(String.valueOf(tips.getFans_num()));
        endDialog.setViewNum(String.valueOf(tips.getView_num()));
        endDialog.show();
        // A ShareRewardDialog follows the end dialog only when cash or gold is positive.
        if (tips.getCash_num() > 0 || tips.getGold_num() > 0) {
            new ShareRewardDialog(this, tips.getCash_num(), tips.getGold_num()).show();
        }
    }

    void beginLiveSession(AnchorLiveResponse.AnchorLive data) {
        // Fills RoomSession from the server data before binding the panel, since bindRoom reads
        // the chat room id back from the session. Then the timer starts, the fragment gets the
        // room name and token and starts streaming, and liveStarted switches exitRoom to the
        // leave-room path.
        RoomSession.getInstance().setRtmp(data.getRtmp());
        RoomSession.getInstance().setAppface(data.getAppface());
        RoomSession.getInstance().setNickname(data.getNickname());
        RoomSession.getInstance().setChatRoomId(data.getChatRoom().getChatRoomid());
        roomPanel.bindRoom(RoomSession.getInstance().getChatRoomId(), RoomSession.getInstance().getMasterId());
        startTimer();
        roomPanel.onRoomInfoUpdate();
        liveFragment.setRoomInfo(RoomSession.getInstance().getRoomName(), data.getRoomtoken());
        liveFragment.startLive();
        liveStarted = true;
        requestChatRoomUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_start_live_layout;
    }

    protected void initData() {

    }
}
