/*
 * Runs the viewer's side of a live room, where a vertical swipe moves to the next or previous
 * room. The pager holds three pages: one real RoomPlayerLayout at index 1, with a placeholder page
 * on each side. After every swipe the pager snaps back to index 1, so the user can always swipe
 * either way. The page transformer notices when a swipe has settled and either starts the player
 * or asks the server for the neighbouring room. Room data lives in the RoomSession singleton;
 * fromWindow marks a room resumed from the floating player, whose session and chat room are reused
 * rather than rebuilt.
 */
package com.zenroro.club.sv.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.bean.RoomHonor;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.chatroom.ChatRoomController;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.live.manager.MessageType;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.live.ChatFragment;
import com.zenroro.club.sv.room.ksyfloat.KSYFloatingPlayer;
import com.zenroro.club.sv.room.view.KickedDialog;
import com.zenroro.club.sv.room.view.LiveEndDialog;
import com.zenroro.club.sv.room.view.lianmai.LianMaiApplyDialog;
import com.zenroro.club.sv.room.view.lianmai.LianmaiState;
import com.zenroro.club.sv.room.view.main.RoomPlayerCacheLayout;
import com.zenroro.club.sv.room.view.main.RoomPlayerLayout;
import com.zenroro.club.sv.room.view.main.RoomVerticalViewPager;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RoomPlayerNewActivity extends RoomBaseNewActivity {

    /**
     * Holds exactly three views in order: a placeholder, the RoomPlayerLayout, and a second
     * placeholder. getPlayerLayout reads index 1, so it needs initViews to have filled this list
     * first.
     */
    protected ArrayList<View> pageViews = new ArrayList<View>();

    protected RoomVerticalViewPager playerViewPager;
    /**
     * Page that was last handled by the transformer; -1 means nothing has been handled yet, which
     * is what triggers the first-time setup.
     */
    protected int lastPage = -1;
    /**
     * Set by onPageSelected and compared against page ids, which instantiateItem sets equal to
     * their position.
     */
    protected int currentPage = 1;
    /**
     * True when the room was resumed from the floating window. In that case the shared session and
     * chat-room connection are kept instead of being reinitialised.
     */
    private boolean fromWindow;
    private LiveEndDialog enterRoomDialog;
    private KickedDialog kickedDialog;
    private View speedChatGuideView;
    private final String mainFragmentTag = "roomMainFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_player_layout_new;
    }

    @Override
    protected void parseIntent(Intent intent) {
        // A null intent or a missing bundle leaves the session as it was, while a bundle without
        // data closes the screen.
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getBundleExtra("hall_master_bundle");
        if (bundle == null) {
            return;
        }
        HallMasterData data = (HallMasterData) bundle.getSerializable("hall_master_data");
        if (data == null) {
            finish();
            return;
        }

        fromWindow = intent.getBooleanExtra("fromWindow", false);
        // If the session is already in a room, a listener that is already set is rebound to this
        // activity. If the room ids match, for example roomid 123 against a session roomId of
        // "123", the floating room is resumed.
        if (RoomSession.getInstance().isInRoom()) {
            if (RoomSession.getInstance().getRoomListener() != null) {
                RoomSession.getInstance().setRoomListener(RoomPlayerNewActivity.this);
            }
            if (("" + data.getRoomid()).equals(RoomSession.getInstance().getRoomId())) {//如果是浮窗房间
                fromWindow = true;
            }
        }

        // Only a fresh entry wipes the session and fills it from the intent; a resumed floating
        // room keeps its cached state.
        if (!fromWindow) {
            ChatRoomController.getInstance().init(this);
            RoomSession.getInstance().clear();
            RoomSession.getInstance().setAppface(data.getAppface());
            RoomSession.getInstance().setNickname(data.getNickname());
            RoomSession.getInstance().setRoomBg(data.getRoombg());
            RoomSession.getInstance().setRoomId("" + data.getRoomid());
            RoomSession.getInstance().setChatRoomId(data.getChatRoomid());
            RoomSession.getInstance().setPullStream(data.getPull_stream());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        roomType = 1;
        super.onCreate(savedInstanceState);

    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(), and like finish itself it needs the player page to exist.
        getPlayerLayout().setManualExit(true);
    }

    @Override
    protected void initImmbar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .navigationBarColor(R.color.main_title_bg)
                .init();
    }

    //主播下麦
    public void onMasterDownMic() {
        // The work is handed to postToHandler rather than run in the caller's thread. The message
        // passed in the Runnable is ignored by showError.
        postToHandler(new Runnable() {
            @Override
            public void run() {
                showError("主播下麦");
            }
        });
    }

    @Override
    protected void closeRoomView() {
        getPlayerLayout().stopAll();
        leaveChatRoom();
        finish();
    }

    //主播退房
    @Override
    protected void showError(String msg) {
        // The message argument is not used; every error ends in the end-of-live dialog, which also
        // stops playback and leaves the chat room.
        showEnterDialog();
    }

    /**
     * 请求房间信息
     */
    @Override
    protected void requestChatRoomUserInfo() {
        // Requests the online list before the base class asks for the room's user info.
        requestOnlineList();
        super.requestChatRoomUserInfo();
    }



    /**
     * 初始化RoomVerticalViewPager，并设置Adapter
     */
    @Override
    protected void initViews() {
        playerViewPager = (RoomVerticalViewPager) findViewById(R.id.room_player_view_pager);
        // A limit of 2 keeps both neighbours of the centre page alive, so none of the three pages
        // is ever recycled.
        playerViewPager.setOffscreenPageLimit(2);
        playerViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) { // position x轴偏移值
                ViewGroup v = (ViewGroup) page;
                AppLogger.getInstance().debug("page.id == " + page.getId() + ", mCurrentItem == " + currentPage
                        + ", position == " + position);
                // Work is done only once per settle: on the page whose id equals currentPage, at
                // an offset of exactly 0, and only if that page differs from lastPage.
                if (v.getId() == currentPage && position == 0) { // 在释放pager时的瞬间，position为0
                    if (currentPage != lastPage) {
                        // Happens on the very first settle, when lastPage is -1. The chat fragment
                        // is added and playback starts.
                        if (lastPage < 0 || lastPage >= pageViews.size()) {
                            addMainFragment();
                            getPlayerLayout().initPlayerView(fromWindow);
                        } else {
                            // Landing on a side page means the user swiped. Touch is blocked while
                            // the neighbouring room loads. Example: lastPage 1 and currentPage 2
                            // give 2-1=1, so isNext is true; currentPage 0 gives -1, so the
                            // previous room is loaded. A jump from 2 to 0 also counts as next.
                            if (currentPage != 1) {
                                playerViewPager.setForbiddenHand(true);
                                boolean isNext = false;
                                if (currentPage - lastPage == 1 || (lastPage == 2 && currentPage == 0)) {
                                    isNext = true;
                                }

                                switchChatRoom(isNext);
                            } else {
                                playerViewPager.setForbiddenHand(false);
                                getPlayerLayout().initPlayerView(fromWindow);
                            }
                        }
                        lastPage = currentPage;
                    }
                }
            }
        });

        // The placeholder pages only exist so there is something to swipe to; the centre page is
        // the one that plays.
        View view1 = new RoomPlayerCacheLayout(this);
        pageViews.add(view1);

        RoomPlayerLayout view2 = new RoomPlayerLayout(this);
        view2.setOnProxyListener(this);
        pageViews.add(view2);

        View view3 = new RoomPlayerCacheLayout(this);
        pageViews.add(view3);

        // The adapter is not stored, because its constructor registers itself on the pager as both
        // adapter and page listener.
        new PlayerPagerAdapter(pageViews);
        // The pager starts on the centre page without animation, which sets off the first-time
        // setup in the transformer.
        playerViewPager.setCurrentItem(1, false);

        speedChatGuideView = findViewById(R.id.new_speed_chat_view_guide);
        speedChatGuideView.setOnClickListener(v->{
           speedChatGuideView.setVisibility(View.GONE);
        });

        // The guide is shown only once. The "live_chat_tips" flag defaults to true and is set to
        // false the first time the guide appears. Tapping the guide hides it.
        SpUtils spUtils = SpUtils.getInstance(this, "file_settings");
        boolean showSpeedChatGuide = (boolean) spUtils.get("live_chat_tips", true);
        if (showSpeedChatGuide){
            speedChatGuideView.setVisibility(View.VISIBLE);
            spUtils.put("live_chat_tips", false);
        }else {
            speedChatGuideView.setVisibility(View.GONE);

        }
    }

    @Override
    public boolean isSeatMode() {
        // Seat mode is on exactly when the room was resumed from the floating window.
        return fromWindow;
    }

    @Override
    protected void onRoomListenerSet() {
        // The host's avatar and name are taken from the session, so parseIntent or applyRoomInfo
        // must already have filled it.
        roomPanel.setMasterInfo(RoomSession.getInstance().getAppface(), RoomSession.getInstance().getNickname());
        requestChatRoomUserInfo();
    }

    /**
     * 切换房间
     */
    private void switchChatRoom(boolean isNext) {
        //停止正在播放的房间
        getPlayerLayout().destroyPlayerView();
        if (roomPanel != null){
            roomPanel.resetRoomLayer();
            roomPanel.addSystemMessage(MessageType.System, "", getString(R.string.room_system_title), getString(R.string.room_system_msg));
        }
        String url = isNext ? DomainConfig.buildUrl("/live/room/get_next_chatroom_info") : DomainConfig.buildUrl("/live/room/get_last_chatroom_info");
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", RoomSession.getInstance().getRoomId());
        HttpClientManager.postWithBuvid(url, new RequestParams(params), new PlayerInfoCallback(this, ChatRoomUserInfoResponse.class));
    }

    private void addMainFragment() {
        ChatFragment mainFragment = new ChatFragment();
        mainFragment.setCallback(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment is added under mainFragmentTag so that removeMainFragment can find it
        // later.
        ft.add(R.id.room_main_parent, mainFragment, this.mainFragmentTag);
        ft.commit();
    }

    private void removeMainFragment() {
        getPlayerLayout().destroyPlayerView();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment mainFragment = fragmentManager.findFragmentByTag(this.mainFragmentTag);
        if (mainFragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(mainFragment);
            // commitAllowingStateLoss is used because this runs from onDestroy, after state may
            // have been saved. A plain commit would throw IllegalStateException in that case.
            ft.commitAllowingStateLoss();
        }
    }


    public RoomPlayerLayout getPlayerLayout() {
        // The cast relies on index 1 always holding the RoomPlayerLayout added in initViews.
        return (RoomPlayerLayout) pageViews.get(1);
    }

    private class PlayerPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        /**
         * Works on its own copy of the list, so later changes to pageViews do not reach the
         * adapter.
         */
        protected ArrayList<View> views = new ArrayList<View>();
        private int selectedPosition = 0;

        public PlayerPagerAdapter(ArrayList<View> list) {
            views.addAll(list);
            playerViewPager.setOnPageChangeListener(this);
            playerViewPager.setAdapter(this);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View linearLayout, Object o) {
            return linearLayout == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            // The view is detached from any earlier parent before being added. This is needed
            // because destroyItem never removes views, and adding a view that still has a parent
            // throws.
            if (view.getParent() != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // Each page id is its position (0, 1 or 2), which is what the transformer compares
            // against currentPage.
            view.setId(position);
            container.addView(view);
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            // This value is read by the transformer once the page settles.
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When a scroll settles, the pager jumps back to the centre page without
                // animation. This fires onPageSelected(1) and makes the transformer restart the
                // player.
                playerViewPager.setCurrentItem(1, false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always closes the screen, with no extra confirmation step.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The fragment is removed and the player view destroyed before the base class is torn
        // down.
        removeMainFragment();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike parseIntent, a missing bundle or missing data is simply ignored here and the
        // screen stays open. Valid data switches the running activity to the new room.
        Bundle bundle = intent.getBundleExtra("hall_master_bundle");
        if (bundle == null) {
            return;
        }
        HallMasterData data = (HallMasterData) bundle.getSerializable("hall_master_data");
        if (data == null) {
            return;
        }
        loadHallMaster(data);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Errors from enabling the mic are caught and printed, so resuming the screen never fails
        // because of the mic.
        try {
            getPlayerLayout().enableMic();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        getPlayerLayout().disableMic();
        // After the mic is turned off, the floating player is told that the app has gone to the
        // background.
        KSYFloatingPlayer.getInstance().onEnterBackground();
    }

    //被踢房间
    @Override
    protected void showKickedDialog(String prompt) {
        // The dialog is created once, cannot be dismissed by the user, and reports back to this
        // room listener. The prompt text is updated on every call, and playback stops.
        if (null == kickedDialog) {
            kickedDialog = new KickedDialog(this);
            kickedDialog.setCancelable(false);
            kickedDialog.setCanceledOnTouchOutside(false);
            kickedDialog.setRoomListener(this);
        }
        kickedDialog.setTips(prompt);
        kickedDialog.show();
        getPlayerLayout().stopAll();
    }

    /** The viewer leaves the link-mic and goes back to the plain stream. */
    @Override
    public void stopLianMai() {
        getPlayerLayout().disconnect();
    }

    @Override
    public boolean isLive() {
        if (getPlayerLayout() != null) {
            // Being in a live conference is what counts as live here; with no player page, the
            // result is false.
            return getPlayerLayout().isConferencing();
        }
        return false;
    }

    public void requestUserChatRoomInfo(String roomId) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", roomId);
        // Like switchChatRoom, but it fetches info for a given room id and hands the reply to
        // PlayerInfoRefreshCallback.
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/room/user_chatroom_info"),
                new RequestParams(params), new PlayerInfoRefreshCallback(this, ChatRoomUserInfoResponse.class));
    }

    public void onReceiveMasterIncome(final String id, String number) {
        AppLogger.getInstance().info("onReceiveMasterInCome");
        // The work is passed through postToHandler. It adds a host-type system message carrying
        // the id and number, then restores the player surface.
        postToHandler(new Runnable() {
            @Override
            public void run() {
                roomPanel.addSystemMessage(MessageType.Master, id,
                        getString(R.string.room_system_title), number);
                getPlayerLayout().restoreSurface();
            }
        });
    }


    /**
     * Leaves the current chat room before anything is reset. fromWindow is cleared so that the
     * next enterRoom goes through ChatRoomController again. The session is wiped and filled with
     * the new room, and the player surface is restored.
     */
    void applyRoomInfo(String userIcon, String nickName, String hallCover, String roomId, String chatRoomId, String pullLike) {
        leaveChatRoom();
        fromWindow = false;
        ChatRoomController.getInstance().init(this);
        RoomSession.getInstance().clear();
        RoomSession.getInstance().setAppface(userIcon);
        RoomSession.getInstance().setNickname(nickName);
        RoomSession.getInstance().setRoomBg(hallCover);
        RoomSession.getInstance().setRoomId(roomId);
        RoomSession.getInstance().setChatRoomId(chatRoomId);
        RoomSession.getInstance().setPullStream(pullLike);
        getPlayerLayout().restoreSurface();
    }

    private void showEnterDialog() {
        if (enterRoomDialog == null) {
            // The dialog is built once, using the session values at that moment. The room id must
            // parse as an integer, or Integer.valueOf throws.
            enterRoomDialog = new LiveEndDialog(this, Integer.valueOf(RoomSession.getInstance().getRoomId()),
                    RoomSession.getInstance().getAppface(), RoomSession.getInstance().getNickname());
            enterRoomDialog.setCancelable(false);
            enterRoomDialog.setCanceledOnTouchOutside(false);
            enterRoomDialog.setRoomListener(this);
        }
        // A failure to show the dialog is only logged. Playback is stopped and the chat room left
        // either way.
        try {
            enterRoomDialog.show();
        } catch (Exception e) {
            AppLogger.getInstance().error(e);
        }
        getPlayerLayout().stopAll();
        leaveChatRoom();
    }

    @Override
    protected void handleStatusCode(Integer status) {
        // Status 0 stops playback and status 1 calls play(null) on the floating player; any other
        // value is ignored.
        if (status == 0) {
            getPlayerLayout().stopAll();
        } else if (status == 1) {
            KSYFloatingPlayer.getInstance().play(null);
        }
    }

    @Override
    protected void onLianmaiAccepted(String linkId) {
        // The accept dialog is shown first, then the player joins the link-mic room with linkId,
        // then the panel's apply dialog is closed.
        LianMaiApplyDialog dlg = new LianMaiApplyDialog(this, LianmaiState.Accept);
        dlg.show();
        if (getPlayerLayout() != null) {
            getPlayerLayout().joinRoom(linkId);
        }

        if (roomPanel != null) {
            roomPanel.dismissLianMaiDialog();
        }
    }

    @Override
    protected void enterRoom(int appCode, int gender, int headPhotoNum, String user, String richLevel,
                             int isSetAdmin, String headPhotoUrl, ChatRoomUserInfoResponse.EffectRank effectRank,
                             RoomHonor roomHonor, int followNum, int fansNum, String roomNum, int version, int isCharge) {
        super.enterRoom(appCode, gender, headPhotoNum, user, richLevel, isSetAdmin, headPhotoUrl, effectRank, roomHonor,
                followNum, fansNum, roomNum, version, isCharge);
        // For a fresh entry, a positive appCode goes to handleResultCode and anything else saves
        // the user info. A resumed floating room skips the controller and goes straight to the
        // success handler, passing a null result.
        if (!fromWindow) {
            if (appCode > 0) {
                ChatRoomController.getInstance().handleResultCode(appCode);
            } else {
                ChatRoomController.getInstance().saveUserInfo(gender, headPhotoNum, user, richLevel, isSetAdmin, headPhotoUrl,
                        effectRank, roomHonor, followNum, fansNum, roomNum, version, isCharge);
            }
        } else {
            onEnterChatRoomSuccess((EnterChatRoomResultData) null);
        }
    }

    @Override
    public void onEnterChatRoomSuccess(EnterChatRoomResultData result) {
        super.onEnterChatRoomSuccess(result);
        // For a resumed room, it is marked connected and the cached chat-room data is restored.
        // The cache is then cleared so the same data cannot be restored twice.
        if (fromWindow) {
            chatRoomConnected = true;
            ChatRoomController.getInstance().restoreChatRoom(RoomSession.getInstance().getCachedChatRoomData());
            RoomSession.getInstance().clearCachedChatRoomData();
        }
    }

    public void loadHallMaster(HallMasterData data) {
        // The numeric room id is turned into a string. The panel is reset and refreshed before
        // fresh room info is requested.
        applyRoomInfo(data.getAppface(), data.getNickname(), data.getRoombg(), data.getRoomid() + "", data.getChatRoomid(), data.getPull_stream());
        if (roomPanel != null) {
            roomPanel.resetRoomLayer();
            roomPanel.addSystemMessage(MessageType.System, "", getString(R.string.room_system_title), getString(R.string.room_system_msg));
            roomPanel.setMasterInfo(data.getAppface(), data.getNickname());
        }
        requestChatRoomUserInfo();
    }

    @Override
    public Activity getActivity() {
        return  RoomPlayerNewActivity.this;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Hiding the loading view also disconnects the player's link-mic session.
        if (getPlayerLayout() != null) {
            getPlayerLayout().disconnect();
        }
    }

}
