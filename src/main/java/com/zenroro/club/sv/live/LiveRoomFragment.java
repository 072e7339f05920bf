/*
 * Draws the overlay that sits above a live video room and keeps it in step with the room's events.
 * That overlay holds the anchor header, the viewer strip, chat and barrage, gift and win
 * animations, red bag and wheel badges, event and PK banners, and hold-to-talk voice input. A
 * LiveRoomView presenter must be handed in through setPresenter before the view is created. User
 * actions go out to that presenter, and it pushes room state back in through the RoomPanel methods
 * below. A main-thread Handler carries list refreshes, gift animations and the gift combo
 * countdown. onDestroy cancels every timer and nulls that handler, so posts that arrive later are
 * dropped. Online viewers live in one shared Vector that is sorted, deduplicated and capped at 20
 * entries, plus one placeholder entry that counts the rest.
 */
package com.zenroro.club.sv.live;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import chat.room.msg.listener.MessageClickListener;
import com.commonLib.glide.ImageLoader;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flashanimation.view.FlashView;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.base.ui.view.scrollview.SmoothLinearLayoutManager;
import com.zenroro.club.sv.bean.Event;
import com.zenroro.club.sv.bean.RedBagMsg;
import com.zenroro.club.sv.bean.RoomBox;
import com.zenroro.club.sv.bean.RoomHonor;
import com.zenroro.club.sv.bean.RoomLevelUpTips;
import com.zenroro.club.sv.bean.WeekStar;
import com.zenroro.club.sv.bean.http.CoinResponse;
import com.zenroro.club.sv.bean.http.GetGiftListResponse;
import com.zenroro.club.sv.bean.http.LianMaiSweetTipsResponse;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.gift.widget.GiftAnimationQueue;
import com.zenroro.club.sv.gift.widget.GiftFrameLayout;
import com.zenroro.club.sv.gift.widget.GiftItem;
import com.zenroro.club.sv.gift.widget.giftwin.GiftWinFrameLayout;
import com.zenroro.club.sv.gift.widget.giftwin.GiftWinManager;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.live.activity.FashionUserGoldCouponActivity;
import com.zenroro.club.sv.live.activity.UserGoldCouponActivity;
import com.zenroro.club.sv.live.view.RoundProgressBar;
import com.zenroro.club.sv.room.callback.LiveRoomView;
import com.zenroro.club.sv.chatroom.panel.RoomPanel;
import com.zenroro.club.sv.live.manager.MessageType;
import com.zenroro.club.sv.liveroom.core.RideResources;
import com.zenroro.club.sv.liveroom.core.RoomPollingManager;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.room.message.FlashAnimController;
import com.zenroro.club.sv.room.message.RoomMessageList;
import com.zenroro.club.sv.my.activity.FashionRankingListActivity;
import com.zenroro.club.sv.my.activity.NewRankingListActivity;
import com.zenroro.club.sv.my.activity.RechargeActivity;
import com.zenroro.club.sv.my.view.UPMarqueeView;
import com.zenroro.club.sv.ranking.adapter.RoomUserAdapter;
import com.zenroro.club.sv.room.activity.RoomBaseNewActivity;
import com.zenroro.club.sv.room.bean.RichMessage;
import com.zenroro.club.sv.room.bean.RoomMsgBean;
import com.zenroro.club.sv.room.bean.RoomUserInfo;
import com.zenroro.club.sv.room.ksyfloat.KSYFloatingPlayer;
import com.zenroro.club.sv.room.view.ChatRoomPopup;
import com.zenroro.club.sv.room.view.GiftPopupWindow;
import com.zenroro.club.sv.room.view.RoomBarrageLayout;
import com.zenroro.club.sv.room.view.RoomHeartLayout;
import com.zenroro.club.sv.room.view.RoomInputPopup;
import com.zenroro.club.sv.room.view.RoomMenuPopup;
import com.zenroro.club.sv.room.view.UserTipsDialog;
import com.zenroro.club.sv.room.view.gift.BigGiftPanel;
import com.zenroro.club.sv.room.view.gift.GiftBoxLayout;
import com.zenroro.club.sv.room.view.lianmai.LianMaiApplyDialog;
import com.zenroro.club.sv.room.view.lianmai.LianMaiListView;
import com.zenroro.club.sv.room.view.lianmai.LianMaiManageDialog;
import com.zenroro.club.sv.room.view.dialog.LiveRoomManagerDialog;
import com.zenroro.club.sv.room.view.redbag.RedBagListDialog;
import com.zenroro.club.sv.room.view.roomin.RoomInLevelLayout;
import com.zenroro.club.sv.room.view.roomin.RoomInRankLayout;
import com.zenroro.club.sv.room.view.wheelsurf.WheelSurfDialog;
import com.zenroro.club.sv.thread.pool.ThreadPoolHelper;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.RecognizerResultParser;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.zy.tianwo.chat.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves three roles: the RoomPanel the presenter drives, the click listener for its own views
 * (one onClick dispatching on view id), and the listener for taps inside chat lines. Helper
 * classes reach its private methods through the static bridge methods further down.
 */
public class LiveRoomFragment extends Fragment implements View.OnClickListener, RoomPanel, MessageClickListener {

    private View menuAnchor;
    View wheelSurfBaoGiftLayout;
    private View beautyButton;
    private ImageView wheelSurfBaoGiftIcon;
    private View lianmaiButton;
    TextView wheelSurfBaoCountdown;
    private View wheelSurfButton;
    private CountDownTimer wheelSurfBaoTimer;
    private View voiceLayout;
    private LinearLayout roomEventLayout;
    private Button voiceInputButton;
    private ImageView roomEventTopImg;
    View bottomLayout;
    private TextView roomEventText;
    private View wheelSurfPointTips;
    private RelativeLayout pkLayout;
    private ImageView pkBg;
    private LinearLayout pkContentLayout;
    private TextView pkTeamTitle1;
    private RelativeLayout voiceInputLayout;
    private TextView pkTeamTitle2;
    private ImageView voiceInputIcon;
    private TextView pkTeamScore1;
    private ImageView voiceUnreadIcon;
    private TextView pkTeamScore2;
    private ImageView voiceCancelIcon;
    private TextView pkTips;
    SpeechRecognizer speechRecognizer;
    GiftBoxLayout giftBoxLayout;
    FrameLayout boxWinLayout;
    RoomMenuPopup menuPopup;
    TextView boxWinCoin;
    private ChatRoomPopup shareMenu;
    private LinearLayout firstRechargeLayout;
    private SimpleDraweeView firstRechargeIcon;
    private LinearLayout weekStarLayout;
    GiftPopupWindow sendGiftPanel;
    private ImageView weekStarGiftIcon;
    WheelSurfDialog wheelSurfPopup;
    private TextView weekStarText;
    private RoomInputPopup inputPopup;
    LinearLayout rocketCountdownLayout;
    //礼物连送进度条面板
    private RelativeLayout giftConnProgressLayout;
    TextView rocketCountdownText;
    private RoundProgressBar giftSendProgress;
    private CountDownTimer rocketCountdownTimer;
    RelativeLayout shareTipsLayout;
    /**
     * Assigned in onViewCreated before initViews runs. Every dialog, popup and intent in this
     * class is built from its get(), so they all expect the activity to still be held.
     */
    WeakReference<Activity> activityRef;
    private SimpleDraweeView giftSendConnImg;
    private RelativeLayout shareTipsClose;
    private TextView giftConnNum;
    private CountDownTimer shareTipsTimer;
    /**
     * Must be set through setPresenter before onViewCreated. If it is still null there, the
     * activity is finished and no views are set up.
     */
    LiveRoomView presenter;
    /**
     * Created in initViews only after giftSendProgress is found, because the task's field
     * initializer reads the progress bar's maximum.
     */
    private GiftSendProgressTask giftProgressTask;
    private TextView watermarkText;
    private RelativeLayout masterLayout;
    RoomMessageList messageController;
    /**
     * Epoch millis of the last share tip, read back from the "show_time" setting. It decides
     * whether the share tip timer starts again.
     */
    private long lastShowTime;
    private FrameLayout touchLayout;
    private TextView roomInLevelText;
    SpUtils settings;
    private ImageView masterPhoto;
    private TextView roomInNickname;
    private TextView masterNickname;
    private RoomInLevelLayout roomInLevelLayout;
    private LianMaiListView lianmaiList;
    private TextView onlineNum;
    private RoomInRankLayout roomInRankLayout;
    LianMaiApplyDialog lianmaiDialog;
    ImageView followTipsIcon;
    private GiftFrameLayout giftLayout1;
    private CountDownTimer followTimer;
    private GiftFrameLayout giftLayout2;
    private UPMarqueeView rankMarquee;
    private GiftFrameLayout giftLayout3;
    private View followView;
    private GiftAnimationQueue giftFrameManager;
    private LinearLayout topLayout;
    LinearLayout mInLayout;
    private GiftWinFrameLayout giftWinLayout1;
    private LinearLayout topLeftLayout;
    private GiftWinFrameLayout giftWinLayout2;
    private LinearLayout jqLayout;
    GiftWinManager giftWinManager;
    TextView jqNumber;
    private BigGiftPanel bigGiftPanel;
    private RecyclerView userList;
    private FlashAnimController rideController;
    RoomUserAdapter userAdapter;
    private FlashView flashView;
    RoomBarrageLayout barrageLayout;
    private RoomHeartLayout heartLayout;
    /**
     * Last total passed to setOnlineCount. updateMoreUsersItem turns anything above 20 into the
     * score of the placeholder entry.
     */
    private int onlineCount;
    private UserTipsDialog userCardDialog;
    private RoomUserInfoComparator userComparator;
    private View msgInputView;
    private View redBagLayout;
    private View switchCameraView;
    private TextView redBagNum;
    private View sendGiftView;
    TextView redBagCountdown;
    private View exitView;
    private CountDownTimer redBagTimer;
    /**
     * Main-thread handler for deferred UI work. onDestroy sets it to null, and every post in this
     * class checks for null first, so calls made after destruction do nothing.
     */
    private Handler handler = new Handler();
    // 储存在线用户
    Vector<RoomUserInfo> users = new Vector<>();
    /**
     * Time of the last direct adapter refresh in setUsers. scheduleRefreshUsers compares the
     * current time against it.
     */
    long lastRefreshTime = 0L;
    // 语音识别是否已开始
    private boolean voiceListening = false;
    // 是否要取消语音识别
    private boolean voiceCancelled = false;
    // 语音识别是否开启
    boolean voiceEnabled = false;
    // 语音多次回调的识别结果，按 sn 汇总
    HashMap<String, String> voiceResults = new LinkedHashMap<>();
    // 弹幕是否开启
    boolean danmuEnabled = true;
    private boolean muted = false;
    /**
     * Ride ids waiting for the ride view to finish. queueRide adds at the tail and
     * playNextPendingRide polls the head, so rides play in arrival order.
     */
    private Deque<Integer> pendingRides = new LinkedList<>();
    /**
     * Starts true, so the share tip timer runs unless a stored "show_time" is less than a whole
     * day old.
     */
    private boolean showShareTips = true;
    /**
     * Set when a link-mic audio permission request starts. While it is true, further taps on the
     * link-mic button are ignored.
     */
    boolean permissionRequesting = false;
    /**
     * These listeners and runnables are built at construction with a reference back to this
     * fragment. They stay the same objects for its whole life, so removeCallbacks on them always
     * matches an earlier post.
     */
    private RoomUserAdapter.OnItemClickListener userItemListener = new UserItemClickListener(this);
    private Runnable enterRunnable = new HideLayoutRunnable(this);
    private Runnable followTipsHideRunnable = new HideViewRunnable(this);
    InitListener recognizerInitListener = new SpeechInitListener(this);
    private RecognizerListener recognizerListener = new SpeechResultListener(this);
    private Runnable refreshRunnable = new RefreshListRunnable(this);
    Runnable delayedRunnable = new HideGiftBoxTask(this);

