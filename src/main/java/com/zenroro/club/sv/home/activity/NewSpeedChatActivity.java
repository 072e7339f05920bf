/*
 * Shows a vertically swiped feed of recommended users, where each page has a looping preview
 * video, a screenshot cover, profile details and call buttons. loadNextPage requests numbered
 * pages of items, and LikeHttpCallback passes each reply to handleLikeData, which fills items and
 * refreshes SpeedChatPagerAdapter. The adapter builds or recycles page views and sets each view's
 * id to its position. SpeedChatPageTransformer uses that id to call playItem on the page that has
 * settled. A single KSYMediaPlayer field serves all pages: playItem releases it and builds a new
 * one for each page, the listener classes react to its events, and onResume, onStop and onDestroy
 * resume, pause and release it.
 */
package com.zenroro.club.sv.home.activity;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commonLib.glide.ImageLoader;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.share.ShareManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.HorizontalLoadingView;
import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.base.ui.view.loading.DialogFactory;
import com.zenroro.club.sv.base.ui.view.loading.LoadingDialog;
import com.zenroro.club.sv.bean.http.NewLikeResponse;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;
import com.zenroro.club.sv.m.avchat.AVChatCache;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.room.view.ChatRoomPopup;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zy.tianwo.chat.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as click listener for the back view and the guide overlay only.
 */
