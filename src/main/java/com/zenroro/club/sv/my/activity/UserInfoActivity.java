/*
 * Shows a user's profile screen: a swipeable photo header, name, badges, honors, distance, online
 * state, a voice intro player, shared hobbies, chat buttons and two fragment tabs (profile and
 * feed). onCreate reads the target uid and an optional face URL from the intent, wires the views,
 * switches between own-profile and other-profile controls, then posts the profile request.
 * bindUserInfo renders everything from the userRoom field and ends by building the tabs through
 * setupTabs and setupIndicator. The photos list is shared by the photo pager adapter, the page
 * counter and bindUserInfo. mediaPlayer, voicePaused, voicePauseOffset and the Chronometer
 * together hold the voice player's pause and resume state.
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
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.CornerTextView;
import com.zenroro.club.sv.base.ui.view.RippleBackground;
import com.zenroro.club.sv.base.ui.view.viewpager.headerviewpager.BaseHeaderViewPagerFragment;
import com.zenroro.club.sv.base.ui.view.viewpager.headerviewpager.HeaderViewPager;
import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.bean.HonorRoom;
import com.zenroro.club.sv.bean.http.RealNameResponse;
import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.zenroro.club.sv.msg.activity.MsgChatSettingActivity;
import com.zenroro.club.sv.my.view.FlowLayout;
import com.zenroro.club.sv.userinfo.SweetCircleFragment;
import com.zenroro.club.sv.userinfo.UserInfoFragment2;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Acts as its own click listener and as the page listener for the photo pager, so onClick
 * dispatches on view id and onPageSelected only follows the photo header.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
   /**
    * Is 0 when the "touid" extra is absent; compared with the session uid throughout to choose
    * own-profile or other-profile behaviour.
    */
   private int targetUid;
   /**
    * When non-empty it is shown at once as the first photo, and bindUserInfo then drops the
    * server's first photo so that image is not shown twice.
    */
   private String webAppface;
   HeaderViewPager headerViewPager;
   private UserInfoFragment2 userInfoFragment;
   private SweetCircleFragment dynamicFragment;
   private View titleMenu;
   private TextView titleText;
   private View backBtn;
   private ImageView backIcon;
   private View moreBtn;
   private ImageView moreIcon;
   private View editBtn;
   private ImageView editIcon;
   private ViewPager photoPager;
   private ImageView authPlayImg;
   private TextView photoNum;
   View followBtn;
   private LinearLayout honorLayout;
   private View liveView;
   private RippleBackground liveRipple;
   private TextView nicknameView;
   private TextView ageView;
   private TextView levelView;
   private TextView distanceView;
   private TextView timeView;
   private View voiceShowLayout;
   ImageView voicePlayIcon;
   Chronometer voiceLengthTimer;
   private View voicePlayAnimView;
   private AnimationDrawable voiceAnimation;
   /**
    * True only after a pause in playVoice, so the next tap resumes the existing player instead of
    * loading the URL again.
    */
   boolean voicePaused;
   /**
    * Chronometer base minus elapsedRealtime, taken at the moment of pausing; adding it back to the
    * current time on resume keeps the shown time where it stopped.
    */
   private long voicePauseOffset;
   /**
    * Null until the profile reply arrives; most click handlers check it and do nothing until then.
    */
   ToUserRoomInfoResponse.ToUserRoom userRoom;
   MediaPlayer mediaPlayer;
   private View sameHobbyLayout;
   private TextView sameHobbyTitle;
   private FlowLayout sameHobbyFlow;
   private View bottomMenu;
   private View toImView;
   private View toImAvView;
   private ImageView toImAvIcon;
   private TextView toImAvText;
   /**
    * Backs PhotoPagerAdapter and the "n/total" counter; initView may seed it with webAppface and
    * bindUserInfo appends the server photos to it.
    */
   private List<ToUserRoomInfoResponse.Photos> photos;
   private PhotoPagerAdapter photoAdapter;
   /**
    * Lets onPageSelected bring the verify-video play icon back when the user swipes back to the
    * first photo.
    */
   private boolean hasVerifyVideo = false;
   /**
    * Set before the request goes out, so repeated taps on the publish button send only one request
    * while it stays true.
    */
   boolean verifyRequested = false;
   private View sweetCirclePublishBtn;

   /**
    * Replaced by each setupTabs call; FragmentTabAdapter reads this field on every call, so the
    * adapter always sees the latest list.
    */
   public List<BaseHeaderViewPagerFragment> tabFragments;
   // Bumped by each setupTabs call so every rebuilt adapter uses its own fragment tags.
   private int tabGeneration = -1;
   /**
    * Indexed by tab position, so the order must match tabFragments: profile first, feed second.
    */
   public String[] tabTitles = new String[]{"资料", "动态"};

   @Override
   public void onPageScrollStateChanged(int i) {
   }

   @Override
   public void onPageScrolled(int i, float v, int i1) {
   }

   @Override
   public void onPageSelected(int i) {
      // The counter is 1-based: page index 2 of 5 photos shows "3/5".
      this.photoNum.setText(i + 1 + "/" + this.photos.size());
      // The verify-video play icon belongs only over the first photo.
      if (i > 0) {
         this.authPlayImg.setVisibility(View.GONE);
      } else if (this.hasVerifyVideo) {
         this.authPlayImg.setVisibility(View.VISIBLE);
      }

   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Cancelled results change nothing.
      if (resultCode == RESULT_OK) {
         String jsonStr;
         int position;
         // Request code 2 is the album editor opened from the edit button; clearing photos and
         // webAppface makes the reload rebuild the header from the server list alone, without a
         // seeded face.
         if (requestCode == 2) {
            this.photos.clear();
            this.webAppface = null;
            this.photoAdapter.notifyDataSetChanged();
            this.loadUserInfo();
         } else if (requestCode == 101) {
            // The updated feed item arrives as a string extra and is handed to the feed fragment
            // to replace the entry at the given position.
            jsonStr = data.getStringExtra("msg");
            // -1 when the extra is absent; refreshItem receives it as given.
            position = data.getIntExtra("position", -1);
            if (this.dynamicFragment != null) {
               this.dynamicFragment.refreshItem(position, jsonStr);
            }
         } else if (data != null) {
            try {
               SweetCircleDynamic bean = (SweetCircleDynamic)data.getSerializableExtra("new_dynamic");
               if (this.dynamicFragment != null) {
                  this.dynamicFragment.addDynamic(bean);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

   }

   @Override
   public void onClick(View v) {
      Intent intent = null;
      switch(v.getId()) {
      case R.id.activity_userinfo_back_btn:
         this.finish();
         break;
      case R.id.activity_userinfo_edit_btn:
         intent = new Intent(this, EditUserAlbumActivity.class);
         intent.putExtra("from", "userinfo");
         this.startActivityForResult(intent, 2);
         break;
      case R.id.activity_userinfo_follow_btn:
         // A uid of 0 means no target was passed, so no follow request is sent.
         if (this.targetUid > 0) {
            this.requestFollow();
         }
         break;
      case R.id.activity_userinfo_live:
         if (this.userRoom != null) {
            // The room background reuses the face image because the profile reply carries no
            // separate background here.
            HallMasterData info = new HallMasterData();
            info.setPull_stream(this.userRoom.getPullStream());
            info.setRoomid(this.userRoom.getUid());
            info.setAppface(this.userRoom.getAppface());
            info.setRoombg(this.userRoom.getAppface());
            info.setNumid(this.userRoom.getNumid());
            info.setNickname(this.userRoom.getNickname());
            info.setChatRoomid(this.userRoom.getChatRoomid());
            DeepLinkRouter.openRoomPlayer(new WeakReference<Context>(this), info, false);
         }
         break;
      case R.id.activity_userinfo_more_btn:
         intent = new Intent(this, MsgChatSettingActivity.class);
         // The settings screen takes the account as a string, so the int uid is concatenated onto
         // an empty string.
         intent.putExtra("account", "" + this.targetUid);
         if (this.userRoom != null) {
            intent.putExtra("nickname", this.userRoom.getNickname());
         }

         this.startActivity(intent);
         break;
      case R.id.activity_userinfo_to_im:
         // Both chat entries need the nickname from the profile reply, so they do nothing before
         // it loads.
         if (this.userRoom != null) {
            SessionLauncher.startP2PChat(this, "" + this.targetUid, null, this.userRoom.getNickname());
         }
         break;
      case R.id.activity_userinfo_to_im_av:
         if (this.userRoom != null) {
            SessionLauncher.startChatWithType(this, "" + this.targetUid, null, this.userRoom.getNickname(), AVChatType.VIDEO);
         }
         break;
      case R.id.activity_userinfo_voice_show_layout:
         if (this.userRoom != null && this.userRoom.getVoiceintro() != null) {
            this.playVoice(this.userRoom.getVoiceintro().getUrl());
         }
         break;
      case R.id.sweet_circle_public_btn:
         // Only reachable on the user's own profile, because initData attaches this listener only
         // in that case.
         this.requestVerifyInfo();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_userinfo_new);
      // The uid and face URL must be read before initView, which seeds the photo list from
      // webAppface; initView must run before initData, which changes the views it looks up.
      this.targetUid = this.getIntent().getIntExtra("touid", 0);
      this.webAppface = this.getIntent().getStringExtra("webappface");
      this.initView();
      this.initData();
      this.loadUserInfo();
   }

   @Override
   protected void onDestroy() {
      // The animation stops before the player is released, so no frame animation is left running
      // on a destroyed screen.
      this.stopVoiceAnimation();
      super.onDestroy();
      this.releaseMediaPlayer();
   }

   @Override
   protected void onResume() {
      super.onResume();
   }

   /**
    * Serves the two tab fragments from the activity's fields rather than holding its own copy.
    */
   private class FragmentTabAdapter extends FragmentPagerAdapter {
      public FragmentTabAdapter(FragmentManager fm) {
         super(fm);
      }

      @Override
      public int getCount() {
         return UserInfoActivity.this.tabFragments.size();
      }

      @Override
      public Fragment getItem(int position) {
         return UserInfoActivity.this.tabFragments.get(position);
      }

      @Override
      public CharSequence getPageTitle(int position) {
         return UserInfoActivity.this.tabTitles[position];
      }

      @Override
      public long getItemId(int position) {
         // FragmentPagerAdapter builds each fragment tag from this id and reattaches any fragment
         // it finds under that tag. Putting the generation in the high 32 bits keeps the ids of a
         // rebuilt adapter apart from the old ones: generation 1, position 1 gives (1 << 32) + 1 =
         // 4294967297, which never matches generation 0's ids 0 and 1.
         return ((long)UserInfoActivity.this.tabGeneration << 32) + position;
      }
   }

   private class PhotoPagerAdapter extends PagerAdapter {
      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
         // Pages are created only as ImageViews, so anything else is left in place.
         if (object != null && object instanceof ImageView) {
            container.removeView((ImageView)object);
         }

      }

      @Override
      public int getCount() {
         return UserInfoActivity.this.photos.size();
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
         ImageView view = new ImageView(UserInfoActivity.this);
         // Shows a white placeholder until the image loads, centre-crops it, and caches the
         // decoded resource on disk.
         ImageLoader.with(UserInfoActivity.this).load(UserInfoActivity.this.photos.get(position % UserInfoActivity.this.photos.size()).getImg_url()).placeholder(R.color.white).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(view);
         view.setScaleType(ImageView.ScaleType.CENTER_CROP);
         container.addView(view);
         return view;
      }

      // POSITION_NONE, so pages are rebuilt on notifyDataSetChanged
      @Override
      public int getItemPosition(Object object) {
         return -2;
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
         // instantiateItem returns the page view itself as its key, so identity comparison is
         // enough.
         return view == object;
      }
   }

   public void initView() {
      this.titleMenu = this.findViewById(R.id.activity_userinfo_title_menu);
      this.titleText = (TextView)this.findViewById(R.id.activity_userinfo_title_text);
      this.backBtn = this.findViewById(R.id.activity_userinfo_back_btn);
      this.backIcon = (ImageView)this.findViewById(R.id.activity_userinfo_back_icon);
      this.moreBtn = this.findViewById(R.id.activity_userinfo_more_btn);
      this.moreIcon = (ImageView)this.findViewById(R.id.activity_userinfo_more_icon);
      this.editBtn = this.findViewById(R.id.activity_userinfo_edit_btn);
      this.editIcon = (ImageView)this.findViewById(R.id.activity_userinfo_edit_icon);
      this.backBtn.setOnClickListener(this);
      this.moreBtn.setOnClickListener(this);
      this.editBtn.setOnClickListener(this);
      this.photoPager = (ViewPager)this.findViewById(R.id.activity_userinfo_viewpager);
      this.photoAdapter = new PhotoPagerAdapter();
      this.photos = new ArrayList<>();
      // Seeds the header with the face URL from the intent, so a photo shows before the network
      // reply arrives.
      if (!TextUtils.isEmpty(this.webAppface)) {
         ToUserRoomInfoResponse.Photos url = new ToUserRoomInfoResponse.Photos();
         url.setImg_url(this.webAppface);
         url.setType(0);
         this.photos.add(url);
      }

      this.photoPager.setAdapter(this.photoAdapter);
      this.photoPager.addOnPageChangeListener(this);
      this.photoPager.setCurrentItem(0);
      this.photoNum = (TextView)this.findViewById(R.id.activity_userinfo_picture_num);
      this.authPlayImg = (ImageView)this.findViewById(R.id.activity_userinfo_auth_play_img);
      this.followBtn = this.findViewById(R.id.activity_userinfo_follow_btn);
      this.followBtn.setOnClickListener(this);
      this.liveView = this.findViewById(R.id.activity_userinfo_live);
      this.liveRipple = (RippleBackground)this.findViewById(R.id.activity_userinfo_live_ripple);
      this.liveView.setOnClickListener(this);
      this.nicknameView = (TextView)this.findViewById(R.id.activity_userinfo_nickname);
      this.ageView = (TextView)this.findViewById(R.id.activity_userinfo_age);
      this.levelView = (TextView)this.findViewById(R.id.activity_userinfo_level);
      this.honorLayout = (LinearLayout)this.findViewById(R.id.activity_userinfo_honor);
      this.distanceView = (TextView)this.findViewById(R.id.activity_userinfo_distance);
      this.timeView = (TextView)this.findViewById(R.id.activity_userinfo_time);
      this.voiceShowLayout = this.findViewById(R.id.activity_userinfo_voice_show_layout);
      this.voiceShowLayout.setOnClickListener(this);
      this.voicePlayIcon = (ImageView)this.findViewById(R.id.activity_userinfo_voice_show_play);
      this.voiceLengthTimer = (Chronometer)this.findViewById(R.id.activity_userinfo_voice_show_length);
      this.voicePlayAnimView = this.findViewById(R.id.activity_userinfo_voice_show_play_anim);
      // The voice block stays hidden until a usable voice intro arrives.
      this.voiceShowLayout.setVisibility(View.GONE);
      this.sameHobbyLayout = this.findViewById(R.id.activity_userinfo_same_hobby_item);
      this.sameHobbyTitle = (TextView)this.findViewById(R.id.activity_userinfo_same_hobby_title);
      this.sameHobbyFlow = (FlowLayout)this.findViewById(R.id.activity_userinfo_same_hobby_icon_layout);
      this.bottomMenu = this.findViewById(R.id.activity_userinfo_bottom_menu);
      this.toImView = this.findViewById(R.id.activity_userinfo_to_im);
      this.toImAvView = this.findViewById(R.id.activity_userinfo_to_im_av);
      this.toImAvIcon = (ImageView)this.findViewById(R.id.activity_userinfo_to_im_av_icon);
      this.toImAvText = (TextView)this.findViewById(R.id.activity_userinfo_to_im_av_text);
      this.toImView.setOnClickListener(this);
      this.toImAvView.setOnClickListener(this);
      this.headerViewPager = (HeaderViewPager)this.findViewById(R.id.activity_userinfo_parent);
      this.sweetCirclePublishBtn = this.findViewById(R.id.sweet_circle_public_btn);
      // Read from the "file_settings" preferences with false as the default; 8 and 0 are View.GONE
      // and View.VISIBLE.
      boolean hideAudioAndVideoCalls = ((Boolean)SpUtils.getInstance(this, "file_settings").get("hide_audio_and_video_calls", Boolean.valueOf(false))).booleanValue();
      this.toImAvView.setVisibility(hideAudioAndVideoCalls?8:0);
   }

   private void initData() {
      // Follow and bottom menu start hidden; bindUserInfo decides their visibility once the
      // profile data is known.
      this.followBtn.setVisibility(View.GONE);
      this.bottomMenu.setVisibility(View.GONE);
      // On one's own profile the edit button replaces "more", distance is fixed at "0m", and the
      // publish button is enabled.
      if (this.targetUid == SessionState.getInstance().getUid()) {
         this.moreBtn.setVisibility(View.GONE);
         this.editBtn.setVisibility(View.VISIBLE);
         this.distanceView.setText("0m");
         this.sweetCirclePublishBtn.setVisibility(View.VISIBLE);
         this.sweetCirclePublishBtn.setOnClickListener(this);
      } else {
         this.moreBtn.setVisibility(View.VISIBLE);
         this.editBtn.setVisibility(View.GONE);
         this.sweetCirclePublishBtn.setVisibility(View.GONE);
      }

   }

   /**
    * Sends the login params plus touid; UserInfoRoomCallback receives this activity and the
    * response type. The method is also called again after the album editor returns.
    */
   public void loadUserInfo() {
      HashMap params = CommonUtils.getLoginParams();
      params.put("touid", "" + this.targetUid);
      HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/v1-1/user/space"), new RequestParams(params), new UserInfoRoomCallback(this, ToUserRoomInfoResponse.class));
   }

   /**
    * Follows the target uid; only called from onClick when targetUid is above 0.
    */
   public void requestFollow() {
      HashMap params = CommonUtils.getLoginParams();
      params.put("follow_uid", "" + this.targetUid);
      HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/fans/follow"), new RequestParams(params), new UserInfoFollowCallback(this, ToUserRoomInfoResponse.class));
   }

   /**
    * Does nothing while userRoom is null, so it is only useful after the profile reply has been
    * stored.
    */
   final void bindUserInfo() {
      if (this.userRoom != null) {
         List<ToUserRoomInfoResponse.Photos> photos = this.userRoom.getPhoto();
         // Works on the list from the reply itself, so remove(0) and setType change that list.
         // Example: webAppface set and the server sends 4 photos, so the first is dropped, 3 are
         // appended after the seeded one, and the counter reads "1/4".
         if (photos != null && photos.size() > 0) {
            // the first photo is already shown from webAppface
            if (!TextUtils.isEmpty(this.webAppface)) {
               photos.remove(0);
            }

            // Each photo's type is set to its index within the server list, after any first photo
            // has been removed.
            for(int i = 0; i < photos.size(); ++i) {
               photos.get(i).setType(i);
            }
         } else {
            // With no server photos, the reply's face URL is used only when nothing was seeded, so
            // the header ends up with exactly one photo either way.
            photos = new ArrayList<>();
            if (TextUtils.isEmpty(this.webAppface)) {
               String url = this.userRoom.getAppface();
               ToUserRoomInfoResponse.Photos p = new ToUserRoomInfoResponse.Photos();
               p.setImg_url(url);
               p.setType(0);
               photos.add(p);
            }
         }

         this.photos.addAll(photos);
         // Resets the counter to page 1, since the list was just refilled.
         this.photoNum.setText("1/" + this.photos.size());
         this.photoAdapter.notifyDataSetChanged();
         this.titleText.setText(this.userRoom.getNickname());
         this.nicknameView.setText(this.userRoom.getNickname());
         // A non-empty honor colour string overrides the default dark nickname colour.
         if (this.userRoom.getHonor() != null && !TextUtils.isEmpty(this.userRoom.getHonor().getColor())) {
            this.nicknameView.setTextColor(Color.parseColor(this.userRoom.getHonor().getColor()));
         } else {
            this.nicknameView.setTextColor(this.getResources().getColor(R.color.black_light_333333));
         }

         CommonUtils.setBadge(this.levelView, this.userRoom.getSex(), this.userRoom.getWealthLevel(), this.userRoom.getCharmLevel());
         CommonUtils.setSexBadge(this.ageView, this.userRoom.getSex(), this.userRoom.getAge());
         // Honor badges are rebuilt from scratch on each bind: removeAllViews stops repeated binds
         // from stacking duplicates.
         if (this.userRoom.getHonor() != null && this.userRoom.getHonor().getU() != null && this.userRoom.getHonor().getU().size() > 0) {
            this.honorLayout.setVisibility(View.VISIBLE);
            this.honorLayout.removeAllViews();
            Iterator<HonorRoom> honorIterator = this.userRoom.getHonor().getU().iterator();

            while(honorIterator.hasNext()) {
               HonorRoom honor = honorIterator.next();
               // Each badge is half the honor's width in dp by 15 dp high, with 8 dp of spacing to
               // its right.
               LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(honor.getWidth() / 2), ScreenUtil.dip2px(15.0F));
               imgParams.rightMargin = ScreenUtil.dip2px(8.0F);
               ImageView imageView = new ImageView(this);
               imageView.setLayoutParams(imgParams);
               imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
               ImageLoader.with(this).load(DomainConfig.buildHonorImageUrl("user", honor.getHid())).into(imageView);
               this.honorLayout.addView(imageView);
            }
         } else {
            this.honorLayout.setVisibility(View.GONE);
         }

         if (this.targetUid == SessionState.getInstance().getUid()) {
            this.distanceView.setText("0m");
         } else {
            this.distanceView.setText(this.userRoom.getLocation());
         }

         // When the user is not invisible, a formatted time of 5 or more characters loses its last
         // 2 characters and shows in gray; anything shorter counts as online and shows in green. A
         // non-zero invisible flag shows an unknown-status label in red.
         String activeTime = CommonUtils.formatActiveTime(this.userRoom.getBeforeSecond());
         if (this.userRoom.getInvisible() == 0) {
            if (activeTime.length() >= 5) {
               activeTime = activeTime.substring(0, activeTime.length() - 2);
               this.timeView.setText(activeTime);
               this.timeView.setTextColor(this.getResources().getColor(R.color.gray_99));
            } else {
               this.timeView.setTextColor(this.getResources().getColor(R.color.color_07da66));
               this.timeView.setText("在线");
            }
         } else {
            this.timeView.setTextColor(this.getResources().getColor(R.color.red));
            this.timeView.setText("未知状态");
         }

         // Follow is offered only for users not yet followed, and never on one's own profile.
         if (this.userRoom.getIsFollow() == 0 && SessionState.getInstance().getUid() != this.targetUid) {
            this.followBtn.setVisibility(View.VISIBLE);
         } else {
            this.followBtn.setVisibility(View.GONE);
         }

         if (this.userRoom.getIsLive() == 1) {
            this.setLiveVisible(true);
         } else {
            this.setLiveVisible(false);
         }

         // The voice block appears only with a URL and a positive duration. Setting the base that
         // many milliseconds in the past makes the stopped Chronometer read the duration: 15000
         // reads 00:15.
         if (this.userRoom.getVoiceintro() != null && !TextUtils.isEmpty(this.userRoom.getVoiceintro().getUrl()) && this.userRoom.getVoiceintro().getDuration() > 0L) {
            this.voiceShowLayout.setVisibility(View.VISIBLE);
            this.voiceLengthTimer.setBase(SystemClock.elapsedRealtime() - this.userRoom.getVoiceintro().getDuration());
         } else {
            this.voiceShowLayout.setVisibility(View.GONE);
         }

         // Shared hobbies only make sense for another user; each tag gets one of three colours
         // picked at random.
         if (this.targetUid != SessionState.getInstance().getUid() && this.userRoom.getSame_hobby() != null && this.userRoom.getSame_hobby().size() > 0) {
            this.sameHobbyLayout.setVisibility(View.VISIBLE);
            this.sameHobbyFlow.removeAllViews();
            int hobbyCount = this.userRoom.getSame_hobby().size();
            int[] colors = new int[]{this.getResources().getColor(R.color.color_ff778b), this.getResources().getColor(R.color.color_6dd3ce), this.getResources().getColor(R.color.color_c9a0e9)};

            for(int hobbyIndex = 0; hobbyIndex < hobbyCount; ++hobbyIndex) {
               int index = (new Random()).nextInt(colors.length);
               CornerTextView textView = (CornerTextView)this.getLayoutInflater().inflate(R.layout.skill_textview, this.sameHobbyFlow, false);
               textView.setStyle(1).setCornerRadius(ScreenUtil.dip2px(3.0F)).setSolidColor(colors[index]).setText((CharSequence)this.userRoom.getSame_hobby().get(hobbyIndex));
               this.sameHobbyFlow.addView(textView);
            }

            this.sameHobbyTitle.setText("你和Ta有" + hobbyCount + "个共同爱好");
         } else {
            this.sameHobbyLayout.setVisibility(View.GONE);
         }

         // Also stores the flag that onPageSelected needs to restore the play icon on page 0.
         if (!TextUtils.isEmpty(this.userRoom.getVerfy_video())) {
            this.hasVerifyVideo = true;
            this.authPlayImg.setVisibility(View.VISIBLE);
            this.authPlayImg.setOnClickListener(new VideoAuthClickListener(this));
         } else {
            this.hasVerifyVideo = false;
            this.authPlayImg.setVisibility(View.GONE);
         }

         // realtime_status 1 shows a video button and 2 a voice button, each with the price text
         // if any; 3 shows a gray button labelled with the price text alone. Any other value
         // leaves the button as the layout defines it.
         if (this.targetUid != SessionState.getInstance().getUid()) {
            this.bottomMenu.setVisibility(View.VISIBLE);
            if (this.userRoom.getRealtime_status() == 1) {
               if (!TextUtils.isEmpty(this.userRoom.getVideo_price_msg())) {
                  this.toImAvText.setText("视频聊  " + this.userRoom.getVideo_price_msg());
               } else {
                  this.toImAvText.setText("视频聊");
               }

               this.toImAvIcon.setImageResource(R.drawable.userinfo_p2p_video_icon);
               this.toImAvView.setBackgroundResource(R.drawable.userinfo_p2p_video_bg);
            } else if (this.userRoom.getRealtime_status() == 2) {
               if (!TextUtils.isEmpty(this.userRoom.getVideo_price_msg())) {
                  this.toImAvText.setText("语音聊  " + this.userRoom.getVideo_price_msg());
               } else {
                  this.toImAvText.setText("语音聊");
               }

               this.toImAvIcon.setImageResource(R.drawable.userinfo_p2p_audio_icon);
               this.toImAvView.setBackgroundResource(R.drawable.userinfo_p2p_audio_bg);
            } else if (this.userRoom.getRealtime_status() == 3) {
               this.toImAvText.setText(this.userRoom.getVideo_price_msg());
               this.toImAvIcon.setImageResource(R.drawable.userinfo_p2p_gray_icon);
               this.toImAvView.setBackgroundResource(R.drawable.userinfo_p2p_gray_bg);
            }
         }

         // The first header photo, which after the merge above may be the seeded face, goes to the
         // profile fragment; it stays null when the list is empty.
         List<ToUserRoomInfoResponse.Photos> photoList = this.photos;
         String firstPhoto = null;
         if (photoList != null && this.photos.size() > 0) {
            firstPhoto = this.photos.get(0).getImg_url();
         }

         int isFriend = this.userRoom.getIsfriend();
         int isFeed = this.userRoom.getIsfeed();
         this.setupTabs(firstPhoto, isFriend, isFeed);
      }

   }

   /**
    * Builds a new fragment list and adapter each time it is called, bumping tabGeneration first so
    * getItemId gives the new fragments tags the old ones never used.
    */
   final void setupTabs(String appface, int friend, int isFeed) {
      this.tabGeneration++;
      this.tabFragments = new ArrayList<>();
      this.userInfoFragment = UserInfoFragment2.newInstance("" + this.targetUid, this.userRoom, appface);
      this.dynamicFragment = SweetCircleFragment.newInstance("" + this.targetUid, friend, isFeed);
      this.tabFragments.add(this.userInfoFragment);
      this.tabFragments.add(this.dynamicFragment);
      ViewPager viewPager = (ViewPager)this.findViewById(R.id.activity_userinfo_bottom_viewpager);
      viewPager.setAdapter(new FragmentTabAdapter(this.getSupportFragmentManager()));
      // Opens the feed tab (1) on one's own profile, or when friend and isFeed are both 1;
      // otherwise opens the profile tab (0). Example: another user with friend 1 and isFeed 0
      // gives 0.
      int showPos = this.targetUid != SessionState.getInstance().getUid() && (friend != 1 || isFeed != 1) ? 0 : 1;
      // The header pager must be told which fragment scrolls with it, and this has to match the
      // tab that opens first.
      this.headerViewPager.setCurrentScrollableContainer(this.tabFragments.get(showPos));
      viewPager.addOnPageChangeListener(new UserInfoPageChangeListener(this));
      this.headerViewPager.setOnScrollListener((currentScroll, maxScroll) -> {
         // Float division; a progress of 1.0 or more means the header has fully collapsed, so the
         // title bar turns opaque with dark icons, and anything less keeps it transparent with
         // light icons.
         float progress = currentScroll * 1.0F / maxScroll;
         if (progress >= 1.0F) {
            this.titleMenu.setBackgroundColor(this.getResources().getColor(R.color.main_title_bg));
            this.backIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.arrow_right));
            this.titleText.setVisibility(View.VISIBLE);
            this.moreIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.chat_more));
            this.editIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.my_chat_more));
         } else {
            this.titleMenu.setBackgroundColor(this.getResources().getColor(R.color.transparent_background));
            this.backIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.lile_viewpage_back));
            this.titleText.setVisibility(View.GONE);
            this.moreIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.lile_viewpage_icon));
            this.editIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.userinfo_edit));
         }

      });
      // The page is selected after the page listener is added, and the same showPos is passed on
      // so the indicator highlights the matching tab.
      viewPager.setCurrentItem(showPos);
      this.setupIndicator(viewPager, showPos);
   }

   private void setupIndicator(ViewPager viewPager, int showPos) {
      MagicIndicator magicIndicator = (MagicIndicator)this.findViewById(R.id.activity_userinfo_bottom_title);
      magicIndicator.setBackgroundColor(Color.WHITE);
      CommonNavigator commonNavigator = new CommonNavigator(this);
      commonNavigator.setAdapter(new UserInfoTabAdapter(this, viewPager));
      magicIndicator.setNavigator(commonNavigator);
      ViewPagerHelper.bind(magicIndicator, viewPager);
      // ViewPagerHelper.bind only relays later page events, so the first selected tab is pushed to
      // the indicator by hand.
      magicIndicator.onPageSelected(showPos);
   }

   final void startVoiceAnimation() {
      // Reads the frame animation from the view's background each time, and skips it if the view
      // has no background.
      this.voiceAnimation = (AnimationDrawable)this.voicePlayAnimView.getBackground();
      if (this.voiceAnimation != null) {
         this.voiceAnimation.start();
      }

   }

   final void stopVoiceAnimation() {
      // The running check lets this be called safely from pause, completion and onDestroy alike.
      if (this.voiceAnimation != null && this.voiceAnimation.isRunning()) {
         this.voiceAnimation.stop();
      }

   }

   private void setLiveVisible(boolean visible) {
      if (visible) {
         this.liveView.setVisibility(View.VISIBLE);
         // The ripple runs only while the live badge is visible, so it is stopped whenever the
         // badge is hidden.
         this.liveRipple.startRippleAnimation();
      } else {
         this.liveView.setVisibility(View.GONE);
         this.liveRipple.stopRippleAnimation();
      }

   }

   /**
    * A tap toggles between three states: if playing, pause and save the timer offset; if paused,
    * resume from that offset; otherwise load the URL again. In the last case nothing here calls
    * start(), because prepareAsync returns at once and leaves playback to the listeners set in
    * initMediaPlayer.
    */
   private void playVoice(String url) {
      AppLogger.getInstance().log("playVoiceURL:" + url);
      if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
         this.voicePaused = true;
         this.mediaPlayer.pause();
         this.stopVoiceAnimation();
         // Example: the base was set 35 s before now, so the timer reads 00:35 and the offset is
         // -35000; on resume the base becomes now - 35000 and the timer again reads 00:35.
         this.voicePauseOffset = this.voiceLengthTimer.getBase() - SystemClock.elapsedRealtime();
         this.voiceLengthTimer.stop();
         this.voicePlayIcon.setImageResource(R.drawable.userinfo_voice_show_play);
      } else if (this.voicePaused && this.mediaPlayer != null) {
         this.mediaPlayer.start();
         this.startVoiceAnimation();
         this.voiceLengthTimer.setBase(SystemClock.elapsedRealtime() + this.voicePauseOffset);
         this.voiceLengthTimer.start();
         this.voicePlayIcon.setImageResource(R.drawable.userinfo_voice_show_stop);
      } else if (!TextUtils.isEmpty(url)) {
         this.voicePaused = false;

         try {
            this.initMediaPlayer();
            // reset returns a player that has already been used to the idle state, which
            // setDataSource requires.
            this.mediaPlayer.reset();
            this.mediaPlayer.setDataSource(url);
            this.mediaPlayer.prepareAsync();
         } catch (Exception e) {
            // Any failure while loading is shown to the user as a toast and logged, and the player
            // is left in place.
            CommonUtils.showToastMessage("播放错误：" + e.getMessage());
            AppLogger.getInstance().error(e);
         }
      }

   }

   /**
    * Creates the player only once and registers the prepared, completion and error listeners on
    * it, each given this activity.
    */
   private void initMediaPlayer() {
      if (this.mediaPlayer == null) {
         this.mediaPlayer = new MediaPlayer();
         this.mediaPlayer.setOnPreparedListener(new VoicePreparedListener(this));
         this.mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this));
         this.mediaPlayer.setOnErrorListener(new UserInfoMediaErrorListener(this));
      }

   }

   final void releaseMediaPlayer() {
      if (this.mediaPlayer != null) {
         this.mediaPlayer.release();
      }

      // Nulling the field after release means a later playVoice creates a new player instead of
      // touching a released one.
      this.mediaPlayer = null;
   }

   /**
    * Posts only the login params; the real-name reply is handed to UserInfoRealnameCallback with
    * this activity.
    */
   private void requestVerifyInfo() {
      if (!this.verifyRequested) {
         this.verifyRequested = true;
         HashMap<String, String> params = CommonUtils.getLoginParams();
         HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/account/verifyInfo_v2"), new RequestParams(params), new UserInfoRealnameCallback(this, RealNameResponse.class));
      }
   }
}