    /**
     * The red bag list opens only while the red bag badge is visible. onRedBag hides that badge
     * when no bag info is present, and then a toast reports that everything has been taken.
     */
    private void showRedBagDialog() {
        if (redBagLayout != null && redBagLayout.getVisibility() == View.VISIBLE) {
            new RedBagListDialog(activityRef.get(), this).show();
        } else {
            CommonUtils.showToastMessage("已抢完");
        }
    }

    /**
     * Any running timer is cancelled and replaced, so each call restarts the full 180000 ms (three
     * minute) run with a tick every 1000 ms.
     */
    private void startFollowTipsTimer() {
        if (followTimer != null) {
            followTimer.cancel();
            followTimer = null;
        }
        if (followTimer == null) {
            followTimer = new ReconnectTimer(this, 180000L, 1000L);
        }
        followTimer.start();
    }

    /**
     * The timer is created once, for 300000 ms (five minutes) with one-second ticks. Later calls
     * call start() on the same CountDownTimer, which runs it again from its full length.
     */
    private void startShareTipsTimer() {
        if (shareTipsTimer == null) {
            shareTipsTimer = new CountdownShowTimer(LiveRoomFragment.this, 1000 * 60 * 5, 1000);
        }
        shareTipsTimer.start();
    }

    @Override
    public void onClick(View view) {
        // Every clickable view found in initViews routes here. Ids that match no branch are
        // ignored.
        final int id = view.getId();
        // A tap on the empty video area floats a heart locally and also reports a like through the
        // presenter.
        if (id == R.id.room_touch_layout) {
            addHeart();
            presenter.sendLike();
        } else if (id == R.id.live_bottom_msg_input) {
            showInputPopup(null);
        } else if (id == R.id.live_bottom_switch_camera) {
            presenter.switchCamera();
        } else if (id == R.id.live_bottom_exit) {
            presenter.leaveRoom();
        } else if (id == R.id.live_bottom_send_gift) {
            // The gift panel is built lazily. setFirstRechargeVisible may already have built it
            // with its own first-recharge flag.
            if (sendGiftPanel == null) {
                initGiftPanel(false);
            }
            // The panel opens only when presenter.isFullScreen() returns true; otherwise a toast
            // is shown instead.
            if (presenter.isFullScreen()) {
                sendGiftPanel.setSelectedGift(null);
                sendGiftPanel.loadWallet();
                // The bottom bar slides out while the panel is up. The combo countdown is stopped
                // and its badge hidden, so a running combo ends when the panel opens.
                animateViewOut(bottomLayout);
                sendGiftPanel.showAtLocation((View) getView().findViewById(R.id.live_master_layout), Gravity.BOTTOM, 0, 0);
                if (handler != null) {
                    handler.removeCallbacks(giftProgressTask);
                }
                giftSendProgress.setProgress(0);
                giftConnProgressLayout.setVisibility(View.INVISIBLE);
            } else {
                CommonUtils.showToast(activityRef.get(), "聊天未连接，请等待重连");
            }
        } else if (id == R.id.live_bottom_menu) {
            // The menu popup is created once. Each show passes the current barrage flag, this
            // fragment's muted flag, the presenter's mute state and the stored "setting_link_mis"
            // flag, which defaults to true.
            if (menuPopup == null) {
                menuPopup = new RoomMenuPopup(activityRef.get(), presenter, new RoomMenuActionsListener(this));
            }
            boolean mis = (Boolean) settings.get("setting_link_mis", true);
            menuPopup.show(view, danmuEnabled, muted, presenter.isMuted(), mis);
        } else if (id == R.id.live_top_master_rank) {
            Intent it;
            if (!LoginManager.getInstance().isGroupAppVariant()) {
                it = new Intent(activityRef.get(), NewRankingListActivity.class);
            } else {
                it = new Intent(activityRef.get(), FashionRankingListActivity.class);
            }

            // The ranking page opens on the hourly or the daily list, matching whichever one the
            // marquee is showing now.
            if (rankMarquee.isHourRank()) {
                it.putExtra("page", "rank_rcost_hour");
            } else {
                it.putExtra("page", "rank_rcost_day");
            }
            startActivity(it);
        } else if (id == R.id.live_jq_layout) {
            Intent it;
            // The branch on isGroupAppVariant is reversed compared with the ranking branch above:
            // the group variant gets the Fashion activity here.
            if (LoginManager.getInstance().isGroupAppVariant()) {
                it = new Intent(activityRef.get(), FashionUserGoldCouponActivity.class);
            } else {
                it = new Intent(activityRef.get(), UserGoldCouponActivity.class);
            }
            it.putExtra("roomid", RoomSession.getInstance().getRoomId());
            startActivity(it);
        } else if (id == R.id.live_master_photo) {
            // With a room id set and a RoomBaseNewActivity host, a report screenshot is built and
            // then the anchor's user card opens with it. Any other host makes the tap do nothing.
            if (!TextUtils.isEmpty(RoomSession.getInstance().getRoomId())) {
                Activity activity = getActivity();
                if (activity instanceof RoomBaseNewActivity) {
                    // The window's drawing cache and a player snapshot are captured on the UI
                    // thread. Only the combining and file writing move to the background pool.
                    View decorView = activity.getWindow().getDecorView();
                    decorView.setDrawingCacheEnabled(true);
                    decorView.buildDrawingCache();
                    Bitmap drawingCache = decorView.getDrawingCache();
                    Bitmap playerFrame = KSYFloatingPlayer.getInstance().getSnapshot();
                    Rect frame = new Rect();
                    decorView.getWindowVisibleDisplayFrame(frame);
                    int statusBarHeight = frame.top;
                    // 后台合成举报截图：界面截图在上，播放画面垫在下面
                    ThreadPoolHelper.execute(() -> {
                        File file = new File(activity.getCacheDir().getPath(),
                                System.currentTimeMillis() + "room_report.jpg");
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (drawingCache != null) {
                            // The output is scaled so that one dp becomes 1.5 px. For example,
                            // density 3.0 gives scale 0.5, so a 1080 by 2340 window with an 80 px
                            // status bar yields a 540 by 1130 image.
                            float scale = 1.5F / activity.getResources().getDisplayMetrics().density;
                            Bitmap screenshot = Bitmap.createBitmap((int) (decorView.getWidth() * scale),
                                    (int) ((decorView.getHeight() - statusBarHeight) * scale), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(screenshot);
                            Paint paint = new Paint();
                            Rect dst = new Rect(0, 0, screenshot.getWidth(), screenshot.getHeight());
                            // The source rectangle starts at statusBarHeight, so the status bar is
                            // cut off. The rest of the window is stretched to fill the scaled
                            // bitmap.
                            canvas.drawBitmap(drawingCache,
                                    new Rect(0, statusBarHeight, drawingCache.getWidth(), drawingCache.getHeight()), dst,
                                    paint);
                            if (playerFrame != null) {
                                // DST_OVER draws the video frame behind what is already on the
                                // canvas. The frame shows only where the UI capture is
                                // transparent, such as the video hole of the overlay.
                                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                                canvas.drawBitmap(playerFrame, null, dst, paint);
                                playerFrame.recycle();
                            }
                            // A failed JPEG write is swallowed, and the finally block always
                            // recycles the combined bitmap.
                            try (FileOutputStream stream = new FileOutputStream(file)) {
                                screenshot.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                                stream.flush();
                            } catch (Exception e) {
                                // 保存失败时照常打开资料卡
                            } finally {
                                screenshot.recycle();
                            }
                        }
                        // The dialog must be built on the UI thread, so the card is posted back
                        // with the anchor's room id and nickname.
                        activity.runOnUiThread(() -> showUserCard(RoomSession.getInstance().getRoomId(),
                                RoomSession.getInstance().getNickname(), 0, file));
                    });
                }
            }
        } else if (id == R.id.livefollow) {
            followMaster();
        } else if (id == R.id.room_share_tips_close) {
            if (shareTipsTimer != null) {
                shareTipsTimer.cancel();
                shareTipsTimer = null;
            }
            shareTipsLayout.setVisibility(View.GONE);
        } else if (id == R.id.room_red_bag_layout) {
            showRedBagDialog();
        } else if (id == R.id.room_first_recharge_layout) {
            Intent intent = RechargeActivity.createIntent(activityRef.get(), "live", RoomSession.getInstance().getRoomId());
            activityRef.get().startActivity(intent);
        } else if (id == R.id.room_week_star) {
            String url = (String) weekStarLayout.getTag();
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(getActivity(), BannerWebViewActivity.class);
                intent.putExtra("hall_master_data", url);
                intent.putExtra("title", "恋爱周星榜");
                startActivity(intent);
            }
        } else if (id == R.id.live_bottom_beauty) {
            presenter.setControlsVisible(true, getView().findViewById(R.id.live_master_layout));
        } else if (id == R.id.live_bottom_lianmai) {
            // The flag blocks repeated permission prompts from quick double taps. What follows is
            // up to PermissionSuccessListener.
            if (permissionRequesting) {
                return;
            }
            permissionRequesting = true;
            AndPermissionCheck.requestPermission(new PermissionSuccessListener(this)
                    , activityRef.get(), Manifest.permission.RECORD_AUDIO);
        } else if (id == R.id.room_wheel_surf_bao_gift_layout) {
            showWheelSurf();
        } else if (id == R.id.live_bottom_wheel_surf) {
            showWheelSurf();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layer. All lookups and wiring happen in onViewCreated through
        // initViews.
        View contentView = inflater.inflate(R.layout.fragment_room_layer, container, false);
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Polling, hide timers, the recharge animation, the message flush thread and the ride
        // player are stopped before super.onDestroy. The handler callbacks, the gift queues, every
        // countdown timer and the recognizer are released after it.
        RoomPollingManager.getInstance().stopActiveUsers();
        RoomPollingManager.getInstance().stopOnlineUsers();
        if (roomInLevelLayout != null) {
            roomInLevelLayout.cancelHide();
        }
        if (roomInRankLayout != null) {
            roomInRankLayout.cancelHide();
        }
        if (firstRechargeIcon != null && firstRechargeIcon.getVisibility() == View.VISIBLE) {
            DraweeController controller = firstRechargeIcon.getController();
            if (controller != null) {
                Animatable animatable = controller.getAnimatable();
                if (animatable != null && animatable.isRunning()) {
                    animatable.stop();
                }
            }
        }

        if (messageController != null) {
            messageController.stopFlushThread();
        }

        if (rideController != null) {
            rideController.release();
        }

        if (bigGiftPanel != null) {
            bigGiftPanel.reset();
        }
        super.onDestroy();
        // Nulling the handler after removing the refresh and combo tasks makes every later handler
        // post in this class a no-op.
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
            if (giftProgressTask != null) {
                handler.removeCallbacks(giftProgressTask);
            }
            handler = null;
        }

        if (giftFrameManager != null) {
            giftFrameManager.release();
        }
        if (giftWinManager != null) {
            giftWinManager.release();
        }
        if (followTimer != null) {
            followTimer.cancel();
            followTimer = null;
        }
        if (shareTipsTimer != null) {
            shareTipsTimer.cancel();
            shareTipsTimer = null;
        }
        if (rocketCountdownTimer != null) {
            rocketCountdownTimer.cancel();
            rocketCountdownTimer = null;
        }

        if (redBagTimer != null) {
            redBagTimer.cancel();
            redBagTimer = null;
        }

        if (wheelSurfBaoTimer != null) {
            wheelSurfBaoTimer.cancel();
            wheelSurfBaoTimer = null;
        }
        // cancel() comes before destroy(), so any listening session ends before the recognizer is
        // released.
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
            speechRecognizer.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Message auto-scroll resumes here and is paused in onStop, so the list does not scroll
        // while the page is hidden.
        if (messageController != null) {
            messageController.onResumeScroll();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if (messageController != null) {
            messageController.onPauseScroll();
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activityRef = new WeakReference<>(getActivity());
        // Without a presenter the overlay has nothing to drive it, so the host activity is closed
        // and setup stops here.
        if (presenter == null) {
            activityRef.get().finish();
            return;
        }
        userComparator = new RoomUserInfoComparator();
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        initViews(view);
        sendGiftView.setVisibility(View.VISIBLE);
        presenter.setRoomListener(this);
        settings = SpUtils.getInstance(activityRef.get(), "file_settings");
        // The stored value is a string of epoch millis. Whole elapsed days come from integer
        // division: a gap of 30 hours gives 108000000 / 86400000 = 1, so the tip shows; a gap of
        // 20 hours gives 0, so it does not.
        String time = (String) settings.get("show_time", "");
        if (!TextUtils.isEmpty(time)) {
            lastShowTime = Long.parseLong(time);
            if (!"".equals(String.valueOf(lastShowTime))) {
                showShareTips = (System.currentTimeMillis() - lastShowTime) / (24 * 60 * 60 * 1000) >= 1;
            }
        }
        // The wheel red dot shows until the user first opens the wheel; showWheelSurf then stores
        // false for this key.
        if ((Boolean) settings.get("wheel_surf_tips_point", true)) {
            wheelSurfPointTips.setVisibility(View.VISIBLE);
        } else {
            wheelSurfPointTips.setVisibility(View.GONE);
        }

        if (showShareTips)
            startShareTipsTimer();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void showEventLayout(List<Event> list) {
        // Position 1 feeds the top event banner and position 2 the PK banner. Any other position
        // is ignored.
        if (list != null && list.size() != 0) {
            Event topEvent = null;
            Event pkEvent = null;
            for (Event event : list) {
                if (event.getPosition() == 1) {
                    topEvent = event;
                } else if (event.getPosition() == 2) {
                    pkEvent = event;
                }
                // The scan stops once both kinds have a match. Before that, a later event of an
                // already found position replaces the earlier one. For example, with positions [1,
                // 1, 2] the second position-1 event is the one shown.
                if (topEvent != null && pkEvent != null) {
                    break;
                }
            }
            showTopEvent(topEvent);
            showPkEvent(pkEvent);
            return;
        }
        // A null or empty list hides both banners. resetRoomLayer relies on this by passing null.
        pkLayout.setVisibility(View.GONE);
        roomEventLayout.setVisibility(View.GONE);
    }

    @Override
    public void showGiftWinAnim(int type, List<RichMessage> messages, String appface, String giftId, String uid) {
        // The win banner is queued on the handler so that callers on other threads reach the views
        // on the main thread.
        if (handler != null) {
            handler.post(new GiftAddTask(this, type, giftId, appface, uid, messages));
        }
    }

    @Override
    public void showLevelUpTips(RoomLevelUpTips tips) {
        if (bigGiftPanel != null) {
            bigGiftPanel.showLevelUpTips(tips);
        }
    }

    @Override
    public void showWeekStarInfo(WeekStar star) {
        // The badge needs a gift image, a message and a target URL. If any of them is missing, it
        // hides.
        if (star != null && star.getGiftUrl() != null && star.getUrl() != null) {
            if (weekStarLayout.getVisibility() != View.VISIBLE) {
                weekStarLayout.setVisibility(View.VISIBLE);
            }
            ImageLoader.with(activityRef.get()).load(star.getGiftUrl()).placeholder(0).dontAnimate()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(weekStarGiftIcon);
            weekStarText.setText(star.getMsg());
            // The URL is kept as the view's tag, and the click branch for room_week_star reads it
            // back to open the web page.
            weekStarLayout.setTag(star.getUrl());
        } else {
            weekStarLayout.setVisibility(View.GONE);
        }
    }

    private void followMaster() {
        // The room id is sent both as follow_uid and as roomid, so the anchor's uid is taken to be
        // the same as the room id. onUserEnter relies on the same equality.
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("follow_uid", RoomSession.getInstance().getRoomId());
        params.put("roomid", RoomSession.getInstance().getRoomId());
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/fans/follow"), new RequestParams(params),
                new FollowResponseCallback(this, HttpBaseResponse.class));
    }

    private void updateMoreUsersItem() {
        // 超过 20 人时，用 uid 为 -10001 的条目表示其余人数
        if (onlineCount > 20) {
            RoomUserInfo info = findUser("-10001");
            if (info == null) {
                info = new RoomUserInfo();
                info.setUid("-10001");
            } else {
                // The old placeholder is taken out without a refresh and appended again at the end
                // of the list. No re-sort happens in between.
                removeUser(info, false);
            }
            info.setScore(onlineCount - 20);
            info.setSort(-1);
            users.add(info);
        }
    }

    private void requestWallet() {
        // The wallet is fetched once, when the views are set up, and the result goes to
        // CoinResponseCallback.
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/user/wallet"), new RequestParams(params),
                new CoinResponseCallback(this, CoinResponse.class));
    }

    final void requestVoicePermission() {
        // The storage permission appears twice in the list, followed by audio. Results from the
        // previous utterance are cleared right after the request is made, not after it is granted.
        AndPermissionCheck.requestPermission(new SpeechRecognizerStarter(this), getActivity(),
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO");
        voiceResults.clear();
    }

    private void initWheelSurf() {
        if (wheelSurfPopup == null) {
            wheelSurfPopup = new WheelSurfDialog(activityRef.get());
        }
    }

    final void startVoiceInput() {
        // With no recognizer, the voice UI is just hidden. The cancel flag is reset before the
        // voiceEnabled check, so a new press always starts out as not cancelled.
        SpeechRecognizer recognizer = speechRecognizer;
        if (recognizer == null) {
            setVoiceState(0);
            return;
        }
        voiceCancelled = false;
        if (!voiceEnabled) {
            return;
        }
        // startListening returns 0 on success. Any other code is shown in a toast and the voice UI
        // is hidden; on success the listening flag is set and the player is muted through
        // setVoiceState(1).
        int code = recognizer.startListening(recognizerListener);
        if (code != 0) {
            CommonUtils.showToast(activityRef.get(), "听写失败,错误码：" + code);
            setVoiceState(0);
        } else {
            voiceListening = true;
            setVoiceState(1);
        }
    }

    private void playNextPendingRide() {
        // Rides with no resource URL are skipped by recursing to the next queued id. Recursion
        // stops when the queue is empty or a playable URL turns up.
        if (pendingRides.size() == 0) {
            return;
        }
        String resUrl = RideResources.getRideUrl(pendingRides.pollFirst().intValue());
        if (TextUtils.isEmpty(resUrl)) {
            playNextPendingRide();
        } else {
            playRideAnim(resUrl);
        }
    }

    private void scheduleRefreshUsers() {
        // Any refresh already pending is removed before a new one is posted, so a burst of calls
        // results in one adapter refresh. The task runs right away unless the clock reads earlier
        // than lastRefreshTime, in which case it waits 500 ms.
        final long now = System.currentTimeMillis();
        if (now - lastRefreshTime < 0) {
            if (handler != null) {
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 500);
            }
        } else {
            if (handler != null) {
                handler.removeCallbacks(refreshRunnable);
                handler.post(refreshRunnable);
            }
        }
    }

    private void trimUserList() {
        // Walking from the end means the entry with the highest index for each uid is seen first
        // and kept; earlier entries with the same uid are collected for removal.
        try {
            HashSet<String> uidSet = new HashSet<>();
            List<RoomUserInfo> listDelete = new ArrayList<>();
            for (int i = users.size() - 1; i >= 0; i--) {
                if (!uidSet.add(users.get(i).getUid())) {
                    listDelete.add(users.get(i));
                }
            }
            users.removeAll(listDelete);
            uidSet.clear();
            listDelete.clear();
            // After deduplication, the entries at index 20 and above are dropped, except the
            // "-10001" placeholder. For example, 25 entries with the placeholder last leave 21,
            // namely the first 20 and the placeholder.
            if (users.size() > 20) {
                for (int i = users.size() - 1; i >= 20; i--) {
                    if (!users.get(i).getUid().equals("-10001")) {
                        listDelete.add(users.get(i));
                    }
                }
                users.removeAll(listDelete);
            }
        } catch (Exception e) {
            AppLogger.getInstance().error(e);
        }
    }

    final void showFollowTips() {
        // The hint arrow shows only while the follow button is visible. It hides again after 60000
        // ms, and a repeat call restarts that delay.
        if (followView.getVisibility() == View.VISIBLE) {
            followTipsIcon.setVisibility(View.VISIBLE);
            followTipsIcon.removeCallbacks(followTipsHideRunnable);
            followTipsIcon.postDelayed(followTipsHideRunnable, 60000L);
        }
    }

    final void showLianMaiApplyDialog() {
        // The manage dialog gets the stored "setting_link_mis" flag (default true) and the current
        // room id. It sits at the bottom and closes on outside touch.
        boolean mis = (Boolean) settings.get("setting_link_mis", true);
        LianMaiManageDialog dialog = new LianMaiManageDialog(activityRef.get(), mis);
        dialog.setRoomId(RoomSession.getInstance().getRoomId());
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    final void showRoomManagerDialog() {
        LiveRoomManagerDialog dialog = new LiveRoomManagerDialog(activityRef.get(), false);
        dialog.loadRoom(RoomSession.getInstance().getRoomId());
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * These static bridges let helper classes in the package reach private members of a given
     * fragment instance.
     */
    static void stopVoiceInput(LiveRoomFragment fragment, boolean cancel) {
        fragment.stopVoiceInput(cancel);
    }

    static void setVoiceCancelState(LiveRoomFragment fragment, boolean cancel) {
        fragment.setVoiceCancelState(cancel);
    }

    private void animateViewIn(View view) {
        try {
            // The slide-in animation's listener gets the view. If the animation resource is
            // missing, it is logged and nothing animates.
            Animation animation = AnimationUtils.loadAnimation(activityRef.get(), R.anim.push_down_in);
            animation.setAnimationListener(new ShowViewAnimationListener(this, view));
            view.startAnimation(animation);
        } catch (Resources.NotFoundException e) {
            AppLogger.getInstance().error(e);
        }
    }

    final void checkLinkMic(String roomId) {
        // Checks the link-mic state for a room; LianMaiApplyCallback receives the room id as well
        // as the response.
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", roomId);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/linkmic/check"), new RequestParams(params),
                new LianMaiApplyCallback(this, LianMaiSweetTipsResponse.class, roomId));
    }

    private void playRideAnim(String fileUrl) {
        // The ride view comes from initViews. Before that, or if it is not in the layout, rides
        // are ignored.
        if (flashView == null) {
            return;
        }
        rideController.setUrl(fileUrl);
    }

    final void setVoiceState(int state) {
        // 0 hides the voice overlay and unmutes the player, and 1 shows the listening icon and
        // mutes it. 2 and 3 swap to the other icon or the cancel icon without touching mute. These
        // views are looked up only when getViewerCount() returns 1, so states other than the
        // hidden one are reached only in that mode.
        if (state == 0) {
            voiceInputLayout.setVisibility(View.GONE);
            voiceInputButton.setBackgroundResource(R.drawable.live_menu_voice_normal);
            KSYFloatingPlayer.getInstance().setMuted(false);
        } else if (state == 1) {
            voiceInputLayout.setVisibility(View.VISIBLE);
            voiceInputIcon.setVisibility(View.VISIBLE);
            voiceUnreadIcon.setVisibility(View.GONE);
            voiceCancelIcon.setVisibility(View.GONE);
            KSYFloatingPlayer.getInstance().setMuted(true);
        } else if (state == 2) {
            voiceInputLayout.setVisibility(View.VISIBLE);
            voiceInputIcon.setVisibility(View.GONE);
            voiceUnreadIcon.setVisibility(View.VISIBLE);
            voiceCancelIcon.setVisibility(View.GONE);
        } else if (state == 3) {
            voiceInputLayout.setVisibility(View.VISIBLE);
            voiceInputIcon.setVisibility(View.GONE);
            voiceUnreadIcon.setVisibility(View.GONE);
            voiceCancelIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * While the ride view is playing the ride id is queued. Otherwise it plays at once if it has a URL,
     * and an id without one is dropped.
     */
    private void queueRide(int ride) {
        // Rides are queued only while the view is playing, to wait their turn. An idle view plays
        // the ride at once, and an id without a URL is dropped.
        if (flashView != null) {
            AppLogger.getInstance().debug("sym", "mRideView.isPlaying():" + flashView.isPlaying());
            if (flashView.isPlaying()) {
                pendingRides.add(ride);
            } else {
                String resUrl = RideResources.getRideUrl(ride);
                if (!TextUtils.isEmpty(resUrl)) {
                    playRideAnim(resUrl);
                }
            }
        }
    }

    public void setRecognizerParams() {
        // Passing null for "params" clears earlier settings before the cloud, JSON result and
        // Mandarin options are applied. speechRecognizer must already exist.
        speechRecognizer.setParameter("params", null);
        speechRecognizer.setParameter("engine_type", "cloud");
        speechRecognizer.setParameter("result_type", "json");
        speechRecognizer.setParameter("language", "zh_cn");
        speechRecognizer.setParameter("accent", "mandarin");
        // In iFlytek dictation, vad_bos is the silence allowed before speech starts (6000 ms) and
        // vad_eos the silence that ends it (10000 ms). asr_ptt set to 1 asks for punctuation in
        // the text.
        speechRecognizer.setParameter("vad_bos", "6000");
        speechRecognizer.setParameter("vad_eos", "10000");
        speechRecognizer.setParameter("asr_ptt", "1");
        speechRecognizer.setParameter("audio_format", "wav");
        // Each session's audio is written as a WAV file under the app's cache dir, and the next
        // session overwrites it.
        speechRecognizer.setParameter("asr_audio_path", activityRef.get().getCacheDir() + "/msc/room_iat.wav");
    }

    @Override
    public void showWheelSurf() {
        // The wheel opens only when presenter.isFullScreen() is true. On the first open the red
        // dot is cleared and the stored flag set to false.
        if (presenter.isFullScreen()) {
            if (wheelSurfPointTips.getVisibility() == View.VISIBLE) {
                wheelSurfPointTips.setVisibility(View.GONE);
                settings.put("wheel_surf_tips_point", false);
            }
            initWheelSurf();
            wheelSurfPopup.showAtLocation((View) getView().findViewById(R.id.live_master_layout), Gravity.BOTTOM, 0, 0);
        } else {
            CommonUtils.showToast(activityRef.get(), "聊天未连接，请等待重连");
        }
    }

    @Override
    public void showShareMenu() {
        // The share popup is created once, with no listener, and anchored on the bottom menu
        // button.
        if (shareMenu == null) {
            shareMenu = new ChatRoomPopup(activityRef.get(), presenter, null);
        }
        shareMenu.show(menuAnchor);
    }

    @Override
    public void refreshLianMaiList() {
        if (lianmaiList != null) {
            lianmaiList.getList();
        }
    }

    @Override
    public boolean isWheelSurfShowing() {
        return wheelSurfPopup != null && wheelSurfPopup.isShowing();
    }

    @Override
    public void dismissLianMaiDialog() {
        if (lianmaiDialog != null && lianmaiDialog.isShowing()) {
            lianmaiDialog.dismiss();
        }
    }

    @Override
    public void resetRoomLayer() {
        // Puts the panel back into a loading state between rooms. Counts, badges, banners, lists,
        // queued rides and chat are reset, and onRedBag(null) and onWheelSurf(null) also cancel
        // their timers.
        masterPhoto.setImageResource(R.drawable.default_newblogfaceico);
        masterNickname.setText("加载中");
        followView.setVisibility(View.GONE);
        followTipsIcon.setVisibility(View.GONE);
        // The online count goes back to 1, which is below the placeholder threshold of 20.
        setOnlineCount(1);
        updateCouponNumber(0L);
        setRankInfos(null);
        setRocketCountDown(0);
        giftBoxLayout.clearBoxes();
        setWatermark(null);
        showEventLayout(null);
        showWeekStarInfo(null);
        barrageLayout.clear();
        lianmaiList.clearList();
        giftConnProgressLayout.setVisibility(View.INVISIBLE);
        clearUsers();
        if (bigGiftPanel != null) {
            bigGiftPanel.stopAnimations();
        }
        pendingRides.clear();
        flashView.stop();
        messageController.clearMessages();
        onRedBag(null);
        onWheelSurf(null);
    }

    @Override
    public void addHeart() {
        heartLayout.addHeart();
    }

    public void clearUsers() {
        // Clearing goes through scheduleRefreshUsers, so the strip empties on the next handler
        // pass.
        users.clear();
        scheduleRefreshUsers();
    }

    static void showGiftCombo(LiveRoomFragment fragment, GetGiftListResponse.Gift gift, int count) {
        fragment.showGiftCombo(gift, count);
    }

    static void askLinkMic(LiveRoomFragment fragment, String roomId) {
        fragment.askLinkMic(roomId);
    }

    private void initGiftPanel(boolean showFirstRecharge) {
        // Only the first call builds the panel, so the first-recharge flag passed at that time is
        // the one the panel keeps.
        if (sendGiftPanel == null) {
            sendGiftPanel = new GiftPopupWindow(activityRef.get(),
                    getView().findViewById(R.id.live_master_layout), showFirstRecharge);
            sendGiftPanel.setCallback(presenter);
            sendGiftPanel.setOnDismissListener(new PopupDismissListener(this));
        }
    }

    private void setVoiceCancelState(boolean cancel) {
        // The cancel icon toggles only during an active session. Repeated moves inside or outside
        // the area with the same state do not reset the overlay.
        if (speechRecognizer == null) {
            setVoiceState(0);
            return;
        }
        if (!voiceListening) {
            return;
        }
        if (voiceCancelled == cancel) {
            return;
        }
        voiceCancelled = cancel;
        if (cancel) {
            setVoiceState(3);
        } else {
            setVoiceState(1);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(View rootView) {
        // Finds every overlay view and wires the listeners. It must run after activityRef is set
        // and the presenter exists. The user strip, message list, gift queues and ride player are
        // created here, and the link-mic list and wallet are requested at the end.
        masterLayout = (RelativeLayout) rootView.findViewById(R.id.live_master_layout);
        touchLayout = (FrameLayout) rootView.findViewById(R.id.room_touch_layout);
        touchLayout.setOnClickListener(this);
        masterPhoto = (ImageView) rootView.findViewById(R.id.live_master_photo);
        masterNickname = (TextView) rootView.findViewById(R.id.live_master_nickname);
        onlineNum = (TextView) rootView.findViewById(R.id.live_online_num);
        followView = rootView.findViewById(R.id.livefollow);
        // When getViewerCount() returns 2, the follow button starts hidden.
        if (presenter != null && presenter.getViewerCount() == 2) {
            followView.setVisibility(View.GONE);
        }
        rankMarquee = (UPMarqueeView) rootView.findViewById(R.id.live_top_master_rank);

        rankMarquee.setFlipInterval(10000);
        rankMarquee.setOnClickListener(this);
        followTipsIcon = (ImageView) rootView.findViewById(R.id.live_follow_master_tips);
        topLeftLayout = (LinearLayout) rootView.findViewById(R.id.live_top_left);
        topLayout = (LinearLayout) rootView.findViewById(R.id.live_top_layout);
        jqLayout = (LinearLayout) rootView.findViewById(R.id.live_jq_layout);

        jqNumber = (TextView) rootView.findViewById(R.id.master_jqnumber);
        masterPhoto.setOnClickListener(this);
        followView.setOnClickListener(this);
        jqLayout.setOnClickListener(this);
        userList = (RecyclerView) rootView.findViewById(R.id.live_top_user_layout);
        // The viewer strip is a horizontal list whose adapter holds the same users Vector this
        // class edits. Edits show only after notifyDataSetChanged runs.
        SmoothLinearLayoutManager lm = new SmoothLinearLayoutManager(activityRef.get());
        lm.setOrientation(OrientationHelper.HORIZONTAL);
        userList.setLayoutManager(lm);
        userAdapter = new RoomUserAdapter(activityRef.get(), users);
        userList.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(userItemListener);
        bottomLayout = rootView.findViewById(R.id.live_bottom_layout);
        msgInputView = rootView.findViewById(R.id.live_bottom_msg_input);
        switchCameraView = rootView.findViewById(R.id.live_bottom_switch_camera);
        sendGiftView = rootView.findViewById(R.id.live_bottom_send_gift);
        exitView = rootView.findViewById(R.id.live_bottom_exit);

        menuAnchor = rootView.findViewById(R.id.live_bottom_menu);
        beautyButton = rootView.findViewById(R.id.live_bottom_beauty);
        lianmaiButton = rootView.findViewById(R.id.live_bottom_lianmai);
        wheelSurfButton = rootView.findViewById(R.id.live_bottom_wheel_surf);
        wheelSurfPointTips = rootView.findViewById(R.id.live_bottom_wheel_surf_point);
        voiceLayout = rootView.findViewById(R.id.live_bottom_voice_layout);
        voiceInputButton = (Button) rootView.findViewById(R.id.live_bottom_voice_input);

        bottomLayout.setOnClickListener(this);
        msgInputView.setOnClickListener(this);
        switchCameraView.setOnClickListener(this);
        sendGiftView.setOnClickListener(this);
        exitView.setOnClickListener(this);
        menuAnchor.setOnClickListener(this);
        beautyButton.setOnClickListener(this);
        lianmaiButton.setOnClickListener(this);
        wheelSurfButton.setOnClickListener(this);
        shareTipsLayout = (RelativeLayout) rootView.findViewById(R.id.room_share_tips_menu);
        shareTipsClose = (RelativeLayout) rootView.findViewById(R.id.room_share_tips_close);
        shareTipsClose.setOnClickListener(this);

        giftConnProgressLayout = (RelativeLayout) rootView.findViewById(R.id.gift_conn_progress_layout);
        giftSendProgress = (RoundProgressBar) rootView.findViewById(R.id.gift_send_progress);
        giftSendConnImg = (SimpleDraweeView) rootView.findViewById(R.id.gift_send_conn_img);
        giftConnNum = (TextView) rootView.findViewById(R.id.gift_conn_num);
        // The combo task is built only if the combo layout exists, and after the progress bar
        // lookup that its field initializer needs.
        if (giftConnProgressLayout != null) {
            giftProgressTask = new GiftSendProgressTask();
        }
        RecyclerView messageListView = (RecyclerView) rootView.findViewById(R.id.room_msg_list_view);
        // The message list controller is kept across view recreation, but it loads history again
        // for each new view.
        if (messageController == null) {
            messageController = new RoomMessageList(activityRef, messageListView, this, this);
        }
        messageController.loadHistory();
        barrageLayout = (RoomBarrageLayout) rootView.findViewById(R.id.room_barrage_layout);
        mInLayout = (LinearLayout) rootView.findViewById(R.id.room_in_layout);
        roomInLevelText = (TextView) rootView.findViewById(R.id.room_in_level);
        roomInNickname = (TextView) rootView.findViewById(R.id.room_in_nickname);
        mInLayout.setVisibility(View.GONE);

        roomInLevelLayout = (RoomInLevelLayout) rootView.findViewById(R.id.room_in_level_layout);
        roomInRankLayout = (RoomInRankLayout) rootView.findViewById(R.id.room_in_rank_layout);
        giftLayout1 = (GiftFrameLayout) rootView.findViewById(R.id.im_gift_layout1);
        giftLayout2 = (GiftFrameLayout) rootView.findViewById(R.id.im_gift_layout2);
        giftLayout3 = (GiftFrameLayout) rootView.findViewById(R.id.im_gift_layout3);
        // Regular gift animations rotate through three slots, and win banners use two slots with
        // backgrounds 1 and 2.
        giftFrameManager = new GiftAnimationQueue(getActivity());
        giftFrameManager.setLayouts(giftLayout1, giftLayout2, giftLayout3);
        giftWinLayout1 = (GiftWinFrameLayout) rootView.findViewById(R.id.im_gift_win_layout1);
        giftWinLayout1.setGiftBg(1);
        giftWinLayout2 = (GiftWinFrameLayout) rootView.findViewById(R.id.im_gift_win_layout2);
        giftWinLayout2.setGiftBg(2);
        giftWinManager = new GiftWinManager(getActivity());
        giftWinManager.setGiftWinLayouts(giftWinLayout1, giftWinLayout2);
        heartLayout = (RoomHeartLayout) rootView.findViewById(R.id.room_heart_layout);
        bigGiftPanel = (BigGiftPanel) rootView.findViewById(R.id.big_gift_panel);
        flashView = (FlashView) rootView.findViewById(R.id.room_ride_flashview);
        // The ride controller is given playNextPendingRide as its callback, which lets it drain
        // the pending ride queue.
        rideController = new FlashAnimController(flashView, () -> playNextPendingRide());
        rideController.start();
        redBagLayout = rootView.findViewById(R.id.room_red_bag_layout);
        redBagLayout.setOnClickListener(this);
        redBagNum = (TextView) rootView.findViewById(R.id.room_red_bag_num);
        redBagCountdown = (TextView) rootView.findViewById(R.id.room_red_bag_countdown);
        wheelSurfBaoGiftLayout = rootView.findViewById(R.id.room_wheel_surf_bao_gift_layout);
        wheelSurfBaoGiftLayout.setOnClickListener(this);
        wheelSurfBaoGiftIcon = (ImageView) rootView.findViewById(R.id.room_wheel_surf_bao_gift);
        wheelSurfBaoCountdown = (TextView) rootView.findViewById(R.id.room_wheel_surf_bao_gift_countdown);
        roomEventLayout = (LinearLayout) rootView.findViewById(R.id.room_event_layout);
        roomEventTopImg = (ImageView) rootView.findViewById(R.id.room_event_top_img);
        roomEventText = (TextView) rootView.findViewById(R.id.room_event_text);
        pkLayout = (RelativeLayout) rootView.findViewById(R.id.live_pk_layout);
        pkBg = (ImageView) rootView.findViewById(R.id.live_pk_bg);
        pkContentLayout = (LinearLayout) rootView.findViewById(R.id.live_pk_content_layout);
        pkTeamTitle1 = (TextView) rootView.findViewById(R.id.live_pk_team_title1);
        pkTeamTitle2 = (TextView) rootView.findViewById(R.id.live_pk_team_title2);
        pkTeamScore1 = (TextView) rootView.findViewById(R.id.live_pk_team_score1);
        pkTeamScore2 = (TextView) rootView.findViewById(R.id.live_pk_team_score2);
        pkTips = (TextView) rootView.findViewById(R.id.live_pk_tips);
        giftBoxLayout = (GiftBoxLayout) rootView.findViewById(R.id.room_gift_box_layout);
        boxWinLayout = (FrameLayout) rootView.findViewById(R.id.room_box_win_layout);
        boxWinCoin = (TextView) rootView.findViewById(R.id.room_box_win_coin);

        // For any viewer count other than 1, the wheel button shows and link-mic and voice are
        // hidden. Only in the count-1 case are the voice overlay views found and the touch
        // listener attached, so voice state methods need that mode.
        if (presenter != null && presenter.getViewerCount() != 1) {
            wheelSurfButton.setVisibility(View.VISIBLE);
            lianmaiButton.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
        } else {
            // 语音相关
            voiceInputLayout = (RelativeLayout) rootView.findViewById(R.id.live_voice_input_layout);
            voiceInputIcon = (ImageView) rootView.findViewById(R.id.live_voice_input_icon);
            voiceUnreadIcon = (ImageView) rootView.findViewById(R.id.live_voice_input_unread);
            voiceCancelIcon = (ImageView) rootView.findViewById(R.id.live_voice_input_cancel);
            voiceInputButton.setOnTouchListener(new VideoTouchListener(this));
        }
        firstRechargeLayout = (LinearLayout) rootView.findViewById(R.id.room_first_recharge_layout);
        firstRechargeIcon = (SimpleDraweeView) rootView.findViewById(R.id.room_first_recharge_icon);
        firstRechargeLayout.setOnClickListener(this);
        weekStarLayout = (LinearLayout) rootView.findViewById(R.id.room_week_star);
        weekStarGiftIcon = (ImageView) rootView.findViewById(R.id.room_week_star_gift_icon);
        weekStarText = (TextView) rootView.findViewById(R.id.room_week_star_text);
        weekStarLayout.setOnClickListener(this);
        rocketCountdownLayout = (LinearLayout) rootView.findViewById(R.id.room_rocket_count_down_layout);
        rocketCountdownText = (TextView) rootView.findViewById(R.id.room_rocket_count_down_text);
        watermarkText = (TextView) rootView.findViewById(R.id.live_watermark);
        lianmaiList = (LianMaiListView) rootView.findViewById(R.id.room_lianmai_list_layout);
        lianmaiList.setOnUpdateRoomInfoListener(this);
        lianmaiList.getList();
        requestWallet();
    }

    /**
     * A touch counts as outside if it is left or right of the view, or more than 40 px above its
     * top. A point below the view is never outside. For example, with the view at x 100, width 200
     * and top 500, a raw y of 450 is outside while 470 is inside.
     */
    private static boolean isOutsideView(View v, MotionEvent event) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        if (event.getRawX() < location[0] || event.getRawX() > (location[0] + v.getWidth()) || event.getRawY() < (location[1] - 40)) {
            return true;
        }
        return false;
    }

    @Override
    public void updateFollowState(int followState) {
        // State 1 means already followed: the hint and its timer are removed and the button is
        // hidden. Any other state shows the button, and when getViewerCount() returns 1 it
        // restarts the three-minute hint timer.
        if (followState == 1) {
            followTipsIcon.setVisibility(View.GONE);
            if (followTimer != null) {
                followTimer.cancel();
                followTimer = null;
            }
            if (followView.getVisibility() == View.GONE)
                return;
            followView.setVisibility(View.GONE);
        } else {
            if (presenter.getViewerCount() == 1) {
                startFollowTipsTimer();
            }
            followView.setVisibility(View.VISIBLE);
        }
    }

    static void saveRecognizerResult(LiveRoomFragment fragment, RecognizerResult result) {
        fragment.saveRecognizerResult(result);
    }

    @Override
    public void setOnlineCount(int totalCount) {
        onlineCount = totalCount;
        // The number is shown in compact form; the stored onlineCount later sizes the
        // placeholder's score.
        onlineNum.setText(CommonUtils.formatNumberCompact(totalCount, true));
    }

    static boolean isTouchOutside(View v, MotionEvent event) {
        return isOutsideView(v, event);
    }

    @Override
    public void onMessageClick(TextView view) {
        // The uid tag either holds a uid or one of four "unit_" action keys that open share, wheel
        // or red bag panels. Any other value is treated as a uid and opens a user card.
        String tag = (String) view.getTag(R.id.room_msg_tag_uid);
        if (!TextUtils.isEmpty(tag)) {
            int mystery = 0;
            switch (tag) {
                case "unit_share":
                    shareTipsLayout.setVisibility(View.GONE);
                    if (menuPopup != null && menuPopup.isShowing()) {
                        menuPopup.dismiss();
                    }
                    if (shareMenu == null) {
                        shareMenu = new ChatRoomPopup(activityRef.get(), presenter, null);
                    }
                    shareMenu.show(menuAnchor);
                    break;
                case "unit_wheel_surf_award":
                    showWheelSurf();
                    break;
                case "unit_red_bag_get":
                    showRedBagDialog();
                    break;
                case "unit_wheel_surf_bao":
                    showWheelSurf();
                    break;
                default:
                    // If the mystery tag is missing, the failed cast is swallowed and mystery
                    // stays 0.
                    try {
                        mystery = (Integer) view.getTag(R.id.room_msg_tag_mystery);
                    } catch (Exception e) {
                    }
                    // The nickname comes from the viewer strip when that user is in it; otherwise
                    // the card opens with an empty name.
                    RoomUserInfo info = findUser(tag);
                    if (info != null) {
                        showUserCard(tag, info.getNickname(), mystery, null);
                    } else {
                        showUserCard(tag, "", mystery, null);
                    }
                    break;
            }
        }
    }

    @Override
    public void setRankInfos(List<String> list) {
        // A null or empty list hides the marquee and stops its flipping, so nothing keeps
        // animating while it is hidden.
        if (list != null && list.size() > 0) {
            rankMarquee.setVisibility(View.VISIBLE);
            rankMarquee.setInfos(list);
        } else {
            rankMarquee.setVisibility(View.GONE);
            rankMarquee.stopFlipping();
        }
    }

    private void animateViewOut(View view) {
        try {
            // Mirror of animateViewIn, using the slide-out animation and a listener that hides the
            // view.
            Animation animation = AnimationUtils.loadAnimation(activityRef.get(), R.anim.push_down_out);
            animation.setAnimationListener(new HideViewAnimationListener(this, view));
            view.startAnimation(animation);
        } catch (Resources.NotFoundException e) {
            AppLogger.getInstance().error(e);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setWatermark(String roomNumber) {
        // An empty room number hides the watermark. A real one shows the app's short name with the
        // number and refreshes the link-mic list.
        if (TextUtils.isEmpty(roomNumber)) {
            watermarkText.setVisibility(View.GONE);
        } else {
            watermarkText.setText(ChatManager.getAppContext().getString(R.string.app_short_name)
                    + " 房间号: " + roomNumber);
            watermarkText.setVisibility(View.VISIBLE);
            lianmaiList.getList();
        }
    }

    static void animateViewIn(LiveRoomFragment fragment, View view) {
        fragment.animateViewIn(view);
    }

    private void saveRecognizerResult(RecognizerResult result) {
        // The text is parsed from the same JSON string whose "sn" field gives the key. iFlytek
        // numbers each partial result with sn, so pieces are kept in arrival order in the
        // LinkedHashMap.
        String text = RecognizerResultParser.parseIatResult(result.getResultString());
        String sn;
        try {
            // A result that is not valid JSON is stored under a null key, which LinkedHashMap
            // accepts; a repeated sn overwrites the earlier text.
            sn = new JSONObject(result.getResultString()).optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
            sn = null;
        }
        voiceResults.put(sn, text);
    }

    private void askLinkMic(String roomId) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", roomId);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/linkmic/ask"), new RequestParams(params),
                new LianMaiRequestCallback(this, LianMaiSweetTipsResponse.class, roomId));
    }

    @Override
    public RoomUserInfo findUser(String uid) {
        try {
            if (users != null) {
                for (RoomUserInfo user : users) {
                    if (user.getUid().equals(uid)) {
                        return user;
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    private void showPkEvent(Event event) {
        // The PK banner loads its background icon and shows tips only when there are some. Team
        // names and scores show only when both teams are present, red on the left and blue on the
        // right.
        if (event != null) {
            pkLayout.setVisibility(View.VISIBLE);
            ImageLoader.with(activityRef.get()).load(event.getIcon()).placeholder(0)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(pkBg);
            if (!TextUtils.isEmpty(event.getTips())) {
                pkTips.setText(event.getTips());
                pkTips.setVisibility(View.VISIBLE);
            } else {
                pkTips.setVisibility(View.GONE);
            }
            if (event.getExtend() != null && event.getExtend().getTeamBlue() != null
                    && event.getExtend().getTeamRed() != null) {
                pkContentLayout.setVisibility(View.VISIBLE);
                pkTeamTitle1.setText(event.getExtend().getTeamRed().getTeamName());
                pkTeamTitle2.setText(event.getExtend().getTeamBlue().getTeamName());
                pkTeamScore1.setText(String.valueOf(event.getExtend().getTeamRed().getTeamNum()));
                pkTeamScore2.setText(String.valueOf(event.getExtend().getTeamBlue().getTeamNum()));
            } else {
                pkContentLayout.setVisibility(View.GONE);
            }
            String link = event.getLink();
            String title = event.getTitle();
            // Tapping the banner opens its link with its title through BannerWebClickListener. The
            // top event uses HallWebClickListener instead.
            pkLayout.setOnClickListener(new BannerWebClickListener(this, link, title));
        } else {
            pkLayout.setVisibility(View.GONE);
        }
    }

    private void showGiftCombo(GetGiftListResponse.Gift gift, int count) {
        // A valid gift and a positive count restart the combo: the animated gift image, a label
        // such as "x3", and the countdown refilled to the bar's maximum.
        if (gift != null && count > 0) {
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setAutoPlayAnimations(true);
            builder.setUri(gift.getGiftUrl());
            builder.setOldController(giftSendConnImg.getController());
            AbstractDraweeController controller = builder.build();
            giftSendConnImg.setController(controller);
            giftConnNum.setText("x" + count);
            giftConnProgressLayout.setVisibility(View.VISIBLE);
            // Any task already running is removed first, so only one countdown chain runs on the
            // handler.
            if (handler != null) {
                handler.removeCallbacks(giftProgressTask);
            }
            giftProgressTask.setRemaining(giftSendProgress.getMax());
            giftSendProgress.setProgress(giftSendProgress.getMax());
            if (handler != null) {
                handler.post(giftProgressTask);
            }
            // Each tap on the badge refills the countdown and sends the selected gift again, which
            // needs sendGiftPanel to exist.
            giftConnProgressLayout.setOnClickListener(v -> {
                giftProgressTask.setRemaining(giftSendProgress.getMax());
                giftSendProgress.setProgress(giftSendProgress.getMax());
                sendGiftPanel.sendSelectedGift();
            });
        } else if (giftSendProgress.getProgress() == 0) {
            if (handler != null) {
                handler.removeCallbacks(giftProgressTask);
            }
            giftConnProgressLayout.setVisibility(View.INVISIBLE);
            sendGiftPanel.setSelectedGift(null);
        }
    }

    @Override
    public void addUser(RoomUserInfo info, boolean refresh) {
        // Adding without refresh only appends. With refresh, the list is sorted, trimmed, the
        // placeholder is updated and the strip refresh is scheduled.
        users.add(info);
        if (refresh) {
            try {
                // Sort failures are swallowed and trimming goes ahead on the unsorted list.
                Collections.sort(users, userComparator);
            } catch (Exception e) {
            }
            trimUserList();
            updateMoreUsersItem();
            scheduleRefreshUsers();
        }
    }

    @Override
    public void setMuted(boolean muted) {
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.setManageVisible(muted);
        }
        this.muted = muted;
    }

    private void showTopEvent(Event event) {
        if (event != null) {
            roomEventLayout.setVisibility(View.VISIBLE);
            ImageLoader.with(activityRef.get()).load(event.getIcon()).placeholder(0)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(roomEventTopImg);
            roomEventText.setText(event.getFont());
            String link = event.getLink();
            String title = event.getTitle();
            roomEventLayout.setOnClickListener(new HallWebClickListener(this, link, title));
        } else {
            roomEventLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNicknameClick(TextView view) {
        String nickname = (String) view.getTag(R.id.room_msg_tag_nickname);
        if (TextUtils.isEmpty(nickname)) {
            return;
        }
        showInputPopup(nickname);
    }

    @Override
    public void showUserCard(String uid, String nickname, int mystery, File reportFile) {
        if (userCardDialog != null) {
            if (userCardDialog.isShowing()) {
                userCardDialog.dismiss();
            }
            userCardDialog = null;
        }
        userCardDialog = new UserTipsDialog(activityRef.get());
        userCardDialog.setCancelable(true);
        userCardDialog.setCanceledOnTouchOutside(true);
        userCardDialog.setListener(presenter);
        userCardDialog.setUserInfo(uid, nickname, mystery);
        userCardDialog.setImageFile(reportFile);
        userCardDialog.show();
    }

    @Override
    public void showInputPopup(String text) {
        if (inputPopup == null) {
            inputPopup = new RoomInputPopup(activityRef.get(), presenter, activityRef);
        }
        if (!inputPopup.isShowing()) {
            inputPopup.show(getView().findViewById(R.id.live_master_layout), Gravity.BOTTOM, 0, 0, text);
        }
    }

    @Override
    public void setFirstRechargeVisible(boolean visible) {
        // Only real changes act: showing starts the animated recharge icon, and hiding stops its
        // animation if it is running.
        if (visible) {
            if (firstRechargeLayout.getVisibility() == View.GONE) {
                firstRechargeLayout.setVisibility(View.VISIBLE);
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                builder.setAutoPlayAnimations(true);
                builder.setUri(Uri.parse("res://" + activityRef.get().getPackageName() + "/2131232197"));
                builder.setOldController(firstRechargeIcon.getController());
                AbstractDraweeController controller = builder.build();
                firstRechargeIcon.setController(controller);
            }
        } else if (firstRechargeLayout.getVisibility() == View.VISIBLE) {
            firstRechargeLayout.setVisibility(View.GONE);
            DraweeController controller = firstRechargeIcon.getController();
            if (controller != null) {
                Animatable animatable = controller.getAnimatable();
                if (animatable != null && animatable.isRunning()) {
                    animatable.stop();
                }
            }
        }
        // Called on every change, but initGiftPanel builds the panel only once. Only the first
        // visibility passed here reaches the panel.
        initGiftPanel(visible);
    }

    @Override
    public void updateGiftPanelBalance(int coin, int coupon, int bagCount, int bagGiftId, boolean refreshBag) {
        // Balances update only while the gift panel is open. A closed panel reloads the wallet
        // when it next opens.
        if (sendGiftPanel != null && sendGiftPanel.isShowing()) {
            sendGiftPanel.setGoldNum(coin);
            sendGiftPanel.setScoreNum(coupon);
            if (refreshBag) {
                sendGiftPanel.updateBackpackNum(bagGiftId, bagCount);
            }
        }
    }

    public void setPresenter(LiveRoomView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateCouponNumber(long coupon) {
        if (handler != null) {
            // The coupon count is shown through the handler. After onDestroy the update is
            // dropped.
            handler.post(new ShowCountRunnable(this, coupon));
        }
    }

    @Override
    public void setUsers(List<RoomUserInfo> list, boolean immediate) {
        // The whole list is replaced and then sorted, trimmed and given the placeholder, the same
        // way addUser does it with refresh.
        users.clear();
        users.addAll(list);
        try {
            Collections.sort(users, userComparator);
        } catch (Exception e) {
        }
        trimUserList();
        updateMoreUsersItem();
        // An immediate update cancels any scheduled refresh, records the time and notifies the
        // adapter right away. Otherwise the refresh goes through scheduleRefreshUsers.
        if (immediate) {
            if (handler != null) {
                handler.removeCallbacks(refreshRunnable);
            }
            lastRefreshTime = System.currentTimeMillis();
            userAdapter.notifyDataSetChanged();
        } else {
            scheduleRefreshUsers();
        }
    }

    @Override
    public void removeUser(RoomUserInfo info, boolean refresh) {
        // Vector.remove takes out the first element equal to info. Without refresh no re-sort or
        // placeholder update happens, which updateMoreUsersItem relies on.
        users.remove(info);
        if (refresh) {
            try {
                Collections.sort(users, userComparator);
            } catch (Exception e) {
            }
            trimUserList();
            updateMoreUsersItem();
            scheduleRefreshUsers();
        }
    }

    @Override
    public void showWinTips(String uid, int strength, int brightness) {
        if (bigGiftPanel != null) {
            bigGiftPanel.showWinTips(uid, strength, brightness);
        }
    }

    @Override
    public void onUserEnter(String uid, int level, int rcostLevel, String nickname, String tags, int showInfo,
                            String svgaUrl, int sceneId, RoomHonor roomHonor, int rideId, int vipFlag, String nobleMsg) {
        // The room id is the anchor's uid, so the anchor's own entry is never announced.
        if (uid.equals(RoomSession.getInstance().getRoomId())) {
            return;
        }
        // Only one entrance display is chosen, in this order. First a rank banner with an SVGA
        // effect (mode 0), which needs a URL and positive showInfo and sceneId. Then an honor
        // banner (mode 1). Then a level banner when tags are present. Last a plain text line.
        if (!TextUtils.isEmpty(svgaUrl) && showInfo > 0 && sceneId > 0) {
            roomInRankLayout.show(0, uid, showInfo, svgaUrl, nickname, sceneId, roomHonor);
            mInLayout.removeCallbacks(enterRunnable);
            mInLayout.setVisibility(View.INVISIBLE);
            roomInLevelLayout.setVisibility(View.INVISIBLE);
        } else if (roomHonor != null && roomHonor.getRoom() != null) {
            roomInRankLayout.show(1, uid, showInfo, svgaUrl, nickname, sceneId, roomHonor);
            mInLayout.removeCallbacks(enterRunnable);
            mInLayout.setVisibility(View.INVISIBLE);
            roomInLevelLayout.setVisibility(View.INVISIBLE);
        } else if (!TextUtils.isEmpty(tags)) {
            roomInLevelLayout.show(level, rcostLevel, nickname, tags);
            mInLayout.removeCallbacks(enterRunnable);
            mInLayout.setVisibility(View.INVISIBLE);
        } else {
            // The plain line never covers a richer banner that is still visible. It shows the
            // nickname alone and hides after 3000 ms, and a newer entry restarts that delay.
            if (roomInLevelLayout.getVisibility() == View.VISIBLE
                    || roomInRankLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            roomInLevelText.setVisibility(View.GONE);
            mInLayout.setVisibility(View.VISIBLE);
            roomInNickname.setText(nickname);
            mInLayout.removeCallbacks(enterRunnable);
            mInLayout.postDelayed(enterRunnable, 3000);
        }
        // A ride plays only when rideId is above 0 and the user is a VIP (flag 1) or the logged-in
        // user, whose numeric uid is turned into a string for the comparison. A noble greeting
        // follows only if it has text.
        if (rideId > 0 && (vipFlag == 1 || uid.equals("" + SessionState.getInstance().getUid()))) {
            queueRide(rideId);
            if (!TextUtils.isEmpty(nobleMsg)) {// 贵族的进场内容，可能为空
                addNobleMessage(MessageType.SystemNoble, uid, nickname, nobleMsg, roomHonor);
            }
        }
    }

    private void stopVoiceInput(boolean cancel) {
        // The overlay hides and the player unmutes in both cases. cancel() drops the session with
        // no result, while stopListening() ends recording so the recognizer still delivers the
        // final result.
        if (speechRecognizer == null) {
            setVoiceState(0);
            return;
        }
        setVoiceState(0);
        if (cancel) {
            speechRecognizer.cancel();
        } else {
            speechRecognizer.stopListening();
        }
        voiceListening = false;
    }

    @Override
    public void setRocketCountDown(int countDown) {
        // Any previous countdown is cancelled first. A value of 0 or less just hides the badge.
        if (rocketCountdownTimer != null) {
            rocketCountdownTimer.cancel();
            rocketCountdownTimer = null;
        }
        if (countDown <= 0) {
            rocketCountdownLayout.setVisibility(View.GONE);
            return;
        }
        rocketCountdownLayout.setVisibility(View.VISIBLE);
        // Seconds become milliseconds, so 90 gives a 90000 ms timer ticking each second, and the
        // first text is drawn before the timer's first tick.
        long millis = countDown * 1000;
        rocketCountdownText.setText(TimeUtil.formatTime(millis));
        rocketCountdownTimer = new ConnectCountdownTimer(this, millis, 1000L);
        rocketCountdownTimer.start();
    }

    @Override
    public void setMasterInfo(String avatar, String nickname) {
        // Empty values leave the current avatar or nickname in place, so a partial update keeps
        // the placeholder from resetRoomLayer.
        if (!TextUtils.isEmpty(avatar)) {
            CommonUtils.loadCircleImage(activityRef.get().getApplicationContext(), avatar,
                    R.drawable.default_newblogfaceico, masterPhoto);
        }
        if (!TextUtils.isEmpty(nickname)) {
            masterNickname.setText(nickname);
        }
    }

    @Override
    public void addChatMessage(MessageType type, String uid, String nickname, String appface, int level, int costLevel,
                               int rcostLevel, int sex, String msg, RoomHonor honor, int mystery, int barrageStyle) {
        // Honor fields are copied only when present; the honor's color is set even if its U part
        // is null.
        RoomMsgBean bean = new RoomMsgBean();
        bean.setType(type);
        bean.setUid(uid);
        bean.setNickname(nickname);
        bean.setAppface(appface);
        bean.setMsg(msg);
        bean.setLevel(level);
        bean.setCostlevel(costLevel);
        bean.setRcostlevel(rcostLevel);
        bean.setMystery(mystery);
        if (honor != null) {
            if (honor.getU() != null) {
                bean.setHonor(honor.getU());
            }
            bean.setNicknameColor(honor.getColor());
        }
        bean.setSex(sex);
        messageController.addMessage(bean);
        // Barrage messages always go into the chat list. They also fly across the screen only
        // while the barrage is enabled, and tapping one opens that sender's card.
        if (type == MessageType.Danmu && danmuEnabled) {
            barrageLayout.addBarrage(mystery, barrageStyle, honor, sex, level, costLevel, rcostLevel, nickname, msg,
                    new MemberClickListener(this, uid, mystery));
        }
    }

    public void requestLinkMicLevel(String roomId) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", roomId);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/linkmic/level"), new RequestParams(params),
                new SimpleHttpCallback(this, HttpBaseResponse.class));
    }

    @Override
    public void addSystemMessage(MessageType type, String uid, String nickname, String msg) {
        RoomMsgBean bean = new RoomMsgBean();
        bean.setType(type);
        bean.setUid(uid);
        bean.setNickname(nickname);
        bean.setMsg(msg);
        messageController.addMessage(bean);
    }

    public void addNobleMessage(MessageType type, String uid, String nickname, String msg, RoomHonor honor) {
        RoomMsgBean bean = new RoomMsgBean();
        bean.setType(type);
        bean.setUid(uid);
        bean.setNickname(nickname);
        // A noble greeting is added only when the honor, its color, its room and that room's title
        // are all present; otherwise it is dropped.
        if (honor != null && honor.getColor() != null && honor.getRoom() != null && honor.getRoom().getTitle() != null) {
            bean.setNicknameColor(honor.getColor());
            bean.setRoom(honor.getRoom());
            bean.setMsg(msg);
            messageController.addMessage(bean);
        }
    }

    @Override
    public void addGiftMessage(MessageType type, String uid, String nickname, String appface, int level, int costLevel,
                               int rcostLevel, int sex, String msg, int giftId, int giftNum, int hitCount,
                               String giftName, int winCoin, int showInChat, RoomHonor honor, int mystery,
                               int bigGiftType, String bigGiftRes) {
        // A chat line appears only when showInChat is 1. The slot animation, the big gift panel
        // and any win banner below run whatever its value.
        if (showInChat == 1) {
            RoomMsgBean bean = new RoomMsgBean();
            bean.setType(type);
            bean.setUid(uid);
            bean.setNickname(nickname);
            bean.setAppface(appface);
            bean.setMsg(msg);
            bean.setLevel(level);
            bean.setCostlevel(costLevel);
            bean.setRcostlevel(rcostLevel);
            bean.setSex(sex);
            bean.setGiftId(giftId);
            bean.setMystery(mystery);
            if (honor != null) {
                if (honor.getU() != null) {
                    bean.setHonor(honor.getU());
                }
                bean.setNicknameColor(honor.getColor());
            }
            messageController.addMessage(bean);
        }
        // A positive win adds a Win chat line and a win banner. The banner has three colored text
        // pieces: the nickname, " 送的<count>个\"<gift>\"" and "喜中<compact coins>能量！". For example,
        // 10 of a gift gives " 送的10个\"<gift>\"".
        if (winCoin > 0) {
            RoomMsgBean bean = new RoomMsgBean();
            bean.setType(MessageType.Win);
            bean.setUid(uid);
            bean.setNickname(nickname);
            bean.setAppface(appface);
            bean.setWinCoin(winCoin);
            bean.setMsg(msg);
            bean.setLevel(level);
            bean.setCostlevel(costLevel);
            bean.setRcostlevel(rcostLevel);
            bean.setSex(sex);
            bean.setGiftId(giftId);
            bean.setMystery(mystery);
            if (honor != null) {
                if (honor.getU() != null) {
                    bean.setHonor(honor.getU());
                }
                bean.setNicknameColor(honor.getColor());
            }
            messageController.addMessage(bean);
            List<RichMessage> list = new ArrayList<>();
            RichMessage nameMessage = new RichMessage();
            nameMessage.setType("text");
            nameMessage.setContent(nickname);
            nameMessage.setColor("#f2ff1f");
            list.add(nameMessage);
            RichMessage giftMessage = new RichMessage();
            giftMessage.setType("text");
            giftMessage.setContent(" 送的" + giftNum + "个\"" + giftName + "\"");
            giftMessage.setColor("#ffffff");
            list.add(giftMessage);
            RichMessage winMessage = new RichMessage();
            winMessage.setType("text");
            winMessage.setContent("喜中" + CommonUtils.formatNumberCompact(winCoin, false) + "能量！");
            winMessage.setColor("#19ffc1");
            list.add(winMessage);
            showGiftWinAnim(1, list, appface, "" + giftId, uid);
        }
        // The slot animation is queued through the handler with the gift's image URL and the
        // current time. After onDestroy it is dropped.
        if (handler != null) {
            handler.post(() -> giftFrameManager.add(new GiftItem("" + giftId, "送了" + giftNum + "个" + giftName,
                    giftNum, hitCount, DomainConfig.buildGiftImageUrl(giftId), uid, nickname, appface,
                    Long.valueOf(System.currentTimeMillis()))));
        }
        // The big gift panel receives every gift and decides from bigGiftType what to play.
        if (bigGiftPanel != null) {
            bigGiftPanel.addGift(giftId, bigGiftType, giftNum, appface, bigGiftRes);
        }
    }

    @Override
    public void onRedBag(RedBagMsg msg) {
        // Any running countdown is cancelled first. The badge then shows only when info is
        // present, and a null message or missing info hides it.
        if (redBagTimer != null) {
            redBagTimer.cancel();
            redBagTimer = null;
        }
        if (msg != null) {
            if (!TextUtils.isEmpty(msg.getMsg())) {
                addSystemMessage(MessageType.RedBagSended, "0", null, msg.getMsg());
            }
            if (msg.getRedbaginfo() != null) {
                redBagLayout.setVisibility(View.VISIBLE);
                // The number badge appears only for more than one bag.
                if (msg.getRedbaginfo().getCount() > 1) {
                    redBagNum.setVisibility(View.VISIBLE);
                    redBagNum.setText(String.valueOf(msg.getRedbaginfo().getCount()));
                } else {
                    redBagNum.setVisibility(View.GONE);
                }
                int countdown = msg.getRedbaginfo().getCountdown();
                // A countdown of 0 or less means the bag can be grabbed now, and a clickable
                // system line says so. Otherwise a timer runs for countdown seconds, so 15 gives
                // 15000 ms.
                if (countdown <= 0) {
                    redBagCountdown.setText("开抢");
                    addSystemMessage(MessageType.RedBagSended, "0", null, "人气红包开抢了！点我>>");
                } else {
                    redBagTimer = new RedBagCountDownTimer(this, countdown * 1000, 1000L);
                    redBagTimer.start();
                }
                return;
            }
        }
        redBagLayout.setVisibility(View.GONE);
    }

    @Override
    public void onWheelSurf(ChatRoomUserInfoResponse.WheelSurfBao bao) {
        // Like onRedBag: the old timer is cancelled, an open wheel panel refreshes and any message
        // is posted as a system line. The gift icon shows, and a positive countdown starts the
        // timer; null hides the badge.
        if (wheelSurfBaoTimer != null) {
            wheelSurfBaoTimer.cancel();
            wheelSurfBaoTimer = null;
        }
        if (bao != null) {
            if (wheelSurfPopup != null && wheelSurfPopup.isShowing()) {
                wheelSurfPopup.refreshInfo();
            }
            if (!TextUtils.isEmpty(bao.getMsg())) {
                addSystemMessage(MessageType.WheelSurfBao, "0", null, bao.getMsg());
            }
            String iconUrl = DomainConfig.buildGiftImageUrl(bao.getGiftid());
            CommonUtils.loadImage(ChatManager.getAppContext(), iconUrl, 0, wheelSurfBaoGiftIcon);
            wheelSurfBaoGiftLayout.setVisibility(View.VISIBLE);
            int countdown = bao.getCountdown();
            if (countdown > 0) {
                wheelSurfBaoTimer = new HideCountDownTimer(this, countdown * 1000, 1000L);
                wheelSurfBaoTimer.start();
            }
            return;
        }
        wheelSurfBaoGiftLayout.setVisibility(View.GONE);
    }

    @Override
    public void updateEvent(Event event) {
        if (event != null) {
            // A single event update replaces just the banner for its position. Other positions and
            // null are ignored.
            if (event.getPosition() == 1) {
                showTopEvent(event);
            } else if (event.getPosition() == 2) {
                showPkEvent(event);
            }
        }
    }

    @Override
    public void showRoomBox(RoomBox box) {
        if (box == null) {
            return;
        }
        // The box appears after its countdown in seconds, so 5 posts the task 5000 ms later, and 0
        // or less runs it on the next loop pass.
        giftBoxLayout.postDelayed(new ShowRoomBoxTask(this, box), box.getCountDown() * 1000);
    }

    @Override
    public void onMessageTextClick(TextView view, String text) {
    }

    @Override
    public void onRoomInfoUpdate() {
    }

    @Override
    public boolean isRoomLayer() {
        // Lets the message list tell this overlay apart from other room panels.
        return true;
    }

    /** The day's goddess is announced as a system line. */
    @Override
    public void showDayGirlGod(String content) {
        addSystemMessage(MessageType.System, "", getString(R.string.room_system_title), content);
    }

    /** Back from a popup of the room: the input and the menu close. */
    @Override
    public void handleBack() {
        if (inputPopup != null && inputPopup.isShowing()) {
            inputPopup.dismiss();
        }
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
    }

    /** The anchor's own room: the panel shows the anchor and the room's link-mic list. */
    @Override
    public void bindRoom(String chatRoomId, String masterId) {
        setMasterInfo(RoomSession.getInstance().getAppface(), RoomSession.getInstance().getNickname());
        refreshLianMaiList();
    }

    /**
     * Orders viewers by sort descending, then score descending, with nulls last. For example, A
     * (sort 2, score 10), B (sort 2, score 50) and C (sort 5, score 1) come out as C, B, A. The
     * placeholder's sort of -1 puts it after every entry with a higher sort.
     */
    public class RoomUserInfoComparator implements Comparator<RoomUserInfo> {
        @Override
        public int compare(RoomUserInfo first, RoomUserInfo second) {
            if (first == null) {
                return 1;
            }
            if (second == null) {
                return -1;
            }
            int firstSort = first.getSort();
            int secondSort = second.getSort();
            if (firstSort < secondSort) {
                return 1;
            }
            if (firstSort > secondSort) {
                return -1;
            }
            int firstScore = first.getScore();
            int secondScore = second.getScore();
            if (firstScore < secondScore) {
                return 1;
            }
            if (firstScore > secondScore) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * Drains the combo countdown on the handler. Each run shows the remaining value, lowers it by
     * 30 and posts itself again after 30 ms, so one unit goes by per millisecond. With a maximum
     * of 3000 it takes about 100 runs, roughly three seconds.
     */
    class GiftSendProgressTask implements Runnable {

        /**
         * The initializer reads the progress bar, so this task can only be created after initViews
         * has found giftSendProgress.
         */
        private int remaining = giftSendProgress.getMax();

        public void setRemaining(int remaining) {
            this.remaining = remaining;
        }

        @Override
        public void run() {
            // Progress is drawn before the decrement, so the last value shown is the smallest one
            // still above 0.
            if (remaining > 0) {
                giftSendProgress.setProgress(remaining);
                remaining -= 30;
                if (handler != null) {
                    handler.postDelayed(giftProgressTask, 30);
                }
            } else {
                // At the end the bar is set to exactly 0 and the badge is hidden. The selected
                // gift is cleared, and showGiftCombo checks that 0 before hiding the badge.
                if (handler != null) {
                    handler.removeCallbacks(giftProgressTask);
                }
                giftSendProgress.setProgress(0);
                giftConnProgressLayout.setVisibility(View.INVISIBLE);
                sendGiftPanel.setSelectedGift(null);
            }
        }
    }
}