public class NewSpeedChatActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Items backing the adapter; a page's position, its view id and its index in this list are the
     * same number, which playItem and bindItem rely on.
     */
    List<RecommendItem> items = new ArrayList<>();
    private VerticalViewPager viewPager;
    /**
     * Index of the page to play; SpeedChatPageTransformer compares it with each page's id and with
     * playingIndex.
     */
    int currentPage;
    private ChatRoomPopup popupDialog;
    /**
     * Index given to the last playItem call, -1 before the first; the transformer skips a page
     * whose index already equals it, so a settled page is not restarted on every transform
     * callback.
     */
    int playingIndex = -1;
    // 当前页码
    private int pageNumber = 0;
    // 是否已没有更多数据
    private boolean noMoreData = false;
    /**
     * Page views handed back by destroyItem; instantiateItem reuses them first-in first-out so
     * layouts and holders are not rebuilt.
     */
    private List<View> recycledViews = new ArrayList<>();
    /**
     * Holders keyed by position; entries are added and removed only while showSharePoint is true,
     * and onDestroy clears the map.
     */
    Map<Integer, ItemHolder> holderMap = new HashMap<>();
    /**
     * The one player field for all pages; it is null until playItem creates a player and null
     * again after releasePlayer.
     */
    KSYMediaPlayer player;
    /**
     * Holder of the page whose video was last loaded; reloadVideo, pausePlayback, resumePlayback
     * and releasePlayer act on it.
     */
    ItemHolder currentHolder;
    private SpeedChatPagerAdapter adapter;
    /**
     * While true, resumePlayback does not restart the player; releasePlayer resets it to false.
     */
    boolean videoStopped;
    /**
     * Set just before the activity closes, either from a back press or from the back view.
     */
    boolean exiting;
    private View guideView;
    HorizontalLoadingView loadingView;
    /**
     * Whether each page shows its share marker; decided once in onCreate and read on every bind.
     */
    boolean showSharePoint;
    ShareManager chatHelper;
    /**
     * Each listener is created once with the activity and attached by initPlayer to every new
     * player, so it stays the same when the player is rebuilt.
     */
    private IMediaPlayer.OnPreparedListener preparedListener = new SpeedChatPreparedListener(this);
    public IMediaPlayer.OnInfoListener infoListener = new SpeedChatInfoListener(this);
    private IMediaPlayer.OnBufferingUpdateListener bufferingListener = new SpeedChatBufferingListener(this);
    private IMediaPlayer.OnCompletionListener completionListener = new SpeedChatCompletionListener(this);
    private IMediaPlayer.OnErrorListener errorListener = new SpeedChatErrorListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this window is shown, and sends hardware volume keys
        // to the music stream.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setContentView(R.layout.activity_new_speed_chat);
        initViews();

        // The stored value is compared with today's start time; the default 0 shows the marker
        // when nothing has been saved, and a stored time from before today's start also shows it.
        Object o = SpUtils.getInstance(this, "file_settings")
                .get("new_speed_chat_share_point", 0L);
        if ((long)o < TimeUtil.getTodayStartTime()) {
            showSharePoint = true;
        }

        // The first request asks for page 1, which also makes handleLikeData clear items.
        loadNextPage();
    }

    private void initViews() {
        View view = findViewById(R.id.new_speed_chat_view_back);
        loadingView = findViewById(R.id.new_speed_chat_view_loading);
        guideView = findViewById(R.id.new_speed_chat_view_guide);

        view.setOnClickListener(this);
        guideView.setOnClickListener(this);

        viewPager = findViewById(R.id.new_speed_chat_view_pager);
        viewPager.setOffscreenPageLimit(0);
        adapter = new SpeedChatPagerAdapter();
        viewPager.setOnPageChangeListener(new SpeedChatPageListener(this));
        viewPager.setPageTransformer(false, new SpeedChatPageTransformer(this));
        viewPager.setAdapter(adapter);

        SpUtils prefs = SpUtils.getInstance(this, "file_settings");
        // The guide shows only once: the flag is saved as false as soon as the guide is shown, so
        // later launches hide it even if the user never tapped it.
        Object o = prefs.get("new_speed_chat_tips", true);
        if ((boolean)o) {
            // 显示
            guideView.setVisibility(View.VISIBLE);
            prefs.put("new_speed_chat_tips", false);
        } else {
            // 隐藏
            guideView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        // Stops the player before leaving; the player is released later in onDestroy.
        if (player != null) {
            player.stop();
        }
        exiting = true;
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_speed_chat_view_back:
                // Same steps as onBackPressed, but the activity is closed with finish().
                if (player != null) {
                    player.stop();
                }
                exiting = true;
                finish();
                break;
            case R.id.new_speed_chat_view_guide:
                guideView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        holderMap.clear();
        // releasePlayer also puts the cover back on the current page before dropping the player.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with pausePlayback in onStop; onPause is not overridden, so playback continues
        // while the activity is only paused.
        resumePlayback();
    }

    @Override
    protected void onStop() {
        super.onStop();
        pausePlayback();
    }

    // 取出一个回收的页面视图，没有则返回 null
    private View obtainRecycledView() {
        // Takes views from the front of the list, so they are reused in the order destroyItem
        // returned them.
        View view = null;
        if (recycledViews.size() > 0) {
            view = recycledViews.get(0);
            recycledViews.remove(0);
        }
        return view;
    }

    final void loadNextPage() {
        // Once an empty page has arrived, no more requests are sent. pageNumber goes up before
        // sending, so numbering starts at 1 and a failed request still uses up its number; for
        // example, after two calls the next request asks for page 3.
        if (noMoreData) return;
        pageNumber++;
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("page", pageNumber + "");
        RequestParams requestParams = new RequestParams(params);
        // The reply arrives in LikeHttpCallback, which calls handleLikeData when the result is 1.
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/v1-1/match/fast"), requestParams, new LikeHttpCallback(this, NewLikeResponse.class));
    }

    private void initPlayer() {
        // Builds a player only when none exists; playItem always releases first, so each page gets
        // a fresh player with the same listeners and settings.
        if (player == null) {
            player = new KSYMediaPlayer.Builder(this).build();
            // Looping makes the preview repeat without the activity restarting it.
            player.setLooping(true);
            player.setOnBufferingUpdateListener(bufferingListener);
            player.setOnCompletionListener(completionListener);
            player.setOnPreparedListener(preparedListener);
            player.setOnInfoListener(infoListener);
            player.setOnErrorListener(errorListener);
            player.setScreenOnWhilePlaying(true);
            player.setTimeout(5, 30);
            // 设置缓冲区时长
            player.setBufferTimeMax(6.0f);
            // 设置缓冲区大小
            player.setBufferSize(15);
            // 设置软件解码
            player.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_SOFTWARE);
        }
    }

    private void pausePlayback() {
        AppLogger.getInstance().debug("NewSpeedChatActivity", "videoPlayPause");
        if (player != null) {
            // 暂停
            if (player.isPlaying()) {
                // Pauses only when the player is playing, so a paused or unprepared player is left
                // as it is.
                player.pause();
            }
        }
        // INVISIBLE keeps the texture view's layout in place, and resumePlayback makes it visible
        // again.
        if (currentHolder != null) {
            if (currentHolder.playTexture != null) {
                // 隐藏视频层
                currentHolder.playTexture.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void releasePlayer() {
        if (player != null) {
            AppLogger.getInstance().debug("videoPlayRelease()");
            // The player is stopped, then released, and is not reused afterwards; the field is set
            // to null below so that initPlayer builds a new one.
            player.stop();
            player.release();

            // The video on the page that was playing is gone, so the play icon is hidden and the
            // screenshot cover is shown again.
            if (currentHolder != null) {
                currentHolder.playIcon.setVisibility(View.GONE);
                currentHolder.screenshotLayout.setVisibility(View.VISIBLE);
            }
            // A video that comes next starts in the not-stopped state.
            videoStopped = false;
        }
        player = null;
    }

    final void reloadVideo() {
        if (player != null) {
            // Relies on currentHolder being set whenever a player exists; this holds because only
            // playItem creates a player, and it assigns currentHolder first.
            player.reload(currentHolder.videoUrl, false);
        }
    }

    private void resumePlayback() {
        AppLogger.getInstance().debug("NewSpeedChatActivity", "videoPlayResume");
        if (currentHolder != null) {

            // If the texture view has lost its surface, the holder's saved SurfaceTexture is
            // attached to it again before the view is shown.
            if (currentHolder.playTexture != null && !currentHolder.playTexture.isAvailable()) {
                if (currentHolder.surfaceTexture != null) {
                    currentHolder.playTexture.setSurfaceTexture(currentHolder.surfaceTexture);
                }
            }
        }
        if (currentHolder != null) {
            if (currentHolder.playTexture != null) {
                currentHolder.playTexture.setVisibility(View.VISIBLE);
            }
        }
        if (player != null) {
            // A video marked as stopped stays paused; otherwise playback restarts with scaling
            // mode 1, the same mode SpeedChatPreparedListener sets.
            if (!videoStopped) {
                if (!player.isPlaying()){
                    player.setVideoScalingMode(1);
                    player.start();
                }
            }
        }
    }

    final void showRoomPopup(String userId) {
        // Built only once; later calls reuse it, together with the RoomShareListener made with the
        // first userId.
        if (popupDialog == null) {
            popupDialog = new ChatRoomPopup(this, null, new RoomShareListener(this, userId));
        }
        popupDialog.show(viewPager);
    }

    /**
     * Switches playback to the page at index result: the old player is released first, then a new
     * player is prepared with the item's getVerfy_video URL, and SpeedChatPreparedListener starts
     * it.
     */
    final void playItem(ViewGroup page, int result) {
        releasePlayer();
        playingIndex = result;
        // findViewById also matches the view itself, so when page is the page whose id equals
        // result, it returns page; if it returns null nothing plays, and the player has already
        // been released.
        View view = page.findViewById(playingIndex);
        if (view == null) {
            return;
        }
        ItemHolder itemHolder = (ItemHolder) view.getTag();
        // items.get throws when result is outside the list, so result must be a valid position.
        RecommendItem item = items.get(playingIndex);
        AppLogger.getInstance().debug("currentItem:" + result);
        if (itemHolder != null && item != null) {
            currentHolder = itemHolder;
            // The loading bar stays visible until SpeedChatInfoListener sees the first rendered
            // frame.
            loadingView.setVisibility(View.VISIBLE);
            currentHolder.videoUrl = item.getVerfy_video();
            initPlayer();
            AppLogger.getInstance().debug("mItemPlayUrl:" + currentHolder.videoUrl);
            try {
                // An IOException is only printed; prepareAsync is still called afterwards.
                player.setDataSource(currentHolder.videoUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.prepareAsync();
            // When the holder has no Surface, no output surface is set on the player here.
            if (currentHolder.surface != null) {
                player.setSurface(currentHolder.surface);
            }
        }
    }

    final void handleLikeData(NewLikeResponse.NewLikeData data) {
        // Page 1 replaces the list and later pages append to it. For example, after page 1 with 10
        // items and page 2 with 10, items holds 20; an empty page 3 then sets noMoreData and
        // leaves the 20.
        if (pageNumber == 1) {
            items.clear();
        }
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            noMoreData = true;
        } else {
            noMoreData = false;
            items.addAll(data.getList());
        }
        // Needed after every change to items so that getCount matches the list.
        adapter.notifyDataSetChanged();
    }

    /**
     * View references for one page plus its playback state; stored as the page view's tag, so a
     * recycled view keeps its holder.
     */
    class ItemHolder {
        View touchView;
        View screenshotLayout;
        ImageView screenshot;
        ImageView playIcon;
        TextureView playTexture;
        ImageView photo;
        TextView nicknameText, onlineText, introText;
        View p2pButton;
        View shareButton;
        View sharePoint;
        View statusView;
        ImageView statusIcon;
        TextView statusTitle, statusContent;
        String videoUrl;
        SurfaceTexture surfaceTexture;
        Surface surface;
        /**
         * Position last bound to this holder, -1 before the first bind.
         */
        int position = -1;
    }

    /**
     * Pages backed by items; the object for each page is its root view, whose id is set to its
     * position.
     */
    class SpeedChatPagerAdapter extends PagerAdapter {
        final NewSpeedChatActivity activity = NewSpeedChatActivity.this;

        /**
         * Shared by all pages; each startAVChat call replaces its result listener.
         */
        private RechargeHelper rechargeHelper = new RechargeHelper();
        CustomAlertDialog dialog;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself, so the view is also its key.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, final int position, Object object) {
            AppLogger.getInstance().debug("NewSpeedChatActivity", "destroyItem");
            // The view can be found by id because its id equals its position; it is added to the
            // recycle list before it is removed from the container.
            recycledViews.add(container.findViewById(position));
            // Matches the conditional put in instantiateItem.
            if (showSharePoint) {
                holderMap.remove(position);
            }
            container.removeView(container.findViewById(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            AppLogger.getInstance().debug("NewSpeedChatActivity", "instantiateItem");
            ItemHolder holder;
            View pair = obtainRecycledView();
            // With no recycled view, a new page is inflated and its child views are stored in a
            // holder tag, so later reuse skips these lookups.
            if (pair == null) {
                holder = new ItemHolder();
                pair = LayoutInflater.from(container.getContext()).inflate(R.layout.new_speed_chat_item_layout, null);
                holder.playTexture = pair.findViewById(R.id.new_speed_chat_item_play_texture_view);
                holder.touchView = pair.findViewById(R.id.new_speed_chat_item_touch);
                holder.screenshotLayout = pair.findViewById(R.id.new_speed_chat_item_screenshot_layout);
                holder.screenshot = pair.findViewById(R.id.new_speed_chat_item_screenshot);
                holder.playIcon = pair.findViewById(R.id.new_speed_chat_item_play_icon);
                holder.photo = pair.findViewById(R.id.new_speed_chat_item_photo);
                holder.nicknameText = pair.findViewById(R.id.new_speed_chat_item_nickname);
                holder.onlineText = pair.findViewById(R.id.new_speed_chat_item_online);
                holder.introText = pair.findViewById(R.id.new_speed_chat_item_intro);
                holder.p2pButton = pair.findViewById(R.id.new_speed_chat_item_p2p);
                holder.shareButton = pair.findViewById(R.id.new_speed_chat_item_share);
                holder.sharePoint = pair.findViewById(R.id.new_speed_chat_item_share_point);
                holder.statusView = pair.findViewById(R.id.new_speed_chat_item_status);
                holder.statusIcon = pair.findViewById(R.id.new_speed_chat_item_status_icon);
                holder.statusTitle = pair.findViewById(R.id.new_speed_chat_item_status_title);
                holder.statusContent = pair.findViewById(R.id.new_speed_chat_item_status_content);
                pair.setTag(holder);
            } else {
                holder = (ItemHolder) pair.getTag();
            }
            // The id links this view to its position for destroyItem, the transformer and
            // playItem; it has to be reset on recycled views, which still carry an old position.
            pair.setId(position);
            holder.position = position;
            // Binding runs on every instantiation, because a recycled view still shows its
            // previous item.
            bindItem(holder, items.get(position), position);
            container.addView(pair);
            if (showSharePoint) {
                holderMap.put(position, holder);
            }
            return pair;
        }

        private void bindItem(final ItemHolder holder, final RecommendItem item, final int position) {
            if (item == null || holder == null) return;

            // A new surface listener on each bind links the texture view to this holder and
            // position.
            holder.playTexture.setSurfaceTextureListener(new PreviewSurfaceListener(this, holder, position));

            // The cover is shown again on each bind, and SpeedChatInfoListener hides it only after
            // this page's video renders its first frame.
            holder.screenshotLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = holder.screenshot.getLayoutParams();
            // Height is set back to MATCH_PARENT on each bind, so a recycled view does not keep a
            // size from its previous item.
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.screenshot.setLayoutParams(lp);
            ImageLoader.with(NewSpeedChatActivity.this).load(item.getScreenshot())
                    .placeholder(R.drawable.video_pa_boy_bg)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .listener(new AspectRatioImageListener(this, holder))
                    .into(holder.screenshot);
            CommonUtils.loadCircleImage(getApplicationContext(), item.getAppface_webp(), R.drawable.default_newblogfaceico, holder.photo);
            holder.nicknameText.setText(item.getNickname());
            if (item.getOnline() == 1) {
                // 在线
                holder.onlineText.setText("");
                holder.onlineText.setTextColor(getResources().getColor(R.color.color_07da6d));
            } else {
                // 离线
                holder.onlineText.setText("");
                holder.onlineText.setTextColor(getResources().getColor(R.color.white));
            }
            holder.introText.setText(item.getIntro());
            // Each bind attaches new listeners for this item, replacing any that a recycled view
            // still had.
            holder.touchView.setOnClickListener(new VideoPlayToggleListener(this, holder));
            holder.nicknameText.setOnClickListener(new RecommendItemClickListener(this, item));
            holder.photo.setOnClickListener(new RecommendItemTapListener(this, item));
            holder.p2pButton.setOnClickListener(new OpenProfileListener(this, item));

            if (!showSharePoint) {
                holder.sharePoint.setVisibility(View.GONE);
            } else {
                holder.sharePoint.setVisibility(View.VISIBLE);
            }
            holder.shareButton.setOnClickListener(new ShareChatClickListener(this, item));

            holder.statusView.setOnClickListener(new RecommendCallClickListener(this, item));
            // A score of 2 overrides the item's state: the page shows the video icon and the
            // default background, with no price and no online or offline background.
            if (SessionState.getInstance().getScore() == 2) {
                // 默认显示视频
                holder.statusView.setBackgroundResource(R.drawable.new_speed_chat_status);
                holder.statusTitle.setText("");
                holder.statusIcon.setImageResource(R.drawable.new_speed_chat_video);
                holder.statusContent.setVisibility(View.GONE);
            } else {
                // Otherwise the first matching rule wins: live, then video when getFast_chat_video
                // is 0, then voice; the last two branches set the same audio layout.
                if (item.getIsLive() == 1) {
                    // 显示直播
                    holder.statusTitle.setText("");
                    holder.statusIcon.setImageResource(R.drawable.new_speed_chat_live);
                    holder.statusContent.setVisibility(View.GONE);
                } else if (item.getFast_chat_video() == 0) {
                    // 显示视频
                    holder.statusTitle.setText("");
                    holder.statusIcon.setImageResource(R.drawable.new_speed_chat_video);
                    holder.statusContent.setText("(" + item.getPrice_video() + "");
                    holder.statusContent.setVisibility(View.VISIBLE);
                } else if (item.getFast_chat_voice() == 0) {
                    // 显示语音
                    holder.statusTitle.setText("");
                    holder.statusIcon.setImageResource(R.drawable.new_speed_chat_audio);
                    holder.statusContent.setText("(" + item.getPrice_voice() + "");
                    holder.statusContent.setVisibility(View.VISIBLE);
                } else {
                    // 显示语音
                    holder.statusTitle.setText("");
                    holder.statusIcon.setImageResource(R.drawable.new_speed_chat_audio);
                    holder.statusContent.setText("(" + item.getPrice_voice() + "");
                    holder.statusContent.setVisibility(View.VISIBLE);
                }

                // Background choice: the live background only when the user is online and live,
                // the normal one when online but not live, and gray when offline whether or not
                // the user is live.
                if (item.getOnline() == 1) {
                    // 在线
                    if (item.getIsLive() == 1) {
                        holder.statusView.setBackgroundResource(R.drawable.new_speed_chat_live_status);
                    } else {
                        holder.statusView.setBackgroundResource(R.drawable.new_speed_chat_status);
                    }
                } else {
                    // 离线
                    holder.statusView.setBackgroundResource(R.drawable.new_speed_chat_status_gray);
                }
            }
        }

        final void requestRoomUserInfo(String roomId) {
            HashMap<String, String> params = CommonUtils.getLoginParams();
            params.put("roomid", roomId);
            RequestParams requestParams = new RequestParams(params);
            // HallMasterInfoCallback receives the reply, parsed as ChatRoomUserInfoResponse.
            HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/room/user_chatroom_info"), requestParams,
                    new HallMasterInfoCallback(this, ChatRoomUserInfoResponse.class));
        }

        final void openUserInfo(RecommendItem item) {
            Intent intent;
            // Which profile screen opens depends on the app variant; both receive the touid and
            // appface extras.
            if (LoginManager.getInstance().isGroupAppVariant()) {
                intent = new Intent(NewSpeedChatActivity.this, FashionUserInfoActivity.class);
            } else {
                intent = new Intent(NewSpeedChatActivity.this, UserInfoActivity.class);
            }
            AnalyticsTracker.getInstance().trackMainPage("msg", "easy_chat ", "" + item.getUid());
            intent.putExtra("touid", item.getUid());
            intent.putExtra("appface", item.getAppface());
            startActivity(intent);
        }

        final void startAVChat(AVChatType chatType, RecommendItem item) {
            // Two early exits, each with a toast: no network, or a call already in progress;
            // neither reaches the recharge check.
            if (!NetworkUtils.isNetworkAvailable(NewSpeedChatActivity.this)) {
                CommonUtils.showToast(NewSpeedChatActivity.this, getString(R.string.network_is_not_available));
                return;
            }

            if (AVChatCache.getInstance().isBusy()) {
                CommonUtils.showToast(NewSpeedChatActivity.this, "当前正在通话中");
                return;
            }

            // The result listener is set before aVChatCheck so the check's outcome reaches
            // RechargeResultHandler with this item and call type.
            rechargeHelper.setRechargeResultListener(new RechargeResultHandler(this, item, chatType));
            // The dialog is passed to aVChatCheck; this method does not show it itself.
            LoadingDialog dialog = DialogFactory.createLoadingDialog(NewSpeedChatActivity.this, "", false);

            String toAccid = String.valueOf(item.getUid());
            rechargeHelper.aVChatCheck(NewSpeedChatActivity.this, dialog, toAccid, chatType, 1);
        }

        final void openRechargeDialog() {
            Intent intent = RechargeDialogActivity.createIntentWithoutUid(NewSpeedChatActivity.this, "");
            NewSpeedChatActivity.this.startActivity(intent);
        }

    }
}
