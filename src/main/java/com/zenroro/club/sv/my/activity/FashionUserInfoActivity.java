/*
 * Shows a user profile screen: a swipeable photo strip, the nickname with badges and honor icons,
 * last-active time, a playable voice intro, shared hobbies, an entry to the verification video,
 * chat buttons, and two bottom tabs (profile and dynamics) backed by fragments. onCreate reads the
 * target id and an optional face URL from the intent, binds the views, sets own-profile versus
 * other-profile visibility, and posts the user-space request. fillUserInfo then renders everything
 * from the userRoom field. The photos list is shared by PhotoPagerAdapter and the page listener.
 * mediaPlayer, voicePaused and voicePausedOffset together carry the voice intro's play, pause and
 * resume state.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commonLib.glide.ImageLoader;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.CornerTextView;
import com.zenroro.club.sv.base.ui.view.LazyFragment;
import com.zenroro.club.sv.base.ui.view.RippleBackground;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.bean.HonorRoom;
import com.zenroro.club.sv.bean.http.RealNameResponse;
import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.zenroro.club.sv.msg.activity.MsgChatSettingActivity;
import com.zenroro.club.sv.my.view.FlowLayout;
import com.zenroro.club.sv.userinfo.SweetCircleFragment2;
import com.zenroro.club.sv.userinfo.UserInfoFragment;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.videoauth.activity.VideoAuthPlayActivity;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Registers itself as the click listener for every tappable view and as the page listener of the
 * photo pager, so onClick dispatches on view id and onPageSelected updates the photo counter.
 */
