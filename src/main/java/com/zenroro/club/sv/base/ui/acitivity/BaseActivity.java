/*
 * Base activity that the app's screens extend. It fixes screen adaptation to a 375dp design width
 * and pins the font scale on every resource lookup. It applies status-bar styling whenever a
 * layout resource is set, and it owns one loading dialog, one RxJava composite, a mission overlay
 * and a topic float view. The lifecycle drives this shared state: onCreate builds the composite,
 * onResume and onStop tell the mission view about foreground and background, and onDestroy clears
 * disposables, dismisses the mission view and cancels a showing dialog. Missions are requested by
 * getOrCancelMissionInfo and drawn by addMissionIncomingLayout, which layers its view over the
 * content area.
 */
package com.zenroro.club.sv.base.ui.acitivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.view.LoadingDialog2;
import com.zenroro.club.sv.bean.http.ImCheckResponse;
import com.zenroro.club.sv.bean.http.MissionGetResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.m.avchat.AVChatCache;
import com.zenroro.club.sv.m.avchat.AudioChatConfig;
import com.zenroro.club.sv.mission.activity.MissionActivity;
import com.zenroro.club.sv.mission.view.CloseTipsDialog;
import com.zenroro.club.sv.mission.view.MissionIncomingView;
import com.zenroro.club.sv.msg.avchat.activity.AVChatActivity;
import com.zenroro.club.sv.msg.avchat.widgets.AVChatHuatiFloatView;
import com.zenroro.club.sv.room.activity.RoomPlayerNewActivity;
import com.zenroro.club.sv.room.activity.RoomStartLiveNewActivity;
import com.zenroro.club.sv.sweetcircle.activity.SweetCircleCommentActivity;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.zy.tianwo.chat.R;

import java.util.HashMap;
import java.util.Random;

import me.jessyan.autosize.internal.CustomAdapt;

public class BaseActivity extends AppCompatActivity implements CustomAdapt {
    /**
     * Assigned in the constructor from the shared AppLogger instance, so it is usable before
     * onCreate.
     */
    public AppLogger logger;
    /**
     * Recreated in onCreate and also created on demand by addDisposable; cleared, not replaced, in
     * onDestroy.
     */
    public io.reactivex.disposables.CompositeDisposable mCompositeDisposable;
    /**
     * Package-private so HuatiCloseClickListener can remove it and set it back to null. It is only
     * used when no call preview view exists in AVChatCache.
     */
    AVChatHuatiFloatView mAVChatHuatiFloatView;
    /**
     * Created on the first mission shown in this activity and reused for later missions and for
     * lifecycle forwarding.
     */
    private MissionIncomingView mMissionIncomingView;
    /**
     * Built once with the first message it is given; later calls show that same instance again.
     */
    private CloseTipsDialog mMissionCloseDialog;

    /**
     * Shared by both loading overloads and by dismissProgerssDialog. Null means no dialog was
     * created or the last one was dismissed.
     */
    private LoadingDialog2 mProgressDialog;

    public BaseActivity() {
        logger = AppLogger.getInstance();
    }

