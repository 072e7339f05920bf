/*
 * Base screen for a live room: it joins chat-room controller callbacks, NIM incoming messages and
 * HTTP requests (online list, user info, chat, barrage, like, gift, share) to a RoomPanel, while
 * subclasses supply the layout, views, intent parsing, error and kick handling. Most controller
 * callbacks are wrapped in small tasks and posted to one main-thread Handler through
 * postToHandler, which silently drops work once onDestroy has nulled that handler. The expected
 * order is onCreate (layout, intent, fragment, message observer, views, marquees), then
 * setRoomListener to attach the panel, then a user-info response in applyUserInfo, whose enterRoom
 * call registers the controller listener. The integer roomType selects between two behaviours at
 * many branch points, and shared state lives in the RoomSession and SessionState singletons and
 * the static CallFlags.firstPay flag.
 */
package com.zenroro.club.sv.room.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.base.ui.view.loading.DialogFactory;
import com.zenroro.club.sv.base.ui.view.loading.LoadingDialog;
import com.zenroro.club.sv.bean.Event;
import com.zenroro.club.sv.bean.RedBagMsg;
import com.zenroro.club.sv.bean.RoomBox;
import com.zenroro.club.sv.bean.RoomHonor;
import com.zenroro.club.sv.bean.RoomLevelUpTips;
import com.zenroro.club.sv.bean.ShareBean;
import com.zenroro.club.sv.bean.WeekStar;
import com.zenroro.club.sv.bean.http.LianMaiListResponse;
import com.zenroro.club.sv.bean.http.RoomOnlineListResponse;
import com.zenroro.club.sv.bean.http.RoomShareResponse;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomSendBarrageResponse;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomSendGiftResponse;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomSendLikeResponse;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.chatroom.ChatRoomController;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.room.callback.LiveRoomView;
import com.zenroro.club.sv.chatroom.panel.RoomPanel;
import com.zenroro.club.sv.live.ChatFragment;
import com.zenroro.club.sv.live.state.CallFlags;
import com.zenroro.club.sv.live.manager.MessageType;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.chat.attachment.SystemTipsAttachment;
import com.zenroro.club.sv.dialog2.UpgradeTipsDialog;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.share.ShareManager;
import com.zenroro.club.sv.share.ShareTracker;
import com.zenroro.club.sv.room.bean.MarqueeMessage;
import com.zenroro.club.sv.room.bean.RichMessage;
import com.zenroro.club.sv.room.bean.RoomUserInfo;
import com.zenroro.club.sv.room.ksyfloat.KSYFloatingPlayer;
import com.zenroro.club.sv.room.ksyfloat.KSYFloatingWindowView;
import com.zenroro.club.sv.room.view.ManageDialog;
import com.zenroro.club.sv.room.view.ScoreNotEnoughDialog;
import com.zenroro.club.sv.room.view.TipsDialog;
import com.zenroro.club.sv.room.view.marquee.MarqueeSendGiftLayout;
import com.zenroro.club.sv.room.view.marquee.MarqueeSystemFrameLayout;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zy.tianwo.chat.R;

import java.util.HashMap;
import java.util.List;

/**
 * Concrete screens must implement the eight abstract hooks (closeRoomView, getLayoutId, initViews,
 * onRoomListenerSet, parseIntent, handleStatusCode, showError, showKickedDialog); the many empty
 * LiveRoomView and listener overrides lower in the class let them override only the callbacks they
 * care about.
 */
public abstract class RoomBaseNewActivity extends BaseActivity implements LiveRoomView, ChatRoomController.ChatRoomListener {
    /**
     * Only the values 1 and 2 are tested here: 2 removes the user from the online list, always
     * grants the manager flag and saves user info on the controller, while 1 is the only type that
     * sends likes and releases the floating player on failure.
     */
    protected int roomType;
    /**
     * Assigned only through setRoomListener. Several methods here (applyUserInfo,
     * onReceiveGiftMessage, onGiftSent, onLikeSent, onBarrageSent) use it without a null check, so
     * it must be attached before those paths run; the others copy it to a local and check for null
     * first.
     */
    protected RoomPanel roomPanel;
    /**
     * Set from the user-info like flag (true unless the flag is 1) and cleared when a like
     * response reports realLike 0.
     */
    protected boolean canLike;
    /**
     * Local online head count: applyUserInfo sets it to 1 for room type 2 or increments it, and
     * updateSelfInOnlineList decrements it when it removes the user from the list.
     */
    protected int userCount;
    protected boolean isDestroyed;
    /**
     * True only after a LOGINED status; the connecting, logging-in, unlogin, net-broken and
     * kickout statuses set it false, and any other status leaves it unchanged.
     */
    protected boolean chatRoomConnected;
    /**
     * Holds the blocking dialog; showBlockingDialog dismisses and replaces it on every call, so at
     * most one is open.
     */
    CustomAlertDialog exitDialog;
    CustomAlertDialog confirmDialog;
    private ShareManager shareManager;
    /**
     * Cached share data; once set, later share requests reuse it and skip the network fetch.
     */
    RoomShareResponse.RoomShare roomShare;
    private WindowManager windowManager;
    private UpgradeTipsDialog upgradeTipsDialog;
    private ScoreNotEnoughDialog scoreNotEnoughDialog;
    private TipsDialog tipsDialog;
    /**
     * Set true in onStop and false only in onCreate; while true, showEventDialog returns without
     * showing anything.
     */
    protected boolean isStopped;
    private MarqueeSystemFrameLayout marqueeSystemLayout;
    private MarqueeSendGiftLayout marqueeSendGiftLayout;
    /**
     * Debounce for the gift marquee click: it is set just before switchRoom is called, and while
     * it is true further taps do nothing.
     */
    protected boolean isSwitchingRoom;
    /**
     * Registered with the NIM message service in onCreate and unregistered in onDestroy, both
     * through observeMessages.
     */
    Observer<List<IMMessage>> messageObserver = new RoomMessageObserver(this);
    /**
     * Created with the no-argument constructor during construction, so it is bound to the looper
     * of the thread that builds the activity, the main thread; onDestroy clears and nulls it.
     */
    private Handler handler = new Handler();

    void openRechargeDialog() {
        // Starts the recharge screen with the "live" source tag and the current room id.
        startActivity(RechargeDialogActivity.createIntentFromUidText(this, "live", RoomSession.getInstance().getRoomId()));
    }

    /** Puts the current user into the online list, or removes them when the room type is 2. */
    void updateSelfInOnlineList() {
        // Reads the user's own entry from the session; enterRoom stores it just before calling
        // this method.
        RoomUserInfo selfInfo = RoomSession.getInstance().getSelfInfo();
        if (roomType == 2) {
            RoomUserInfo listed = roomPanel.findUser(selfInfo.getUid());
            if (listed != null) {
                roomPanel.removeUser(listed, false);
                userCount--;
                roomPanel.setOnlineCount(userCount);
            }
        } else if (selfInfo != null) {
            RoomUserInfo listed = roomPanel.findUser(selfInfo.getUid());
            if (listed != null) {
                // The listed entry is replaced only when the session score is higher. For example,
                // a session score of 500 against a listed 300 re-adds the user at the new score,
                // while 200 against 300 keeps the listed entry. Removing and adding again, rather
                // than editing in place, lets the panel place the entry by the new score.
                if (selfInfo.getScore() > listed.getScore()) {
                    roomPanel.removeUser(listed, false);
                    roomPanel.addUser(selfInfo, true);
                }
            } else {
                // Not yet listed, so the user is added whatever the score.
                roomPanel.addUser(selfInfo, true);
            }
        }
    }