public class FashionUserInfoActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    View titleMenu, followButton;
    TextView titleText;
    ImageView backIcon, moreIcon, editIcon;
    private View backButton, moreButton, editButton, sweetCirclePublicButton;

    private ViewPager photoViewPager;
    private PhotoPagerAdapter photoAdapter;
    private TextView pictureNumText;
    /**
     * Backing list for PhotoPagerAdapter. It may already hold the intent's face image before the
     * response arrives; fillUserInfo appends to it, and onActivityResult clears it after an album
     * edit.
     */
    private ArrayList<ToUserRoomInfoResponse.Photos> photos;
    private ImageView authPlayImg;
    /**
     * Face URL from the "webappface" extra. When non-empty it is shown as photos[0] right away,
     * and fillUserInfo then drops the first server photo so the list does not start with two
     * faces.
     */
    private String webAppface;
    private View voiceShowLayout;

    private TextView nicknameText;
    private TextView levelText;
    private TextView ageText;
    private LinearLayout honorLayout;
    private TextView distanceText, timeText;

    private ImageView voiceShowPlayIcon;
    Chronometer voiceShowTimer;
    private View voiceShowPlayAnim;

    private View sameHobbyLayout;
    private TextView sameHobbyTitle;
    private FlowLayout sameHobbyIconLayout;

    private View bottomMenu, toImButton, toImAvButton;
    private ImageView toImAvIcon;
    private TextView toImAvText;

    private AppBarLayout appbarLayout;
    private int userId; // 用户 id
    ToUserRoomInfoResponse.ToUserRoom userRoom;
    /**
     * Set by fillUserInfo; onPageSelected reads it to decide whether the verification-video icon
     * comes back when the user swipes back to the first photo.
     */
    private boolean hasVerifyVideo = false;
    private RippleBackground liveRipple;
    private View liveView;


    private UserInfoFragment profileFragment;
    private SweetCircleFragment2 dynamicFragment;
    public List<LazyFragment> fragments;

    private AnimationDrawable playAnimation;
    private MediaPlayer mediaPlayer;
    /**
     * True only between a pause in playVoice and the next resume or completion; it selects the
     * resume branch instead of a fresh load.
     */
    boolean voicePaused;
    /**
     * Holds chronometer base minus the current elapsed time at pause, which is a negative number
     * of milliseconds already played.
     */
    private long voicePausedOffset;

    @Override
    protected void initImmbar() {
        // The group app variant makes the status bar transparent over the title menu; the other
        // variants use the base class's bar setup.
        if (!LoginManager.getInstance().isGroupAppVariant()) {
            super.initImmbar();
        } else {
            transBarWith(R.id.activity_userinfo_title_menu);
        }
    }

    /**
     * Creates the player lazily and wires its listeners once. Preparation restarts the chronometer
     * from zero and starts playback and the animation. Completion resets the pause flag and icon,
     * then releases the player.
     */
    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(mp -> {
                AppLogger.getInstance().log("onPrepared");
                voiceShowTimer.setBase(SystemClock.elapsedRealtime());
                voiceShowTimer.start();
                voiceShowPlayIcon.setImageResource(R.drawable.userinfo_voice_show_stop);
                // Starts the field instance, which is the same object as mp because the listener
                // is attached to it.
                mediaPlayer.start();
                startPlayAnimation();
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                AppLogger.getInstance().log("onCompletion");
                voicePaused = false;
                voiceShowTimer.stop();
                voiceShowPlayIcon.setImageResource(R.drawable.userinfo_voice_show_play);
                // releaseMediaPlayer also nulls the field, so the next tap goes through
                // initMediaPlayer and builds a fresh player.
                releaseMediaPlayer();
                stopPlayAnimation();
            });
            mediaPlayer.setOnErrorListener(new FashionUserInfoErrorListener(this));
        }
    }

    public void initView() {
        titleMenu = findViewById(R.id.activity_userinfo_title_menu);
        titleText = (TextView) findViewById(R.id.activity_userinfo_title_text);
        backButton = findViewById(R.id.activity_userinfo_back_btn);
        backIcon = (ImageView) findViewById(R.id.activity_userinfo_back_icon);
        moreButton = findViewById(R.id.activity_userinfo_more_btn);
        moreIcon = (ImageView) findViewById(R.id.activity_userinfo_more_icon);
        editButton = findViewById(R.id.activity_userinfo_edit_btn);
        editIcon = (ImageView) findViewById(R.id.activity_userinfo_edit_icon);
        appbarLayout = (AppBarLayout) findViewById(R.id.appbarLayout);
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        editButton.setOnClickListener(this);

        photoViewPager = (ViewPager) findViewById(R.id.activity_userinfo_viewpager);
        photoAdapter = new PhotoPagerAdapter();
        photos = new ArrayList<>();
        // Lets the face passed by the caller appear before the network response. The type 0
        // matches the index-based types that fillUserInfo assigns.
        if (!TextUtils.isEmpty(webAppface)) {
            ToUserRoomInfoResponse.Photos tempItem = new ToUserRoomInfoResponse.Photos();
            tempItem.setImg_url(webAppface);
            tempItem.setType(0);
            photos.add(tempItem);
        }
        photoViewPager.setAdapter(photoAdapter);
        photoViewPager.addOnPageChangeListener(this);
        photoViewPager.setCurrentItem(0);

        pictureNumText = (TextView) findViewById(R.id.activity_userinfo_picture_num);
        authPlayImg = (ImageView) findViewById(R.id.activity_userinfo_auth_play_img);
        followButton = findViewById(R.id.activity_userinfo_follow_btn);
        followButton.setOnClickListener(this);
        liveView = findViewById(R.id.activity_userinfo_live);
        liveRipple = (RippleBackground) findViewById(R.id.activity_userinfo_live_ripple);
        liveView.setOnClickListener(this);

        nicknameText = (TextView) findViewById(R.id.activity_userinfo_nickname);

        ageText = (TextView) findViewById(R.id.activity_userinfo_age);
        levelText = (TextView) findViewById(R.id.activity_userinfo_level);

        honorLayout = (LinearLayout) findViewById(R.id.activity_userinfo_honor);
        distanceText = (TextView) findViewById(R.id.activity_userinfo_distance);
        timeText = (TextView) findViewById(R.id.activity_userinfo_time);

        voiceShowLayout = findViewById(R.id.activity_userinfo_voice_show_layout);
        voiceShowLayout.setOnClickListener(this);
        voiceShowPlayIcon = (ImageView) findViewById(R.id.activity_userinfo_voice_show_play);
        voiceShowTimer = (Chronometer) findViewById(R.id.activity_userinfo_voice_show_length);
        voiceShowPlayAnim = findViewById(R.id.activity_userinfo_voice_show_play_anim);
        // Stays hidden until fillUserInfo finds a voice intro with a URL and a positive duration.
        voiceShowLayout.setVisibility(View.GONE);

        sameHobbyLayout = findViewById(R.id.activity_userinfo_same_hobby_item);
        sameHobbyTitle = (TextView) findViewById(R.id.activity_userinfo_same_hobby_title);
        sameHobbyIconLayout = (FlowLayout) findViewById(R.id.activity_userinfo_same_hobby_icon_layout);

        bottomMenu = findViewById(R.id.activity_userinfo_bottom_menu);
        toImButton = findViewById(R.id.activity_userinfo_to_im);
        toImAvButton = findViewById(R.id.activity_userinfo_to_im_av);
        toImAvIcon = (ImageView) findViewById(R.id.activity_userinfo_to_im_av_icon);
        toImAvText = (TextView) findViewById(R.id.activity_userinfo_to_im_av_text);
        toImButton.setOnClickListener(this);
        toImAvButton.setOnClickListener(this);

        sweetCirclePublicButton = findViewById(R.id.sweet_circle_public_btn);
        appbarLayout.addOnOffsetChangedListener(new FashionUserInfoAppBarListener(this));

        // Reads "hide_audio_and_video_calls" from the "file_settings" preferences, defaulting to
        // false. A true value removes the audio/video call button, whatever fillUserInfo later
        // writes into it.
        boolean hideAvCallsEntry = ((Boolean) SpUtils.getInstance(this, "file_settings")
                .get("hide_audio_and_video_calls", Boolean.valueOf(false))).booleanValue();
        toImAvButton.setVisibility(hideAvCallsEntry ? View.GONE : View.VISIBLE);
    }

    /**
     * Acts as a toggle. If audio is playing it pauses. If it was paused and the player still
     * exists it resumes. Otherwise it loads the URL from scratch. A null or empty URL with nothing
     * paused does nothing.
     */
    private void playVoice(String url) {
        AppLogger.getInstance().log("playVoiceURL:" + url);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            voicePaused = true;
            mediaPlayer.pause();
            stopPlayAnimation();
            // Example: base 10000, now 13500, so the offset is -3500. On resume at now 20000, the
            // base becomes 16500 and the chronometer continues from 3.5 s instead of counting the
            // paused time.
            voicePausedOffset = voiceShowTimer.getBase() - SystemClock.elapsedRealtime();
            voiceShowTimer.stop();
            voiceShowPlayIcon.setImageResource(R.drawable.userinfo_voice_show_play);
        } else {
            // The resume path ignores url, so it continues the clip that was already prepared.
            if (voicePaused && mediaPlayer != null) {
                mediaPlayer.start();
                startPlayAnimation();
                voiceShowTimer.setBase(voicePausedOffset + SystemClock.elapsedRealtime());
                voiceShowTimer.start();
                voiceShowPlayIcon.setImageResource(R.drawable.userinfo_voice_show_stop);
                return;
            }
            if (!TextUtils.isEmpty(url)) {
                voicePaused = false;
                try {
                    initMediaPlayer();
                    // reset puts a reused player back into the Idle state, which MediaPlayer
                    // requires before setDataSource.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(url);
                    // Preparation is asynchronous. Playback, the timer and the animation start in
                    // the onPrepared listener, not here.
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    CommonUtils.showToastMessage("播放错误：" + e.getMessage());
                    AppLogger.getInstance().log(e);
                }
            }
        }
    }

    private void startPlayAnimation() {
        // Re-reads the background on every start. A null background is skipped; a background that
        // is not an AnimationDrawable fails the cast.
        playAnimation = (AnimationDrawable) voiceShowPlayAnim.getBackground();
        if (playAnimation != null) {
            playAnimation.start();
        }
    }

    /**
     * Only stops an animation that exists and is running, so it is harmless after completion or
     * before any playback.
     */
    final void stopPlayAnimation() {
        if (playAnimation != null && playAnimation.isRunning()) {
            playAnimation.stop();
        }
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // The field is nulled even when it was already null, so later isPlaying checks in
        // playVoice see no player.
        mediaPlayer = null;
    }

    /**
     * Hides the follow button and bottom menu until data arrives. When userId equals the value
     * from SessionState getSex(), it shows edit and publish controls and a "0m" distance;
     * otherwise it shows the more button and hides publish.
     */
    private void initData() {
        followButton.setVisibility(View.GONE);
        bottomMenu.setVisibility(View.GONE);

        if (userId == SessionState.getInstance().getSex()) {
            moreButton.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);

            distanceText.setText("0m");
            sweetCirclePublicButton.setVisibility(View.VISIBLE);
            sweetCirclePublicButton.setOnClickListener(this);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
            sweetCirclePublicButton.setVisibility(View.GONE);
        }
    }

    private void setLiveVisible(boolean isVisible) {
        if (isVisible) {
            liveView.setVisibility(View.VISIBLE);
            liveRipple.startRippleAnimation();
        } else {
            liveView.setVisibility(View.GONE);
            liveRipple.stopRippleAnimation();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_fashion);
        // Defaults to 0 when the extra is missing. onClick does not send a follow request for ids
        // that are not positive.
        userId = getIntent().getIntExtra("touid", 0);
        webAppface = getIntent().getStringExtra("webappface");
        initView();
        initData();
        loadUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The animation is stopped before the base teardown, and the player is released after it
        // so no prepared or completion callback keeps a live player.
        stopPlayAnimation();
        super.onDestroy();
        releaseMediaPlayer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. Request code 2 comes from the album editor; 101
        // updates one dynamic by position (default -1) and the "msg" id. Any other code expects a
        // serialized "new_dynamic" to prepend.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                photos.clear();
                // Clearing webAppface means the next fillUserInfo keeps every server photo instead
                // of dropping the first one.
                webAppface = null;
                photoAdapter.notifyDataSetChanged();
                // Re-fetches the profile; notifyDataSetChanged above has already emptied the pager
                // because the adapter returns POSITION_NONE.
                loadUserInfo();
            } else if (requestCode == 101) {
                String dynamic_id = data.getStringExtra("msg");
                int position = data.getIntExtra("position", -1);
                if (dynamicFragment != null) {
                    dynamicFragment.updateItem(position, dynamic_id);
                }
            } else {
                if (data != null) {
                    SweetCircleDynamic sweetCircleDynamic = (SweetCircleDynamic) data.getSerializableExtra("new_dynamic");
                    if (dynamicFragment != null) {
                        dynamicFragment.addDynamic(sweetCircleDynamic);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_userinfo_back_btn:
                finish();
                break;
            case R.id.activity_userinfo_edit_btn:
                // Request code 2 here is the code onActivityResult uses to reload the photos.
                Intent intent = new Intent(this, EditUserAlbumActivity.class);
                intent.putExtra("from", "userinfo");
                startActivityForResult(intent, 2);
                break;
            case R.id.activity_userinfo_more_btn:
                Intent setIntent = new Intent(this, MsgChatSettingActivity.class);
                // The account is the numeric id as a string. The nickname is added only once
                // profile data has loaded.
                setIntent.putExtra("account", userId + "");
                if (userRoom != null) {
                    setIntent.putExtra("nickname", userRoom.getNickname());
                }
                startActivity(setIntent);
                break;
            case R.id.activity_userinfo_follow_btn:
                if (userId > 0) {
                    requestFollow();
                }
                break;
            case R.id.activity_userinfo_voice_show_layout:
                if (userRoom != null && userRoom.getVoiceintro() != null) {
                    playVoice(userRoom.getVoiceintro().getUrl());
                }
                break;
            case R.id.activity_userinfo_live:
                if (userRoom != null) {
                    // Builds the room entry from the profile fields. The face URL is used both as
                    // the avatar and as the room background, and a WeakReference to this activity
                    // is handed to the router.
                    HallMasterData data = new HallMasterData();
                    data.setPull_stream(userRoom.getPullStream());
                    data.setRoomid(userRoom.getUid());
                    data.setAppface(userRoom.getAppface());
                    data.setRoombg(userRoom.getAppface());
                    data.setNumid(userRoom.getNumid());
                    data.setNickname(userRoom.getNickname());
                    data.setChatRoomid(userRoom.getChatRoomid());
                    DeepLinkRouter.openRoomPlayer(new WeakReference<Context>(this), data, false);
                }
                break;
            case R.id.activity_userinfo_to_im:
                if (userRoom != null) {
                    // Text chat needs loaded data for the nickname; taps before the response do
                    // nothing.
                    SessionLauncher.startP2PChat(this, userId + "", null, userRoom.getNickname());
                }
                break;
            case R.id.activity_userinfo_to_im_av:
                if (userRoom != null) {
                    // Passes AVChatType.VIDEO to the chat launcher.
                    SessionLauncher.startChatWithType(this, userId + "", null, userRoom.getNickname(), AVChatType.VIDEO);
                }
                break;
            case R.id.sweet_circle_public_btn:
                // The publish button first asks for real-name verification info;
                // VerifyInfoCallback handles the result.
                requestVerifyInfo();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The counter is one-based. For example, position 2 with five photos shows "3/5".
        pictureNumText.setText((position + 1) + "/" + photos.size());
        // The verification-video icon is tied to the first photo only, and it reappears there only
        // if the profile has such a video.
        if (position > 0) {
            authPlayImg.setVisibility(View.GONE);
        } else {
            if (hasVerifyVideo) {
                authPlayImg.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Reads the outer photos list on every call, so changes to that list take effect after
     * notifyDataSetChanged.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView test = new ImageView(FashionUserInfoActivity.this);

            ImageLoader.with(FashionUserInfoActivity.this)
                    .load(photos.get(position % photos.size()).getImg_url())
                    .placeholder(R.color.white)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(test);
            test.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The page view is both added to the container and returned as its key, which
            // isViewFromObject matches by identity.
            container.addView(test);
            return test;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object != null && object instanceof ImageView) {
                container.removeView((ImageView) object);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager discard and recreate every page on
            // notifyDataSetChanged. This is needed because the photos list is cleared and refilled
            // rather than edited in place.
            return POSITION_NONE;
        }
    }

    /**
     * Set before posting the verification request; while it stays true, further taps on publish
     * return early.
     */
    boolean requesting = false;

    // 请求实名认证信息
    private void requestVerifyInfo() {
        if (requesting) {
            return;
        }
        requesting = true;
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/account/verifyInfo_v2"), new RequestParams(params), new VerifyInfoCallback(this, RealNameResponse.class));
    }

    // 获取用户信息
    public void loadUserInfo() {
        // Starts from the shared login parameters and adds the profile owner's id as "touid".
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("touid", userId + "");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/v1-1/user/space"), new RequestParams(params), new UserSpaceCallback(this, ToUserRoomInfoResponse.class));
    }

    public void requestFollow() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        // Sends the followed user's id as "follow_uid"; FashionUserInfoFollowCallback handles the
        // response.
        params.put("follow_uid", userId + "");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/fans/follow"), new RequestParams(params), new FashionUserInfoFollowCallback(this, ToUserRoomInfoResponse.class));
    }

    /**
     * Renders the whole screen from userRoom and returns without changes while userRoom is null.
     * It appends to photos, so the list must be empty or hold only the web face before each call.
     */
    final void fillUserInfo() {
        if (userRoom == null) {
            return;
        }

        List<ToUserRoomInfoResponse.Photos> tempPhotos = userRoom.getPhoto();
        if (tempPhotos != null && tempPhotos.size() > 0) {
            if (!TextUtils.isEmpty(webAppface)) {
                // This removes from the list returned by userRoom.getPhoto() itself. For example,
                // with a web face and three server photos, photos ends as the web face plus server
                // photos two and three.
                tempPhotos.remove(0);
            }
            for (int i = 0; i < tempPhotos.size(); i++) {
                // After any removal, each photo's type is renumbered to its index in the server
                // list.
                tempPhotos.get(i).setType(i);
            }
        } else {
            // With no server photos, the profile face is used as the only image, but only when no
            // web face is already in photos.
            tempPhotos = new ArrayList<>();
            if (TextUtils.isEmpty(webAppface)) {
                String  appface = userRoom.getAppface();
                ToUserRoomInfoResponse.Photos tempItem = new ToUserRoomInfoResponse.Photos();
                tempItem.setImg_url(appface);
                tempItem.setType(0);
                tempPhotos.add(tempItem);
            }
        }
        photos.addAll(tempPhotos);
        // Resets the counter to the first page because the pager content was just replaced.
        pictureNumText.setText("1/" + photos.size());
        photoAdapter.notifyDataSetChanged();

        titleText.setText(userRoom.getNickname());
        nicknameText.setText(userRoom.getNickname());
        if (userRoom.getHonor() != null && !TextUtils.isEmpty(userRoom.getHonor().getColor())) {
            // Uses the honor's color for the nickname when one is given. Color.parseColor throws
            // IllegalArgumentException if the string is not a valid color.
            nicknameText.setTextColor(Color.parseColor(userRoom.getHonor().getColor()));
        } else {
            nicknameText.setTextColor(getResources().getColor(R.color.black_light_333333));
        }
        CommonUtils.setBadge(levelText, userRoom.getSex(), userRoom.getWealthLevel(), userRoom.getCharmLevel());
        CommonUtils.setSexBadge(ageText, userRoom.getSex(), userRoom.getAge());

        if (userRoom.getHonor() != null && userRoom.getHonor().getU() != null && userRoom.getHonor().getU().size() > 0) {
            honorLayout.setVisibility(View.VISIBLE);
            honorLayout.removeAllViews();
            for (HonorRoom honorItem : userRoom.getHonor().getU()) {
                // Each honor icon is half of getWidth() in dp wide and 15dp tall, with an 8dp gap.
                // For example, a width of 60 gives a 30dp by 15dp icon.
                LinearLayout.LayoutParams honorItemParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(honorItem.getWidth() / 2), ScreenUtil.dip2px(15.0F));
                honorItemParams.rightMargin = ScreenUtil.dip2px(8.0F);
                ImageView honorItemIcon = new ImageView(this);
                honorItemIcon.setLayoutParams(honorItemParams);
                honorItemIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.with(FashionUserInfoActivity.this).load(DomainConfig.buildHonorImageUrl("user", honorItem.getHid())).into(honorItemIcon);
                honorLayout.addView(honorItemIcon);
            }
        } else {
            honorLayout.setVisibility(View.GONE);
        }

        // Uses the same getSex() comparison as initData, which shows "0m" instead of the server
        // location.
        if (userId == SessionState.getInstance().getSex()) {
            distanceText.setText("0m");
        } else {
            distanceText.setText(userRoom.getLocation());
        }

        // When invisible is 0, a formatted time of five or more characters is shown minus its last
        // two characters in gray; for example, a 7-character string shows its first five. Shorter
        // results show the green online label. A non-zero invisible value shows the red
        // unknown-status label.
        String activeTime = CommonUtils.formatActiveTime(userRoom.getBeforeSecond());
        if (userRoom.getInvisible() == 0) {
            if (activeTime.length() >= 5) {
                timeText.setText(activeTime.substring(0, activeTime.length() - 2));
                timeText.setTextColor(getResources().getColor(R.color.gray_99));
            } else {
                timeText.setTextColor(getResources().getColor(R.color.color_07da66));
                timeText.setText("在线");
            }
        } else {
            timeText.setTextColor(getResources().getColor(R.color.red));
            timeText.setText("未知状态");
        }

        // host follow user
        if (userRoom.getIsFollow() == 0 && SessionState.getInstance().getSex() != userId) {
            followButton.setVisibility(View.VISIBLE);
        } else {
            followButton.setVisibility(View.GONE);
        }

        // Only the value 1 counts as live and starts the ripple; any other value hides the entry
        // and stops it.
        if (userRoom.getIsLive() == 1) {
            setLiveVisible(true);
        } else {
            setLiveVisible(false);
        }

        // show voice show info
        if (userRoom.getVoiceintro() != null && !TextUtils.isEmpty(userRoom.getVoiceintro().getUrl()) && userRoom.getVoiceintro().getDuration() > 0) {
            voiceShowLayout.setVisibility(View.VISIBLE);
            // Sets the base back by the duration so the idle chronometer reads the clip length,
            // taken as milliseconds. For example, 15000 shows 00:15 until play restarts it from
            // zero.
            voiceShowTimer.setBase(SystemClock.elapsedRealtime() - userRoom.getVoiceintro().getDuration());
        } else {
            voiceShowLayout.setVisibility(View.GONE);
        }

        // show same hobby list
        if (userId != SessionState.getInstance().getSex() && userRoom.getSame_hobby() != null && userRoom.getSame_hobby().size() > 0) {
            sameHobbyLayout.setVisibility(View.VISIBLE);
            sameHobbyIconLayout.removeAllViews();

            int skillSize = userRoom.getSame_hobby().size();

            int[] testArray = {getResources().getColor(R.color.color_ff778b), getResources().getColor(R.color.color_6dd3ce), getResources().getColor(R.color.color_c9a0e9)};
            for (int i = 0; i < skillSize; i++) {
                // Each tag draws a random color from the three-entry array, so colors can change
                // between loads.
                int m = new Random().nextInt(testArray.length);

                CornerTextView iconItem = (CornerTextView) getLayoutInflater().inflate(R.layout.skill_textview, sameHobbyIconLayout, false);
                iconItem.setCornerType(1).setCornerRadius(ScreenUtil.dip2px(3.0F)).setCornerColor(testArray[m]);
                iconItem.setText(userRoom.getSame_hobby().get(i));
                sameHobbyIconLayout.addView(iconItem);
            }

            sameHobbyTitle.setText("你和Ta有" + skillSize + "个共同爱好");
        } else {
            sameHobbyLayout.setVisibility(View.GONE);
        }

        //验证视频播放view
        if (!TextUtils.isEmpty(userRoom.getVerfy_video())) {
            hasVerifyVideo = true;
            authPlayImg.setVisibility(View.VISIBLE);
            authPlayImg.setOnClickListener(view -> {
                // While in a live room, a confirmation dialog appears first. Confirming leaves the
                // room before opening the player; cancelling only dismisses the dialog.
                if (RoomSession.getInstance().isInRoom()) {
                    CustomAlertDialog dialog = new CustomAlertDialog(this);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.addTextContent("查看视频将切断直播，是否继续");
                    dialog.setPositiveButton(getResources().getString(R.string.btn_ok), v -> {
                        RoomSession.getInstance().leaveRoom(FashionUserInfoActivity.this);
                        Intent intent = new Intent(FashionUserInfoActivity.this, VideoAuthPlayActivity.class);
                        intent.putExtra("path", userRoom.getVerfy_video());
                        startActivity(intent);
                        dialog.dismiss();
                    });
                    dialog.setNegativeButton(getResources().getString(R.string.btn_cancel), v -> dialog.dismiss());
                    dialog.show();
                } else {
                    Intent intent = new Intent(this, VideoAuthPlayActivity.class);
                    intent.putExtra("path", userRoom.getVerfy_video());
                    startActivity(intent);
                }
            });
        } else {
            hasVerifyVideo = false;
            authPlayImg.setVisibility(View.GONE);
        }

        // show bottom menu
        if (userId != SessionState.getInstance().getSex()) {
            bottomMenu.setVisibility(View.VISIBLE);
            if (userRoom.getRealtime_status() == 1) {
                if (!TextUtils.isEmpty(userRoom.getVideo_price_msg())) {
                    toImAvText.setText("视频聊" + "  " + userRoom.getVideo_price_msg());
                } else {
                    toImAvText.setText("视频聊");
                }
                toImAvIcon.setImageResource(R.drawable.userinfo_p2p_video_icon);
            } else if (userRoom.getRealtime_status() == 2) {
                if (!TextUtils.isEmpty(userRoom.getVideo_price_msg())) {
                    toImAvText.setText("语音聊" + "  " + userRoom.getVideo_price_msg());
                } else {
                    toImAvText.setText("语音聊");
                }
                toImAvIcon.setImageResource(R.drawable.userinfo_p2p_audio_icon);
            } else if (userRoom.getRealtime_status() == 3) {
                toImAvText.setText(userRoom.getVideo_price_msg());
                toImAvIcon.setImageResource(R.drawable.userinfo_p2p_gray_icon);
                toImAvButton.setBackgroundResource(R.drawable.userinfo_p2p_gray_bg);
            }
        }

        // Takes the first photo after the merge, which is the web face when one was passed; it
        // becomes the avatar for the profile fragment.
        String appface = null;
        if (photos != null && photos.size() > 0) {
            appface = photos.get(0).getImg_url();
        }

        // init bottom tabs
        initBottomTabs(appface, userRoom.getIsfriend(), userRoom.getIsfeed());
    }

    /**
     * loadingBottomTabs makes this build the tabs only once. A later fillUserInfo, such as the
     * reload after an album edit, keeps the existing fragments and the userRoom they were created
     * with.
     */
    final synchronized void initBottomTabs(String appface, int isFriend, int isFeed) {
        if (loadingBottomTabs) return;
        loadingBottomTabs = true;
        fragments = new ArrayList<>();
        profileFragment = UserInfoFragment.newInstance(userId + "", userRoom, appface);
        dynamicFragment = SweetCircleFragment2.newInstance(userId + "", isFriend, isFeed);
        fragments.add(profileFragment);
        fragments.add(dynamicFragment);
        ViewPager bottomViewPager = (ViewPager) findViewById(R.id.activity_userinfo_bottom_viewpager);
        bottomViewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager()));
        SlidingTabLayout bottomTabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        // tabTitles is declared further down, but it is initialized when the instance is
        // constructed, so it is filled here.
        bottomTabLayout.setViewPager(bottomViewPager, tabTitles);
        int currentIndex = 0;
        // Another user's profile opens on the dynamics tab only when isFriend and isFeed are both
        // 1; the viewer's own profile always opens on dynamics.
        if (userId != SessionState.getInstance().getSex()) {
            if (isFriend == 1 && isFeed == 1) {
                currentIndex = 1;
            } else {
                currentIndex = 0;
            }
        } else {
            currentIndex = 1;
        }
        bottomViewPager.setCurrentItem(currentIndex);
    }

    /**
     * Serves the fragments list built in initBottomTabs; it has two entries, matching the two
     * tabTitles.
     */
    private class TabFragmentAdapter extends FragmentPagerAdapter {
        public TabFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * Indexed by page position in getPageTitle, so its length has to stay equal to the number of
     * fragments.
     */
    public String[] tabTitles = new String[]{"资料", "动态"};
    /**
     * Guard read and set by initBottomTabs; nothing in this class resets it.
     */
    boolean loadingBottomTabs = false;
}