    /**
     * Creates the composite when it is missing, so adding never fails on a null field.
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Has an effect only when a dialog exists, so call it after loading(). Because
     * dismissProgerssDialog drops the dialog, the listener must be set again for the next one.
     */
    public void addLoadingDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if (mProgressDialog != null) mProgressDialog.setOnDismissListener(onDismissListener);
    }

    /**
     * clear() disposes every held subscription but leaves the composite usable for later adds,
     * unlike dispose().
     */
    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * Dismiss errors, such as the window already being gone, are printed and ignored. The field is
     * nulled either way, so the next loading() builds a fresh dialog.
     */
    public void dismissProgerssDialog() {
        if (mProgressDialog != null) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mProgressDialog = null;
        }
    }

    /**
     * For AutoSize, true means scaling is computed from the screen width rather than the height.
     */
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    /**
     * 适配的基准尺寸（dp），以宽度为基准
     */

    @Override
    public float getSizeInDp() {
        // With width as the base, a 1080px-wide screen gets a density of 1080 / 375 = 2.88, so a
        // 375dp-wide layout fills the width.
        return 375;
    }


    /**
     * With isOpenMission true, it asks the server for mission id and shows nothing here itself.
     * With false, it dismisses that id from the mission view if one exists.
     */
    public void getOrCancelMissionInfo(int id, boolean isOpenMission) {
        if(isOpenMission) {

            // Matches exact classes by their string form, so a subclass of one of these screens is
            // not skipped. A floating live room also blocks missions everywhere.
            if(RoomSession.getInstance().isFloating()
                    || getClass().toString().equals(RoomPlayerNewActivity.class.toString())
                    || getClass().toString().equals(RoomStartLiveNewActivity.class.toString())
                    || getClass().toString().equals(SweetCircleCommentActivity.class.toString())){
                return;
            }

            if(getClass().toString().equals(MissionActivity.class.toString())){
                return;
            }

            // No mission is requested while a call is in progress.
            if(AVChatCache.getInstance().isBusy()){
                return;
            }

            // Login parameters plus the mission id as text; for example, id 42 is sent as "42".
            HashMap<String, String> _hashMap = CommonUtils.getLoginParams();
            _hashMap.put("id", id+"");

            RequestParams _requestParams = new RequestParams(_hashMap);
            // The handler receives this activity and the id, so it can act on the screen that made
            // the request.
            HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/mission/get"), _requestParams,
                    new MissionGetResponseHandler(this, MissionGetResponse.class, id));

        }else{

            if(mMissionIncomingView != null) {
                mMissionIncomingView.dismissMission(id);
            }
        }
    }

    /**
     * Package-private and final, so it can be called from classes in this package but not
     * overridden.
     */
    final void addMissionIncomingLayout(final MissionGetResponse.MissionUserInfo userInfo, int id){
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        // The content FrameLayout sits under the decor view, so the mission view is layered over
        // the activity's own layout.
        final FrameLayout layout = rootView.findViewById(android.R.id.content);
        if(mMissionIncomingView == null){
            mMissionIncomingView = new MissionIncomingView(this);
        }
        mMissionIncomingView.show(layout, userInfo, id);
    }

    /**
     * 强制设置字体显示大小 不会因为系统设置问题导致文字大小变化
     */
    @Override
    public Resources getResources() {

        // Runs on every call. All fields of the new Configuration are at their defaults, including
        // a fontScale of 1.0, so text size ignores the system font setting.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmbar() {
        // Used when barTransparent() is false. fitsSystemWindows keeps content below a status bar
        // colored like the title bar, with dark icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.main_title_bg)
                .navigationBarColor(R.color.main_title_bg)
                .keyboardEnable(keyboardEnable())
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Opens the call screen for a call already under way (KEY_IN_CALLING true) from AVChatData.
     * SINGLE_TOP reuses an AVChatActivity already at the top of the stack instead of stacking
     * another.
     */
    public void launchAVChatPage(AVChatData data, int sessionType, ImCheckResponse.ImCheck check, boolean canChat, int fromType, String rt_id) {
        // Cleared before the call screen starts; startAVChatPage does the same.
        AudioChatConfig.enabled = false;
        Intent intent = new Intent(this, AVChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KEY_CALL_CONFIG", data);
        intent.putExtra("KEY_IN_CALLING", true);
        intent.putExtra("source", sessionType);
        intent.putExtra("key_price", check.getPrice());
        intent.putExtra("key_income", check.getIncome());
        intent.putExtra("key_coin_enough", canChat);
        intent.putExtra("key_my_coin", check.get_mycoin());
        intent.putExtra("key_from_type", fromType);
        intent.putExtra("key_hangup_msg", check.get_hangup_msg());
        intent.putExtra("rt_id", rt_id);
        intent.putExtra("key_illegal", check.getIllegal());
        intent.putExtra("key_check_start_at", check.getCheckStartAt());
        intent.putExtra("key_check_start_count", check.getCheckStartCount());
        intent.putExtra("key_check_start_interval", check.getCheckStartInterval());
        intent.putExtra("key_check_interval", check.getCheckInterval());
        intent.putExtra("key_record_video", check.isRecordVideo());
        intent.putExtra("key_record_audio", check.isRecordAudio());
        intent.putExtra("key_record_mode", check.getRecordMode());

        // The id is built by string concatenation, left to right, so sex is appended as text and
        // not added. For example, sex 2, date D, time T and roll 57 give "2" + D + T + "57". The
        // roll ranges from 1 to 100.
        Random random = new Random();
        int rs = random.nextInt(100) + 1;
        long nowTime = System.currentTimeMillis();
        String nowdate = TimeUtil.getDateString(nowTime);
        String dateTime = TimeUtil.getTimeString(nowTime);
        int sex = SessionState.getInstance().getSex();
        intent.putExtra("key_config_uuid", sex + nowdate + dateTime + rs);
        startActivity(intent);
    }

    /**
     * Blocking variant: back and outside touches cannot cancel it, and show() errors are ignored.
     */
    public void loading() {
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog2(this);
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        try {
            mProgressDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Quit action for subclasses; it only calls the login manager's logout.
     */
    protected void onClickQuit() {
        LoginManager.getInstance().logout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate installs the decor; asking later
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
        super.onCreate(savedInstanceState);
        // Replaces any composite created earlier by addDisposable.
        mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    protected void onDestroy() {
        // Clearing here stops subscriptions from delivering results to a destroyed activity.
        super.onDestroy();
        clearDisposable();
        if(mMissionIncomingView != null){
            mMissionIncomingView.dismissIncoming();
        }
        // Only a showing dialog is cancelled; the field is not nulled here.
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.cancel();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells the mission view that this screen is visible again.
        if(mMissionIncomingView != null) {
            mMissionIncomingView.onAppForeground();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Tells the mission view that this screen is no longer visible.
        if(mMissionIncomingView != null) {
            mMissionIncomingView.onAppBackground();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Subclasses pick transparent bars by overriding barTransparent().
        if (barTransparent()) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .keyboardEnable(keyboardEnable())
                    .navigationBarColor(R.color.main_title_bg)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } else {
            initImmbar();
        }
    }

    /**
     * Empty messages are ignored. When AVChatCache holds a call preview view, the text goes into a
     * system overlay window shared through the cache, so it shows above any screen. Otherwise it
     * goes into a view inside this activity.
     */
    public void showHuatiView(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        if (AVChatCache.getInstance().getLocalView() != null) {
            // A new view is built on each call but only attached when the cache holds none;
            // otherwise the cached one receives the text.
            AVChatHuatiFloatView mFloatView = new AVChatHuatiFloatView(ChatManager.getAppContext());
            if (AVChatCache.getInstance().getFloatView() == null) {
                WindowManager _WindowManager = (WindowManager) ChatManager.getAppContext().getSystemService(Context.WINDOW_SERVICE);
                if (_WindowManager != null) {
                    int _ScreenWidth = _WindowManager.getDefaultDisplay().getWidth();
                    WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
                    // Overlay window type depends on API level: TYPE_APPLICATION_OVERLAY from API
                    // 26, TYPE_PHONE on API 25 only, and TYPE_SYSTEM_ALERT below that.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                        windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    } else {
                        windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                    }
                    windowParams.format = PixelFormat.RGBA_8888;
                    // NOT_FOCUSABLE and NOT_TOUCH_MODAL let key input and touches outside the view
                    // reach the windows beneath.
                    windowParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    windowParams.gravity = Gravity.CENTER;
                    windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    windowParams.x = _ScreenWidth;
                    windowParams.y = 0;
                    mFloatView.setLayoutParams(windowParams);
                    try {
                        // addView throws if the app may not draw overlays. The error is logged and
                        // the cache stays empty.
                        _WindowManager.addView(mFloatView, windowParams);
                        AVChatCache.getInstance().setFloatView(mFloatView);
                    } catch (Exception e) {
                        AppLogger.getInstance().error(e);
                    }
                }
            }
            // 悬浮窗添加失败时不再显示
            if (AVChatCache.getInstance().getFloatView() != null) {
                AVChatCache.getInstance().getFloatView().setMsg(msg);
            }
        } else {
            // Created once; closing it nulls the field through HuatiCloseClickListener, so the
            // next message builds a new view.
            if (mAVChatHuatiFloatView == null) {
                mAVChatHuatiFloatView = new AVChatHuatiFloatView(ChatManager.getAppContext());
                final ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
                final FrameLayout layout = rootView.findViewById(android.R.id.content);
                layout.addView(mAVChatHuatiFloatView);
                FrameLayout.LayoutParams _LayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                _LayoutParams.gravity = Gravity.CENTER;
                mAVChatHuatiFloatView.setLayoutParams(_LayoutParams);

                TextView mContentView = mAVChatHuatiFloatView.findViewById(R.id.chatting_huati_content);
                View mCloseView = mAVChatHuatiFloatView.findViewById(R.id.chatting_huati_close);
                // The first message is set directly on the content text view; later messages go
                // through setMsg.
                mContentView.setText(msg);
                mCloseView.setOnClickListener(new HuatiCloseClickListener(this, layout));
            } else {
                mAVChatHuatiFloatView.setMsg(msg);
            }
        }
    }

    /**
     * Empty messages are ignored. A dialog already showing is dismissed and shown again.
     */
    public void showMissionCloseDialog(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        if (mMissionCloseDialog == null) {
            mMissionCloseDialog = new CloseTipsDialog(this, msg);
        }
        if (mMissionCloseDialog.isShowing()) mMissionCloseDialog.dismiss();
        mMissionCloseDialog.show();
    }

    /**
     * Opens the call screen for an outgoing call to account (KEY_IN_CALLING false). Unlike
     * launchAVChatPage, rt_id comes from check and key_coin_enough is not sent.
     */
    public void startAVChatPage(String account, int callType, int sessionType, ImCheckResponse.ImCheck check, int fromType) {
        AudioChatConfig.enabled = false;
        Intent intent = new Intent(this, AVChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KEY_ACCOUNT", account);
        intent.putExtra("KEY_IN_CALLING", false);
        intent.putExtra("KEY_CALL_TYPE", callType);
        intent.putExtra("source", sessionType);
        intent.putExtra("key_price", check.getPrice());
        intent.putExtra("key_income", check.getIncome());
        intent.putExtra("key_my_coin", check.get_mycoin());
        intent.putExtra("key_from_type", fromType);
        intent.putExtra("key_hangup_msg", check.get_hangup_msg());
        intent.putExtra("rt_id", check.getRt_id());
        intent.putExtra("key_illegal", check.getIllegal());
        intent.putExtra("key_check_start_at", check.getCheckStartAt());
        intent.putExtra("key_check_start_count", check.getCheckStartCount());
        intent.putExtra("key_check_start_interval", check.getCheckStartInterval());
        intent.putExtra("key_check_interval", check.getCheckInterval());
        intent.putExtra("key_record_video", check.isRecordVideo());
        intent.putExtra("key_record_audio", check.isRecordAudio());
        intent.putExtra("key_record_mode", check.getRecordMode());

        // Same id scheme as launchAVChatPage: sex, date, time, then a roll from 1 to 100.
        Random random = new Random();
        int rs = random.nextInt(100) + 1;
        long nowTime = System.currentTimeMillis();
        String nowdate = TimeUtil.getDateString(nowTime);
        String dateTime = TimeUtil.getTimeString(nowTime);
        int sex = SessionState.getInstance().getSex();
        intent.putExtra("key_config_uuid", sex + nowdate + dateTime + rs);
        startActivity(intent);
    }

    /**
     * Marks viewId as the title bar so the library pads it below a transparent status bar.
     */
    protected void transBarWith(int viewId) {
        ImmersionBar.with(this)
                .titleBar(viewId)
                .transparentStatusBar()//状态栏透明
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.main_title_bg)
                .init();

    }

    /**
     * 状态栏是否透明
     */
    protected boolean barTransparent() {
        // Hook read by setContentView(int); the default false uses initImmbar.
        return false;
    }

    /**
     * Passed to the bar library's keyboardEnable, which adjusts the layout for the soft keyboard;
     * off by default.
     */
    public boolean keyboardEnable() {
        return false;
    }

    /**
     * With isAllowTouch true, back presses and outside touches can cancel the shared dialog.
     */
    public void loading(boolean isAllowTouch) {
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog2(this);
        }
        mProgressDialog.setCancelable(isAllowTouch);
        mProgressDialog.setCanceledOnTouchOutside(isAllowTouch);
        try {
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