    private String generateMsgId() {
        // The parentheses are evaluated before the empty string is prepended. If the uid is
        // numeric, the id is therefore the arithmetic sum of uid and the current millisecond
        // clock, not the two joined as text. Two calls in the same millisecond yield the same id.
        return "" + (SessionState.getInstance().getUid() + System.currentTimeMillis());
    }

    void doShare(int type) {
        // With no cached share data there is nothing to build from, so control goes to the
        // overridable onShareInfoMissing hook, which does nothing by default.
        if (roomShare == null) {
            onShareInfoMissing();
            return;
        }
        // The share source is recorded before the share starts, so tracking attributes the share
        // to the room.
        ShareTracker.setShareSource(ShareTracker.ShareSource.Room);
        ShareBean shareBean = new ShareBean();
        shareBean.setTargetUrl(roomShare.getShareUrl());
        shareBean.setImageIconURL(roomShare.getShareCfg().getIcon());
        shareBean.setShareContent(roomShare.getShareCfg().getContent());
        shareBean.setShareTitle(roomShare.getShareCfg().getTitle());
        shareBean.setImg(roomShare.getShareCfg().getImg());
        // shareManager is created in showShareInfo before loadShareInfo runs, and loadShareInfo is
        // what reaches this call on the cached path.
        this.shareManager.share(shareBean, type);
    }

    private void sendThumbsup(String roomId) {
        AppLogger.getInstance().debug("thumbsupTcp");
        // runOnUiThread runs the task at once when the caller is already on the main thread;
        // otherwise it queues the task on the main looper.
        runOnUiThread(new SendChatRoomMessageTask(this, roomId));
    }

    @Override
    public int getViewerCount() {
        return roomType;
    }

    @Override
    public void closeDrawer() {
        closeRoomView();
    }

    @Override
    public void refreshCover() {
        // The dialog is created lazily once and reused, and the isShowing check below stops
        // repeated calls from stacking shows.
        if (scoreNotEnoughDialog == null) {
            scoreNotEnoughDialog = new ScoreNotEnoughDialog(this);
            scoreNotEnoughDialog.setCancelable(true);
            scoreNotEnoughDialog.setCanceledOnTouchOutside(true);
        }
        if (!scoreNotEnoughDialog.isShowing()) {
            scoreNotEnoughDialog.show();
        }
    }

    @Override
    public void showLoading() {
        // The controller listener is dropped before finish so that no chat-room callbacks reach
        // this activity while it tears down.
        registerObservers(false);
        finish();
    }

    @Override
    public void onShareClicked() {
        postToHandler(new ShareClickRunnable(this));
    }

    @Override
    public void sendLike() {
        // Only room type 1 sends likes; for any other type the call does nothing.
        if (roomType == 1) {
            sendThumbsup(RoomSession.getInstance().getRoomId());
        }
    }

    public void onRoomPanelReady() {
        // The field is copied to a local and checked, so a panel that has not been attached yet
        // makes this a no-op.
        RoomPanel listener = roomPanel;
        if (listener != null) {
            listener.refreshLianMaiList();
        }
    }

    protected void requestOnlineList() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        // The body is the shared login parameters plus the room id; OnlineListCallback receives
        // the parsed RoomOnlineListResponse.
        params.put("roomid", RoomSession.getInstance().getRoomId());
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/room/onlinelist"), new RequestParams(params),
                new OnlineListCallback(this, RoomOnlineListResponse.class));
    }

    protected void requestChatRoomUserInfo() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", RoomSession.getInstance().getRoomId());
        // Fetches the user's chat-room profile for this room. RoomInfoCallback receives the parsed
        // ChatRoomUserInfoResponse, and applyUserInfo is the method here that consumes that
        // response type.
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/room/user_chatroom_info"),
                new RequestParams(params), new RoomInfoCallback(this, ChatRoomUserInfoResponse.class));
    }

    protected void leaveChatRoom() {
        // Unregistering first means the controller's own leave does not call back into this
        // activity.
        registerObservers(false);
        ChatRoomController.getInstance().leave();
    }

    @Override
    public void showBlockingDialog(String message) {
        // Posting keeps the dialog work on the main thread and drops it once onDestroy has nulled
        // the handler; the isFinishing check avoids opening a window on a closing activity.
        postToHandler(() -> {
            if (!getActivity().isFinishing()) {
                Dialog dialog = this.exitDialog;
                // Any dialog still showing is dismissed before the field is replaced, so the old
                // window is not leaked behind the new one.
                if (dialog != null && dialog.isShowing()) {
                    this.exitDialog.dismiss();
                }
                this.exitDialog = null;
                this.exitDialog = new CustomAlertDialog(getActivity());
                // Neither back nor outside touches close it; the positive button's listener is the
                // only way out.
                this.exitDialog.setCancelable(false);
                this.exitDialog.setCanceledOnTouchOutside(false);
                this.exitDialog.addTextContent(message);
                this.exitDialog.setPositiveButton("", new DismissDialogClickListener(this));
                // Dialog.show can throw when the activity's window token is no longer valid, so
                // the failure is logged instead of crashing.
                try {
                    this.exitDialog.show();
                } catch (Exception e) {
                    AppLogger.getInstance().error(e);
                }
            }
        });
    }

    @Override
    public void onEnterRoomFailed(int code) {
        // Code 13003 opens the kicked dialog, 404 shows an error with its own text, and every
        // other code shows an error with an empty message.
        if (code == 13003) {
            showKickedDialog("\u60a8\u88ab\u7ba1\u7406\u5458\u8e22\u51fa\u4e86\u76f4\u64ad\u95f4");
        } else if (code == 404) {
            showError("\u804a\u5929\u5ba4\u4e0d\u5b58\u5728");
        } else {
            showError("");
        }
        // After the message, type 2 closes the room view and type 1 releases the floating player;
        // other types do no cleanup.
        int type = roomType;
        if (type == 2) {
            closeDrawer();
        } else if (type == 1) {
            KSYFloatingPlayer.getInstance().release();
        }
        // A failure while the NIM client itself is not logged in is also reported to LoginManager.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LoginManager.getInstance().reportNeteaseFail();
        }
    }

    @Override
    public void onNoticeReceived(String content) {
        postToHandler(new WheelSurfAwardTask(this, content));
    }

    @Override
    public void onTitleChanged(String title) {
        postToHandler(new SetTitleRunnable(this, title));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The subclass layout is set first, and the intent is parsed before addLiveFragment and
        // initViews so both can rely on data taken from it.
        setContentView(getLayoutId());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Keeps the display on for as long as the room window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        isDestroyed = false;
        parseIntent(getIntent());
        addLiveFragment();
        // The NIM message observer starts before the views are built; onDestroy removes it.
        observeMessages(true);
        initViews();
        marqueeSystemLayout = (MarqueeSystemFrameLayout) findViewById(R.id.room_marquee_system_layout);
        marqueeSendGiftLayout = (MarqueeSendGiftLayout) findViewById(R.id.room_marquee_send_gift_layout);
        // The marquee remembers the room of the message it shows. A tap switches only when that id
        // is non-empty and differs from the current room, and isSwitchingRoom ignores repeated
        // taps once a switch has started.
        marqueeSendGiftLayout.setOnClickListener(view -> {
            String roomid = marqueeSendGiftLayout.getRoomid();
            if (!TextUtils.isEmpty(roomid) && !roomid.equals(RoomSession.getInstance().getRoomId())) {
                if (isSwitchingRoom) {
                    return;
                }
                isSwitchingRoom = true;
                switchRoom(roomid);
            }
        });
        isStopped = false;
    }

    @Override
    protected void onDestroy() {
        // Teardown order: drop the controller listener, mark destroyed, stop NIM observation,
        // reset both marquees, call super, then clear the handler so that tasks posted late never
        // run.
        registerObservers(false);
        isDestroyed = true;
        observeMessages(false);
        MarqueeSendGiftLayout giftLayout = this.marqueeSendGiftLayout;
        if (giftLayout != null) {
            giftLayout.reset();
        }
        MarqueeSystemFrameLayout systemLayout = marqueeSystemLayout;
        if (systemLayout != null) {
            systemLayout.reset();
        }
        super.onDestroy();
        Handler roomHandler = handler;
        if (roomHandler != null) {
            // Passing null removes every pending callback and message on this handler, including
            // tasks queued by postToHandler.
            roomHandler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CallFlags.firstPay is static and set by applyUserInfo. When it is false on resume, the
        // first-recharge entry is hidden; a true value leaves the entry as it is.
        if (!CallFlags.firstPay) {
            RoomPanel listener = roomPanel;
            if (listener != null) {
                listener.setFirstRechargeVisible(false);
            }
        }
    }

    @Override
    public void onRoomMemberExit(ChatRoomMember chatRoomMember) {
        AppLogger.getInstance()
                .debug("onRoomMemberExit-->nick:" + chatRoomMember.getNick() + ", uid:" + chatRoomMember.getAccount());
        postToHandler(new ChatRoomMemberEnterRunnable(this, chatRoomMember));
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
    }

    protected void registerObservers(boolean register) {
        // One method both adds and removes this activity as the controller listener, chosen by the
        // flag.
        ChatRoomController.getInstance().registerListener(this, register);
    }

    /** Leaves the room and shows the player in a floating system window. */
    @Override
    public void hideKeyboard() {
        // Calling showLoading first unregisters the listener and finishes this activity; the
        // floating window is then attached to the application context so it outlives the activity.
        showLoading();
        WindowManager manager = getWindowManager(ChatManager.getAppContext());
        int width = manager.getDefaultDisplay().getWidth();
        manager.getDefaultDisplay().getHeight();
        KSYFloatingWindowView floatingView = new KSYFloatingWindowView(getApplicationContext());
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        int sdkInt = Build.VERSION.SDK_INT;
        // The overlay window type depends on the SDK level: API 26 and up use
        // TYPE_APPLICATION_OVERLAY, API 25 uses TYPE_PHONE, and anything lower uses
        // TYPE_SYSTEM_ALERT. Each needs the draw-over-other-apps permission, without which addView
        // throws.
        if (sdkInt >= 26) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (sdkInt == 25) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not-focusable and not-touch-modal let touches outside the view and all key input pass to
        // the windows underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // x is set to the full display width with TOP|LEFT gravity, so the view starts at the
        // right edge of the screen, at the top.
        layoutParams.x = width;
        layoutParams.y = 0;
        floatingView.setWindowParams(layoutParams);
        try {
            manager.addView(floatingView, layoutParams);
            // The session keeps the floating view only if addView succeeded; on failure the error
            // is logged and nothing is stored.
            RoomSession.getInstance().setFloatingView(floatingView);
        } catch (Exception e) {
            AppLogger.getInstance().error(e);
        }
    }

    @Override
    public void releaseRoom() {
        // Passes follow state 1 to the panel.
        roomPanel.updateFollowState(1);
    }

    @Override
    public boolean isFullScreen() {
        // Reports true when the status callback has marked the chat room connected, or when the
        // controller says the room was entered.
        return chatRoomConnected || ChatRoomController.getInstance().isEntered();
    }

    @Override
    public void onBack() {
        RoomPanel listener = roomPanel;
        if (listener != null) {
            listener.handleBack();
        }
    }

    private void observeMessages(boolean register) {
        // The same observer instance must be passed for both register and unregister, which the
        // messageObserver field guarantees.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, register);
    }

    @Override
    public void onAdminListUpdated(List<String> list) {
        postToHandler(new AdminStatusTask(this, list));
    }

    @Override
    public void setSeatState(int state) {
        // Looks up the fragment by the tag "roomMainFragment"; if none is attached under that tag,
        // the call does nothing.
        ChatFragment chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentByTag("roomMainFragment");
        if (chatFragment != null) {
            chatFragment.showNetState(state);
        }
    }

    public void sendBarrage(String chatRoomId, String msg) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("chatRoomid", chatRoomId);
        params.put("msg", msg);
        // Each request carries a fresh msgId from generateMsgId, as the chat, like and gift
        // requests also do.
        params.put("msgId", generateMsgId());
        params.put("roomid", RoomSession.getInstance().getRoomId());
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/gift/sendBarrage"), new RequestParams(params),
                new SendBarrageCallback(this, ChatRoomSendBarrageResponse.class, msg));
    }

    @Override
    public void onUserListUpdated(List<String> list) {
        postToHandler(new UserListUpdateTask(this, list));
    }

    private void sendChatMessage(int type, String msg) {
        AppLogger.getInstance().info("chatMsgTcp");
        // Type 0 sends a plain chat message and type 1 a barrage, both to the session's chat-room
        // id; any other type is only logged.
        if (type == 0) {
            sendChatMsg(RoomSession.getInstance().getChatRoomId(), msg);
        } else if (type == 1) {
            sendBarrage(RoomSession.getInstance().getChatRoomId(), msg);
        }
    }

    public void requestSendLike(String roomId, String chatRoomId) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", roomId);
        params.put("chatRoomid", chatRoomId);
        params.put("msgId", generateMsgId());
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/gift/sendLike"), new RequestParams(params),
                new SendLikeCallback(this, ChatRoomSendLikeResponse.class));
    }

    @Override
    public void showNotice(int type, String msg) {
        sendChatMessage(type, msg);
    }

    private void loadShareInfo(int type, RoomShareResponse.RoomShare share) {
        // A non-null argument replaces the cache, while null keeps whatever was cached before.
        if (share != null) {
            this.roomShare = share;
        }
        if (this.roomShare == null) {
            // Nothing is cached, so the share data is fetched behind a loading dialog.
            // RoomShareCallback is given the requested type and the dialog so that it can finish
            // the share after the response arrives.
            LoadingDialog loadingDialog = DialogFactory.createLoadingDialog(this, "", true);
            HashMap<String, String> params = CommonUtils.getLoginParams();
            params.put("roomid", RoomSession.getInstance().getRoomId());
            HttpClientManager.postWithDialog(loadingDialog, DomainConfig.buildUrl("/live/share/get"), new RequestParams(params),
                    new RoomShareCallback(this, RoomShareResponse.class, loadingDialog, type));
        } else {
            doShare(type);
        }
    }

    protected void applyUserInfo(HttpBaseResponse httpBaseResponse) {
        // Only result 1 with non-null data goes on; any other result or missing data falls through
        // to the failure path at the end.
        if (httpBaseResponse.getResult() == 1) {
            ChatRoomUserInfoResponse userInfoResponse = (ChatRoomUserInfoResponse) httpBaseResponse;
            if (userInfoResponse.getData() != null) {
                ChatRoomUserInfoResponse.ChatRoomUserInfo chatRoomUserInfo = userInfoResponse.getData();
                if (chatRoomUserInfo != null) {
                    // When the server's sex differs from the session's, LoginManager saves the
                    // server value as the account type.
                    if (SessionState.getInstance().getSex() != chatRoomUserInfo.getSex()) {
                        LoginManager.getInstance().saveAccountType(chatRoomUserInfo.getSex());
                    }
                    // If room type 1 reports the stream as not live, an error is shown and the
                    // floating player released, and the rest of the entry is skipped, so enterRoom
                    // never registers the listener.
                    if (roomType == 1 && chatRoomUserInfo.getIslive() == 0) {
                        showError(null);
                        KSYFloatingPlayer.getInstance().release();
                        return;
                    }
                    canLike = chatRoomUserInfo.getLikeFlag() != 1;
                    // enterRoom stores the user's profile in the session and registers the
                    // controller listener, so chat-room callbacks begin from this point.
                    enterRoom(chatRoomUserInfo.getBroadcast_err(), chatRoomUserInfo.getSex(), chatRoomUserInfo.getLevel(),
                            chatRoomUserInfo.getAppface(), chatRoomUserInfo.getNickname(), chatRoomUserInfo.getScore(),
                            chatRoomUserInfo.getLevelBgColor(), chatRoomUserInfo.getEffectRank(), chatRoomUserInfo.getHonor(),
                            chatRoomUserInfo.getCar(), chatRoomUserInfo.getEffect(), chatRoomUserInfo.getRoyal_msg(),
                            chatRoomUserInfo.getSort(), chatRoomUserInfo.getMystery());
                    roomPanel.setWatermark(userInfoResponse.getData().getRoom_numid());
                    roomPanel.updateCouponNumber(chatRoomUserInfo.getHistoryBeanNum());
                    roomPanel.updateFollowState(chatRoomUserInfo.getFollow());
                    if (chatRoomUserInfo.getEvent() != null) {
                        roomPanel.showEventLayout(chatRoomUserInfo.getEvent());
                    }
                    // Room type 2 resets the count to 1. For other types, a stream status of 0
                    // posts a system message without counting; otherwise the count grows by one,
                    // so 10 becomes 11.
                    if (roomType == 2) {
                        userCount = 1;
                    } else if (chatRoomUserInfo.getStreamInfo() != null && chatRoomUserInfo.getStreamInfo().getStatus() == 0) {
                        roomPanel.addSystemMessage(MessageType.Master, "", getString(R.string.room_system_title),
                                chatRoomUserInfo.getStreamInfo().getContent());
                    } else {
                        userCount++;
                    }
                    // The admin list is stored first because the isAdmin check below reads it from
                    // the session.
                    RoomSession.getInstance().setAdmins(chatRoomUserInfo.getAdmins());
                    int type = roomType;
                    // The manager flag is 1 and the panel muted for room type 2, and for room type
                    // 1 only when the user's uid is in the admin list; every other case gets flag
                    // 0 and unmuted.
                    if (type != 2 && (type != 1 || !RoomSession.getInstance().isAdmin("" + SessionState.getInstance().getUid()))) {
                        RoomSession.getInstance().setManagerFlag(0);
                        roomPanel.setMuted(false);
                    } else {
                        RoomSession.getInstance().setManagerFlag(1);
                        roomPanel.setMuted(true);
                    }
                    // Each treasure box in the response is shown on its own; a null or empty list
                    // shows none.
                    if (chatRoomUserInfo.getTreasure() != null && chatRoomUserInfo.getTreasure().size() > 0) {
                        for (RoomBox roomBox : chatRoomUserInfo.getTreasure()) {
                            roomPanel.showRoomBox(roomBox);
                        }
                    }
                    if (chatRoomUserInfo.getDayGirlGod() != null) {
                        roomPanel.showDayGirlGod(chatRoomUserInfo.getDayGirlGod());
                    }
                    // The static flag written here is the one onResume reads to decide whether to
                    // hide the first-recharge entry.
                    if (chatRoomUserInfo.getFirstPay() > 0) {
                        CallFlags.firstPay = true;
                        roomPanel.setFirstRechargeVisible(true);
                    } else {
                        CallFlags.firstPay = false;
                        roomPanel.setFirstRechargeVisible(false);
                    }
                    if (chatRoomUserInfo.getRocketExpire() > 0) {
                        roomPanel.setRocketCountDown(chatRoomUserInfo.getRocketExpire());
                    }
                    if (chatRoomUserInfo.getRedbag() != null) {
                        RedBagMsg redBagMsg = new RedBagMsg();
                        redBagMsg.setRedbaginfo(chatRoomUserInfo.getRedbag());
                        roomPanel.onRedBag(redBagMsg);
                    }
                    if (chatRoomUserInfo.getWheel_bao() != null) {
                        roomPanel.onWheelSurf(chatRoomUserInfo.getWheel_bao());
                    }
                    // In seat mode the enter effect is skipped. Otherwise a missing effect rank
                    // falls back to rank 0, empty tips and background type 0.
                    if (!isSeatMode()) {
                        int bgType;
                        String tips;
                        int rank;
                        if (chatRoomUserInfo.getEffectRank() != null) {
                            rank = chatRoomUserInfo.getEffectRank().getRank();
                            tips = chatRoomUserInfo.getEffectRank().getTips();
                            bgType = chatRoomUserInfo.getEffectRank().getBgType();
                        } else {
                            tips = "";
                            rank = 0;
                            bgType = 0;
                        }
                        roomPanel.onUserEnter(String.valueOf(SessionState.getInstance().getUid()), chatRoomUserInfo.getSex(),
                                chatRoomUserInfo.getLevel(), chatRoomUserInfo.getNickname(), chatRoomUserInfo.getLevelBgColor(),
                                rank, tips, bgType, chatRoomUserInfo.getHonor(), chatRoomUserInfo.getCar(),
                                chatRoomUserInfo.getEffect(), chatRoomUserInfo.getRoyal_msg());
                    }
                    // Returning here keeps the success path away from the shared failure handling
                    // below.
                    return;
                }
            }
        }
        // The failure path does the same room-type cleanup as onEnterRoomFailed, without the NIM
        // login report.
        showError("");
        int type = roomType;
        if (type == 2) {
            closeDrawer();
        } else if (type == 1) {
            KSYFloatingPlayer.getInstance().release();
        }
    }

    @Override
    public void showSystemMessage(String content) {
        postToHandler(new SystemMessageTask(this, content));
    }

    public void sendChatMsg(String chatRoomId, String msg) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("chatRoomid", chatRoomId);
        params.put("msg", msg);
        params.put("msgId", generateMsgId());
        params.put("roomid", RoomSession.getInstance().getRoomId());
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/chat/sendMsg"), new RequestParams(params),
                new SendBarrageResultCallback(this, ChatRoomSendBarrageResponse.class, msg));
    }

    @Override
    public void showToast(String message) {
        RoomPanel listener = roomPanel;
        if (listener != null) {
            // The panel check only gates the call; the toast itself goes through the app-wide
            // helper.
            CommonUtils.showToastMessage(message);
        }
    }

    /**
     * Copies only uid, face, nickname, score, sort and mystery; every other field of the new
     * RoomUserInfo keeps its default.
     */
    RoomUserInfo toRoomUserInfo(ChatRoomUserInfoResponse.ChatRoomUserInfo chatRoomUserInfo) {
        RoomUserInfo roomUserInfo = new RoomUserInfo();
        roomUserInfo.setUid(chatRoomUserInfo.getUid());
        String appface = chatRoomUserInfo.getAppface();
        String nickname = chatRoomUserInfo.getNickname();
        int score = chatRoomUserInfo.getScore();
        int sort = chatRoomUserInfo.getSort();
        int mystery = chatRoomUserInfo.getMystery();
        roomUserInfo.setAppface(appface);
        roomUserInfo.setNickname(nickname);
        roomUserInfo.setScore(score);
        roomUserInfo.setSort(sort);
        roomUserInfo.setMystery(mystery);
        return roomUserInfo;
    }

    @Override
    public void onRoomDataUpdated(String key, String value) {
        postToHandler(new ShareMessageTask(this, key, value));
    }

    public void onBarrageSent(String msg, ChatRoomSendBarrageResponse.ChatRoomSendBarrageData chatRoomSendBarrageData) {
        // The user's own message is added as a Normal chat line using the profile fields from the
        // response, with 0 for the last argument, where onDanmuSent passes the super_dan value.
        roomPanel.addChatMessage(MessageType.Normal, "" + SessionState.getInstance().getUid(), chatRoomSendBarrageData.getNickname(),
                chatRoomSendBarrageData.getAppface(), chatRoomSendBarrageData.getLevel(), chatRoomSendBarrageData.getCostlevel(),
                chatRoomSendBarrageData.getRcostlevel(), chatRoomSendBarrageData.getSex(), msg, chatRoomSendBarrageData.getHonor(),
                chatRoomSendBarrageData.getMystery(), 0);
        // The coin balance in the session is taken from the send response.
        RoomSession.getInstance().setCoin(chatRoomSendBarrageData.getCoin());
        // A bindphone value of 1 opens a two-button dialog; both listeners are given the dialog so
        // that they can dismiss it.
        if (chatRoomSendBarrageData.getBindphone() == 1) {
            CustomAlertDialog bindPhoneDialog = new CustomAlertDialog(this);
            bindPhoneDialog.addTextContent("\u4e3a\u4fdd\u62a4\u8d26\u6237\u5b89\u5168\uff0c\u8bf7\u7ed1\u5b9a\u624b\u673a\u53f7\n(\u7ed1\u5b9a\u540e\uff0c\u53ef\u9886300\u5b66\u5206\u5956\u52b1)");
            bindPhoneDialog.setNegativeButton("", new DismissClickListener2(this, bindPhoneDialog));
            bindPhoneDialog.setPositiveButton("", new DismissAndExitClickListener(this, bindPhoneDialog));
            bindPhoneDialog.show();
        }
    }

    protected void enterRoom(int broadcastErr, int sex, int level, String appface, String nickname, int score,
            String levelBgColor, ChatRoomUserInfoResponse.EffectRank effectRank, RoomHonor honor, int car, int effect,
            String royalMsg, int sort, int mystery) {
        AppLogger.getInstance().debug("enterRoom");
        // The listener is registered only once user info has been accepted, so no room callbacks
        // are delivered while entry is still being decided.
        registerObservers(true);
        RoomUserInfo roomUserInfo = new RoomUserInfo();
        roomUserInfo.setUid("" + SessionState.getInstance().getUid());
        roomUserInfo.setNickname(nickname);
        roomUserInfo.setAppface(appface);
        roomUserInfo.setScore(score);
        roomUserInfo.setSort(sort);
        roomUserInfo.setMystery(mystery);
        // The profile is stored in the session before updateSelfInOnlineList, which reads it back
        // from there.
        RoomSession.getInstance().setSelfInfo(roomUserInfo);
        updateSelfInOnlineList();
        // Only room type 2 also hands the full profile to the controller.
        if (roomType == 2) {
            ChatRoomController.getInstance().saveUserInfo(sex, level, appface, nickname, score, levelBgColor, effectRank,
                    honor, car, effect, royalMsg, sort, mystery);
        }
    }

    void showEventDialog(SystemTipsAttachment systemTipsAttachment) {
        // After onStop no event dialog is shown, even if the tip is for this user.
        if (isStopped) {
            return;
        }
        // Tip type 208 is shown only when the session sex is 1, and 209 only when it is 2 and a
        // girl level is present; other tip types are ignored.
        if (systemTipsAttachment.getTipsType() == 208) {
            if (SessionState.getInstance().getSex() != 1) {
                return;
            }
            // Both tip types share one lazily created dialog, which can be cancelled by back or an
            // outside touch.
            if (upgradeTipsDialog == null) {
                upgradeTipsDialog = new UpgradeTipsDialog(getActivity());
                upgradeTipsDialog.setCancelable(true);
                upgradeTipsDialog.setCanceledOnTouchOutside(true);
            }
            // The content is filled before the visibility check, so a dialog that is already
            // showing is updated in place rather than opened again.
            upgradeTipsDialog.showBoyUpgrade(systemTipsAttachment.getLevel(), systemTipsAttachment.getTitle(),
                    systemTipsAttachment.getLevelName(), systemTipsAttachment.getContent());
            if (!upgradeTipsDialog.isShowing()) {
                upgradeTipsDialog.show();
            }
        } else if (systemTipsAttachment.getTipsType() == 209) {
            if (SessionState.getInstance().getSex() != 2) {
                return;
            }
            if (systemTipsAttachment.getGirlLevel() == null) {
                return;
            }
            if (upgradeTipsDialog == null) {
                upgradeTipsDialog = new UpgradeTipsDialog(getActivity());
                upgradeTipsDialog.setCancelable(true);
                upgradeTipsDialog.setCanceledOnTouchOutside(true);
            }
            upgradeTipsDialog.showGirlUpgrade(systemTipsAttachment.getLevel(), systemTipsAttachment.getGirlLevel(),
                    systemTipsAttachment.getContent());
            if (!upgradeTipsDialog.isShowing()) {
                upgradeTipsDialog.show();
            }
        }
    }

    void showTipsDialog(String title, String content, String buttonText) {
        if (tipsDialog == null) {
            tipsDialog = new TipsDialog(getActivity());
        }
        // A visible dialog is dismissed and shown again so the new text appears as a fresh dialog.
        if (tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
        tipsDialog.setTips(title, content, buttonText);
        tipsDialog.show();
    }

    protected void postToHandler(Runnable runnable) {
        // The local copy guards against onDestroy nulling the field; after that, posted work is
        // dropped without error.
        Handler roomHandler = handler;
        if (roomHandler == null) {
            return;
        }
        roomHandler.post(runnable);
    }

    @Override
    public void setRoomListener(RoomPanel roomEventListener) {
        roomPanel = roomEventListener;
        // The subclass hook runs only after roomPanel has been assigned, so it can use the panel
        // at once.
        onRoomListenerSet();
    }

    @Override
    public void updateLiveState(boolean canManage, boolean isMuted, boolean isBlocked, String uid, int type) {
        // A new ManageDialog, bottom-aligned and cancelable, is built for each call with the
        // session's chat-room id and the target's state.
        Dialog manageDialog = new ManageDialog(this, RoomSession.getInstance().getChatRoomId(), canManage, isMuted, isBlocked, uid, type);
        manageDialog.getWindow().setGravity(Gravity.BOTTOM);
        manageDialog.setCancelable(true);
        manageDialog.setCanceledOnTouchOutside(true);
        manageDialog.show();
    }

    @Override
    public void showGiftAnimation(int giftId, long price, int giftNum, String toUid, boolean fromBag) {
        // Forwards to sendGift with the current room id.
        sendGift(RoomSession.getInstance().getRoomId(), giftId, giftNum, toUid, fromBag);
    }

    @Override
    public void showShareInfo(int type, RoomShareResponse.RoomShare share) {
        // The manager is created once, with RoomCloseCallback as its callback, and reused by later
        // shares.
        if (this.shareManager == null) {
            this.shareManager = new ShareManager(this);
            this.shareManager.setCallback(new RoomCloseCallback(this));
        }
        loadShareInfo(type, share);
    }

    private WindowManager getWindowManager(Context context) {
        // The service is fetched once and cached, so the context passed on later calls is ignored.
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    @Override
    public void showDialog(boolean cancelable, String content, String positiveText, View.OnClickListener positiveListener,
            String negativeText, View.OnClickListener negativeListener) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        alertDialog.addTextContent(content);
        alertDialog.setCancelable(cancelable);
        alertDialog.setCanceledOnTouchOutside(cancelable);
        // Each button is wrapped so the dialog is dismissed and the caller's listener is then
        // invoked.
        alertDialog.setPositiveButton(positiveText, new DismissAndForwardClickListener(this, alertDialog, positiveListener));
        alertDialog.setNegativeButton(negativeText, new DismissThenForwardClickListener(this, alertDialog, negativeListener));
        alertDialog.show();
    }

    @Override
    public void onEnterChatRoomSuccess(EnterChatRoomResultData enterChatRoomResultData) {
        afterEnterRoom();
    }

    @Override
    public void onEnterFailed(Throwable throwable) {
        // Any entry failure closes the room view through closeDrawer, and the failure is also
        // reported when the NIM client is not logged in.
        closeDrawer();
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LoginManager.getInstance().reportNeteaseFail();
        }
    }

    @Override
    public void onStatusChanged(ChatRoomStatusChangeData chatRoomStatusChangeData) {
        StatusCode status = chatRoomStatusChangeData.status;
        if (status == StatusCode.CONNECTING) {
            chatRoomConnected = false;
        } else if (status == StatusCode.LOGINING) {
            chatRoomConnected = false;
        } else if (status == StatusCode.LOGINED) {
            chatRoomConnected = true;
        } else if (status == StatusCode.UNLOGIN) {
            chatRoomConnected = false;
            // Dropping to UNLOGIN logs the SDK's enter error code for the session's chat room.
            int enterErrorCode = NIMClient.getService(ChatRoomService.class)
                    .getEnterErrorCode(RoomSession.getInstance().getChatRoomId());
            AppLogger.getInstance().error("chat room enter error code:" + enterErrorCode);
        } else if (status == StatusCode.NET_BROKEN) {
            chatRoomConnected = false;
            // A broken network also shows a toast with the net_broken string.
            CommonUtils.showToastMessage(getString(R.string.net_broken));
        } else if (status == StatusCode.KICKOUT) {
            chatRoomConnected = false;
            int type = roomType;
        }
    }

    @Override
    public void onKickOut(ChatRoomKickOutEvent chatRoomKickOutEvent) {
        // Being blacklisted opens the kicked dialog, and an invalid chat room shows an error only
        // for room type 1; any other reason is ignored.
        if (chatRoomKickOutEvent.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.BE_BLACKLISTED) {
            showKickedDialog("\u60a8\u88ab\u7ba1\u7406\u5458\u8e22\u51fa\u4e86\u76f4\u64ad\u95f4");
        } else if (chatRoomKickOutEvent.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID && roomType == 1) {
            showError("");
        }
    }

    @Override
    public void onStatusCode(Integer code) {
        // Status codes are passed unchanged to the subclass.
        handleStatusCode(code);
    }

    @Override
    public void onUserInfoReceived(ChatRoomUserInfoResponse.ChatRoomUserInfo chatRoomUserInfo) {
        postToHandler(new UserEnterRunnable(this, chatRoomUserInfo));
    }

    @Override
    public void onReceiveTextMessage(String fromAccount, String content, int type, String nickname, int level, int sex,
            RoomHonor honor, int costLevel, int rcostLevel, int mystery, int superDan) {
        AppLogger.getInstance()
                .debug("onReceiveTextMessage-->content:" + content + ", type:" + type + ",message.getFromAccount():" + fromAccount);
        postToHandler(new SendMessageRunnable(this, nickname, type, fromAccount, level, costLevel, rcostLevel, sex, content, honor,
                mystery, superDan));
    }

    @Override
    public void appendRichMessages(String roomId, String giftId, List<RichMessage> list) {
        MarqueeMessage marqueeMessage = new MarqueeMessage();
        marqueeMessage.setRichText(list);
        marqueeMessage.setRoomid(roomId);
        // An empty gift id becomes 0; any other text is parsed as an integer, and a non-numeric
        // value throws NumberFormatException.
        marqueeMessage.setGiftId(TextUtils.isEmpty(giftId) ? 0 : Integer.valueOf(giftId).intValue());
        // The layout was found in onCreate, so this call needs onCreate to have finished.
        marqueeSendGiftLayout.addMessage(marqueeMessage);
    }

    public void showSystemMarquee(int bgResId, String roomId, List<RichMessage> list) {
        MarqueeMessage marqueeMessage = new MarqueeMessage();
        marqueeMessage.setBgResId(bgResId);
        marqueeMessage.setRichText(list);
        marqueeMessage.setRoomid(roomId);
        marqueeSystemLayout.addMessage(marqueeMessage);
    }

    @Override
    public void onSystemMarqueeMessage(int bgResId, String roomId, List<RichMessage> list, String link, String subType,
            String title) {
        postToHandler(new MessageDispatchTask(this, list, bgResId, roomId, title, subType, link));
    }

    @Override
    public void onReceiveGiftMessage(String account, String uid, String nickname, String appface, int giftId, int giftNum,
            int repeatNum, long historyBeanNum, int giftType, int winCoin, String giftName, int sex, int level, int show,
            int score, RoomBox roomBox, RoomHonor honor, int costLevel, int rcostLevel, int anchorScore, int mystery,
            int sort, int superGift, String svgaUrl) {
        // The sender's entry is removed and re-added with the new score and sort so that the panel
        // places it again. When the account is not listed, a new entry is built from the message
        // fields.
        roomPanel.updateCouponNumber(historyBeanNum);
        RoomUserInfo listed = roomPanel.findUser(account);
        if (listed != null) {
            roomPanel.removeUser(listed, false);
            listed.setScore(score);
            listed.setSort(sort);
            roomPanel.addUser(listed, true);
        } else {
            RoomUserInfo roomUserInfo = new RoomUserInfo();
            roomUserInfo.setNickname(nickname);
            roomUserInfo.setUid(uid);
            roomUserInfo.setScore(score);
            roomUserInfo.setSort(sort);
            roomUserInfo.setAppface(appface);
            roomPanel.addUser(roomUserInfo, true);
        }
        // The message text is the gift name followed by the count, so "Rose" and 3 give "Rose3".
        roomPanel.addGiftMessage(MessageType.Gift, uid, nickname, appface, level, costLevel, rcostLevel, sex,
                "" + giftName + "" + giftNum, giftId, giftNum, repeatNum, giftName, winCoin, show, honor,
                mystery, superGift, svgaUrl);
        // A room box is shown only with a positive box time and a non-empty hash sign.
        if (roomBox != null && roomBox.getBoxTime() > 0 && !TextUtils.isEmpty(roomBox.getHashSign())) {
            AppLogger.getInstance().error("onReceiveGiftMessage:addRoomBox");
            roomPanel.showRoomBox(roomBox);
        }
        // The anchor score update is queued on the handler, while the list and message updates
        // above run on the calling thread.
        postToHandler(new CountUpdateTask(this, anchorScore));
    }

    @Override
    public void onReceiveBarrageMessage(String uid, String nickname, int level, int sex, RoomHonor honor, int costLevel,
            int rcostLevel, int mystery) {
        postToHandler(new FollowMessageTask(this, uid, nickname, level, costLevel, rcostLevel, sex, honor, mystery));
    }

    @Override
    public void onReceiveLikeMessage(String uid, String nickname, int level, int sex, int costLevel, RoomHonor honor,
            int rcostLevel, int mystery, int count) {
        postToHandler(new ThumbsUpTask(this, count, uid, nickname, level, costLevel, rcostLevel, sex, honor, mystery));
    }

    @Override
    public void onOnlineListUpdated(RoomOnlineListResponse.RoomOnlineInfo roomOnlineInfo) {
        postToHandler(new OnlineListUpdateTask(this, roomOnlineInfo));
    }

    @Override
    public void onRoomNoticeUpdated(String roomId, String notice) {
        postToHandler(new SystemMessageRunnable(this, roomId, notice));
    }

    @Override
    public void onRoomLevelUp(RoomLevelUpTips roomLevelUpTips) {
        postToHandler(new LevelUpTipsTask(this, roomLevelUpTips));
    }

    @Override
    public void onWeekStar(WeekStar weekStar) {
        postToHandler(new WeekStarTask(this, weekStar));
    }

    @Override
    public void onEventReceived(Event event) {
        postToHandler(new EventTask(this, event));
    }

    @Override
    public void onLianMaiListUpdated(LianMaiListResponse.LianMaiListData lianMaiListData) {
        postToHandler(new RoomRefreshTask(this));
    }

    @Override
    public void onRedBagReceived(RedBagMsg redBagMsg) {
        postToHandler(new RedBagTask(this, redBagMsg));
    }

    @Override
    public void onWheelSurfBao(ChatRoomUserInfoResponse.WheelSurfBao wheelSurfBao) {
        postToHandler(new WheelSurfBaoTask(this, wheelSurfBao));
    }

    private void sendGift(String roomId, int giftId, int giftNum, String toUid, boolean fromBag) {
        AppLogger.getInstance().debug("giftTcp");
        requestSendGift(RoomSession.getInstance().getChatRoomId(), roomId, giftId, giftNum, toUid, fromBag);
    }

    public void requestSendGift(String chatRoomId, String targetUid, int giftId, int giftNum, String receiverUid, boolean fromBag) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        // tuid is filled from the second argument, which sendGift passes as the room id.
        params.put("tuid", targetUid);
        params.put("chatRoomid", chatRoomId);
        params.put("giftId", "" + giftId);
        params.put("giftNum", "" + giftNum);
        params.put("msgId", generateMsgId());
        // Gifts sent from the bag add a "from" parameter; SendGiftCallback is given fromBag and
        // the gift count as well.
        if (fromBag) {
            params.put("from", "");
        }
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/gift/sendGift"), new RequestParams(params),
                new SendGiftCallback(this, ChatRoomSendGiftResponse.class, giftNum, fromBag));
    }

    public void onDanmuSent(String msg, ChatRoomSendBarrageResponse.ChatRoomSendBarrageData chatRoomSendBarrageData) {
        RoomSession.getInstance().setCoin(chatRoomSendBarrageData.getCoin());
        roomPanel.addChatMessage(MessageType.Danmu, "" + SessionState.getInstance().getUid(), chatRoomSendBarrageData.getNickname(),
                chatRoomSendBarrageData.getAppface(), chatRoomSendBarrageData.getLevel(), chatRoomSendBarrageData.getCostlevel(),
                chatRoomSendBarrageData.getRcostlevel(), chatRoomSendBarrageData.getSex(), msg, chatRoomSendBarrageData.getHonor(),
                chatRoomSendBarrageData.getMystery(), chatRoomSendBarrageData.getSuper_dan());
    }

    public void onGiftSent(ChatRoomSendGiftResponse.ChatRoomSendGiftData giftData, int giftId, int giftNum, boolean fromBag) {
        // Coin and gold balances in the session are updated from the response before any panel
        // update.
        RoomSession.getInstance().setCoin(giftData.getCoin());
        RoomSession.getInstance().setGold(giftData.getGold());
        // The stored profile, if present, takes the new score and sort so that later calls to
        // updateSelfInOnlineList compare against current values.
        if (RoomSession.getInstance().getSelfInfo() != null) {
            RoomSession.getInstance().getSelfInfo().setScore(giftData.getScore());
            RoomSession.getInstance().getSelfInfo().setSort(giftData.getSort());
        }
        roomPanel.updateCouponNumber(giftData.getHistoryBeanNum());
        // The win tip is shown only when the gift returned coins.
        if (giftData.getWinCoin() > 0) {
            roomPanel.showWinTips(giftData.getGiftName(), giftNum, giftData.getWinCoin());
        }
        roomPanel.addGiftMessage(MessageType.Gift, "" + SessionState.getInstance().getUid(), giftData.getNickname(),
                giftData.getAppface(), giftData.getLevel(), giftData.getCostlevel(), giftData.getRcostlevel(), giftData.getSex(),
                "" + giftData.getGiftName() + "" + giftNum, giftId, giftNum, giftData.getRepeatNum(), giftData.getGiftName(),
                giftData.getWinCoin(), giftData.getShow(), giftData.getHonor(), giftData.getMystery(), giftData.getSupergift(),
                giftData.getSvgaurl());
        // The user's own entry is removed and re-added so that the panel places it again at the
        // new score and sort.
        RoomUserInfo listed = roomPanel.findUser("" + SessionState.getInstance().getUid());
        if (listed != null) {
            roomPanel.removeUser(listed, false);
            listed.setScore(giftData.getScore());
            listed.setSort(giftData.getSort());
            roomPanel.addUser(listed, true);
        } else {
            RoomUserInfo roomUserInfo = new RoomUserInfo();
            roomUserInfo.setNickname(SessionState.getInstance().getNickname());
            roomUserInfo.setUid("" + SessionState.getInstance().getUid());
            roomUserInfo.setScore(giftData.getScore());
            roomUserInfo.setSort(giftData.getSort());
            roomUserInfo.setAppface(SessionState.getInstance().getAuthToken());
            roomPanel.addUser(roomUserInfo, true);
        }
        // A non-empty rich text list is also queued on the gift marquee, tagged with the current
        // room and the gift id.
        if (giftData.getRichText() != null && giftData.getRichText().size() > 0) {
            appendRichMessages(RoomSession.getInstance().getRoomId(), "" + giftId, giftData.getRichText());
        }
        if (giftData.getTreasure() != null && giftData.getTreasure().getBoxTime() > 0
                && !TextUtils.isEmpty(giftData.getTreasure().getHashSign())) {
            roomPanel.showRoomBox(giftData.getTreasure());
        }
        // The gift panel is given the new balances, the remaining count and the item id, along
        // with the bag flag.
        RoomPanel listener = roomPanel;
        if (listener != null) {
            listener.updateGiftPanelBalance(giftData.getCoin(), giftData.getGold(), giftData.get_num(), giftData.getId(), fromBag);
        }
    }

    public void onLikeSent(ChatRoomSendLikeResponse.ChatRoomSendLikeData likeData) {
        // realLike 1 adds a thumbs-up line for the user, and 0 turns likes off; other values
        // change nothing.
        if (likeData.getRealLike() == 1) {
            roomPanel.addChatMessage(MessageType.Thumbsup, "" + SessionState.getInstance().getUid(), likeData.getNickname(),
                    likeData.getAppface(), likeData.getLevel(), likeData.getCostlevel(), likeData.getRcostlevel(),
                    likeData.getSex(), "", likeData.getHonor(), likeData.getMystery(), 0);
        } else if (likeData.getRealLike() == 0) {
            canLike = false;
        }
    }

    private void afterEnterRoom() {}

    @Override
    public void pauseRoom() {}

    @Override
    public void hideLoading() {}

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void resumeRoom() {}

    /**
     * Used by closeDrawer and leaveRoom, and by the failure paths for room type 2.
     */
    protected abstract void closeRoomView();

    /**
     * Read in onCreate, passed to setContentView before anything else runs.
     */
    protected abstract int getLayoutId();

    /**
     * Called after the intent is parsed and the message observer registered, but before the
     * marquee layouts are looked up.
     */
    protected abstract void initViews();

    /**
     * Subclasses that return true skip the enter effect at the end of applyUserInfo.
     */
    protected boolean isSeatMode() {
        return false;
    }

    /**
     * Called by setRoomListener right after roomPanel is assigned.
     */
    protected abstract void onRoomListenerSet();

    /**
     * Called by doShare when no share data is cached; does nothing by default.
     */
    protected void onShareInfoMissing() {}

    /** The anchor's screen adds its streaming fragment here, once the intent is read. */
    protected void addLiveFragment() {}

    /** A viewer's link-mic request was accepted; linkId is the link to join. */
    protected void onLianmaiAccepted(String linkId) {}

    /** The anchor answers a viewer's link-mic request. */
    protected void replyLinkMic(boolean agree, String uid) {}

    protected void onChatRoomMessage(int fromUid, int status, int number, String giftName, String giftIconUrl,
                                     int giftId, String chatContent, ChatRoomUserInfoResponse.EffectRank effectRank,
                                     RoomHonor roomHonor, int xj, int sex, String nickName, int giftCounter,
                                     int linkNumber) {}

    @Override
    public void onRoomMemberEnter(ChatRoomMember chatRoomMember) {}

    @Override
    public void setControlsVisible(boolean visible, View view) {}

    protected void onSystemNotice(boolean show, String content) {}

    /**
     * Called in onCreate before addLiveFragment and initViews.
     */
    protected abstract void parseIntent(Intent intent);

    @Override
    public void onMemberMuted(ChatRoomMember chatRoomMember) {}

    /**
     * Receives every code delivered to onStatusCode.
     */
    protected abstract void handleStatusCode(Integer code);

    @Override
    public void setMicEnabled(boolean enabled) {}

    @Override
    public void setMuted(boolean mute) {}

    @Override
    public void stopLianMai() {}

    /**
     * Closes the room the same way closeDrawer does.
     */
    @Override
    public void leaveRoom() {
        closeRoomView();
    }

    @Override
    public void onMemberUnmuted(ChatRoomMember chatRoomMember) {}

    @Override
    public void updateRoomData(String key, String value) {}

    @Override
    public void onMemberKicked(ChatRoomMember chatRoomMember) {}

    @Override
    public void onKickedMsg(String msg) {}

    /**
     * Callers in this class pass either an empty string or null, so implementations must handle
     * both.
     */
    protected abstract void showError(String message);

    /**
     * The gift marquee click calls this with the tapped room id after setting isSwitchingRoom; by
     * default it does nothing.
     */
    public void switchRoom(String roomId) {}

    protected void onRoomSwitched(String roomId) {}

    /**
     * Called with a fixed message on failure code 13003 and when the user is blacklisted.
     */
    protected abstract void showKickedDialog(String message);

    protected void onRoomMessage(String message) {}

    @Override
    public void switchCamera() {}

    @Override
    public boolean isMuted() {
        return false;
    }
}
