/*
 * Binds a ranking list of CouponClass entries for a list view. Positions 0 to 2 use a large layout
 * with a medal icon sized per rank; later positions use a compact layout labelled "NO." with the
 * rank. Each branch reuses a convertView only when its tag holds that branch's holder type, and
 * otherwise inflates its own layout. Both branches fill avatar, name, name colour, level badge,
 * score and honor badges the same way. Each also gives the row's coupon to a click listener that
 * calls openUserPage.
 */
package com.zenroro.club.sv.ranking.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commonLib.glide.ImageLoader;
import com.zenroro.club.sv.bean.CouponHttpResponse;
import com.zenroro.club.sv.bean.HonorRoom;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.widget.dialog.MysteryDialog;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.Iterator;
import java.util.List;

public class CouponAdapter extends BaseAdapter {
   /**
    * Stored as passed, not copied, so later changes to the caller's list appear on the next
    * redraw.
    */
   private List<CouponHttpResponse.CouponClass> coupons;
   private Context context;

   public CouponAdapter(List<CouponHttpResponse.CouponClass> coupons, Context context) {
      this.coupons = coupons;
      this.context = context;
   }

   @Override
   public int getCount() {
      return this.coupons.size();
   }

   @Override
   public Object getItem(int position) {
      return this.coupons.get(position);
   }

   @Override
   public long getItemId(int position) {
      // Ids are positions, so they do not follow an entry when the list changes.
      return (long)position;
   }

   @Override
   @SuppressLint({"NewApi"})
   public View getView(int position, View convertView, ViewGroup parent) {
      CouponHttpResponse.CouponClass coupon = this.coupons.get(position);
      View itemView = convertView;
      // the first three ranks use the large layout
      if(position <= 2) {
         CouponAdapter.FrontViewHolder frontHolder;
         // The tag check keeps a recycled compact row from being bound as a top-three row; on a
         // mismatch a new view is inflated.
         if(convertView != null && convertView.getTag() instanceof CouponAdapter.FrontViewHolder) {
            frontHolder = (CouponAdapter.FrontViewHolder)convertView.getTag();
         } else {
            frontHolder = new CouponAdapter.FrontViewHolder();
            itemView = LayoutInflater.from(this.context).inflate(R.layout.coupon_list_layout, (ViewGroup)null);
            frontHolder.topMenu = (RelativeLayout)itemView.findViewById(R.id.topmenu);
            frontHolder.rankIcon = (ImageView)itemView.findViewById(R.id.leftimgRanking);
            frontHolder.couponImage = (ImageView)itemView.findViewById(R.id.couponimg);
            frontHolder.nameText = (TextView)itemView.findViewById(R.id.usergouponname);
            frontHolder.honorLayout = (LinearLayout)itemView.findViewById(R.id.user_honor_layout);
            frontHolder.levelText = (TextView)itemView.findViewById(R.id.usergouponlevle);
            frontHolder.couponNumberText = (TextView)itemView.findViewById(R.id.usercouponnumber);
            frontHolder.photoLayout = (RelativeLayout)itemView.findViewById(R.id.userinfo_photo_layout);
            frontHolder.vipIcon = (ImageView)itemView.findViewById(R.id.usergouponvip);
            itemView.setTag(frontHolder);
         }

         // The sizes below are raw pixels set on the icon's layout params and shrink with rank:
         // 110 by 140 for rank 1, 100 by 130 for rank 2, 90 by 120 for rank 3.
         RelativeLayout.LayoutParams rankParams = (RelativeLayout.LayoutParams)frontHolder.rankIcon.getLayoutParams();
         if(position == 0) {
            frontHolder.rankIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.rankingnb1));
            rankParams.width = 110;
            rankParams.height = 140;
            frontHolder.rankIcon.setLayoutParams(rankParams);
            frontHolder.photoLayout.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.rankingnb1_bg));
         } else if(position == 1) {
            frontHolder.rankIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.rankingnb2));
            rankParams.width = 100;
            rankParams.height = 130;
            frontHolder.rankIcon.setLayoutParams(rankParams);
            frontHolder.photoLayout.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.rankingnb2_bg));
         } else if(position == 2) {
            frontHolder.rankIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.rankingnb3));
            rankParams.width = 90;
            rankParams.height = 120;
            frontHolder.rankIcon.setLayoutParams(rankParams);
            frontHolder.photoLayout.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.rankingnb3_bg));
         }

         // A new listener is made on each bind, so a recycled view opens the user now bound to it.
         frontHolder.topMenu.setOnClickListener(new CouponClickListener(this, coupon));
         // For an empty url the default avatar is shown. setNickname likewise clears the name when
         // it is empty.
         this.loadAvatar(coupon, frontHolder.couponImage);
         this.setNickname(coupon.getNickname(), frontHolder.nameText);
         // The honor colour must parse with Color.parseColor, for example "#ff5a21"; an
         // unparseable value throws. With no honor or an empty colour, the name falls back to
         // main_text_color, which also resets recycled views.
         if(coupon.getHonor() != null && !TextUtils.isEmpty(coupon.getHonor().getColor())) {
            frontHolder.nameText.setTextColor(Color.parseColor(coupon.getHonor().getColor()));
         } else {
            frontHolder.nameText.setTextColor(this.context.getResources().getColor(R.color.main_text_color));
         }

         // A mystery value of 1 hides the level badge; any other value shows it with the entry's
         // level.
         if(coupon.getMystery() == 1) {
            frontHolder.levelText.setVisibility(View.GONE);
         } else {
            frontHolder.levelText.setVisibility(View.VISIBLE);
            CommonUtils.setLevelBadge(frontHolder.levelText, 1, coupon.getLevel());
         }

         // The score is wrapped in an orange font tag after the fixed label and rendered as HTML.
         frontHolder.couponNumberText.setText(Html.fromHtml("贡献 <font color=\'#ff5a21\'>" + coupon.getSocre() + "</font>"));
         if(coupon.getHonor() != null && coupon.getHonor().getU() != null && coupon.getHonor().getU().size() > 0) {
            frontHolder.honorLayout.setVisibility(View.VISIBLE);
            // Cleared first because a recycled holder may still hold badges from the previous row.
            frontHolder.honorLayout.removeAllViews();
            Iterator iterator = coupon.getHonor().getU().iterator();

            while(iterator.hasNext()) {
               HonorRoom room = (HonorRoom)iterator.next();
               int width = room.getWidth();
               // Badge width is half the room width in dp, using integer division, so a width of
               // 61 gives 30dp. Height is fixed at 15dp, with a 4dp gap after each badge.
               LinearLayout.LayoutParams honorParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px((float)(width / 2)), ScreenUtil.dip2px(15.0F));
               honorParams.rightMargin = ScreenUtil.dip2px(4.0F);
               ImageView honorImage = new ImageView(this.context);
               honorImage.setLayoutParams(honorParams);
               honorImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
               frontHolder.honorLayout.addView(honorImage);
               // A placeholder of 0 means no placeholder image; the url is built from the room's
               // hid.
               ImageLoader.with(this.context).load(DomainConfig.buildHonorImageUrl("user", room.getHid())).placeholder(0).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(honorImage);
            }
         } else {
            frontHolder.honorLayout.setVisibility(View.GONE);
         }
      } else {
         CouponAdapter.BehindViewHolder behindHolder;
         // The same tag check in the other direction: a recycled top-three view is not reused for
         // a compact row.
         if(convertView != null && convertView.getTag() instanceof CouponAdapter.BehindViewHolder) {
            behindHolder = (CouponAdapter.BehindViewHolder)convertView.getTag();
         } else {
            behindHolder = new CouponAdapter.BehindViewHolder();
            itemView = LayoutInflater.from(this.context).inflate(R.layout.coupon_list_behind_layout, (ViewGroup)null);
            behindHolder.menu = (LinearLayout)itemView.findViewById(R.id.fourmenu);
            behindHolder.rankText = (TextView)itemView.findViewById(R.id.rankingnum);
            behindHolder.avatar = (ImageView)itemView.findViewById(R.id.userimg);
            behindHolder.nameText = (TextView)itemView.findViewById(R.id.fourusergouponname);
            behindHolder.honorLayout = (LinearLayout)itemView.findViewById(R.id.four_honor_layout);
            behindHolder.levelText = (TextView)itemView.findViewById(R.id.fourusergouponlevle);
            behindHolder.couponNumberText = (TextView)itemView.findViewById(R.id.fourusercouponnumber);
            behindHolder.vipIcon = (ImageView)itemView.findViewById(R.id.fourusergouponvip);
            itemView.setTag(behindHolder);
         }

         behindHolder.menu.setOnClickListener(new CouponBehindClickListener(this, coupon));
         // Ranks are one-based, so position 3 shows NO.4.
         behindHolder.rankText.setText("NO." + (position + 1));
         this.loadAvatar(coupon, behindHolder.avatar);
         this.setNickname(coupon.getNickname(), behindHolder.nameText);
         if(coupon.getHonor() != null && !TextUtils.isEmpty(coupon.getHonor().getColor())) {
            behindHolder.nameText.setTextColor(Color.parseColor(coupon.getHonor().getColor()));
         } else {
            behindHolder.nameText.setTextColor(this.context.getResources().getColor(R.color.main_text_color));
         }

         if(coupon.getMystery() == 1) {
            behindHolder.levelText.setVisibility(View.GONE);
         } else {
            behindHolder.levelText.setVisibility(View.VISIBLE);
            CommonUtils.setLevelBadge(behindHolder.levelText, 1, coupon.getLevel());
         }

         behindHolder.couponNumberText.setText(Html.fromHtml("贡献 <font color=\'#ff5a21\'>" + coupon.getSocre() + "</font>"));
         if(coupon.getHonor() != null && coupon.getHonor().getU() != null && coupon.getHonor().getU().size() > 0) {
            behindHolder.honorLayout.setVisibility(View.VISIBLE);
            behindHolder.honorLayout.removeAllViews();
            Iterator iterator = coupon.getHonor().getU().iterator();

            while(iterator.hasNext()) {
               HonorRoom room = (HonorRoom)iterator.next();
               int width = room.getWidth();
               LinearLayout.LayoutParams honorParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px((float)(width / 2)), ScreenUtil.dip2px(15.0F));
               honorParams.rightMargin = ScreenUtil.dip2px(4.0F);
               ImageView honorImage = new ImageView(this.context);
               honorImage.setLayoutParams(honorParams);
               honorImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
               behindHolder.honorLayout.addView(honorImage);
               // Unlike the top-three branch, these badge loads use the application context.
               ImageLoader.with(this.context.getApplicationContext()).load(DomainConfig.buildHonorImageUrl("user", room.getHid())).placeholder(0).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(honorImage);
            }
         } else {
            behindHolder.honorLayout.setVisibility(View.GONE);
         }
      }

      return itemView;
   }

   /**
    * Clearing the earlier Glide request on this view before setting the default keeps a slow load
    * for the view's previous row from replacing it.
    */
   private void loadAvatar(CouponHttpResponse.CouponClass coupon, ImageView imageView) {
      String appface = coupon.getAppface();
      if(appface != null && appface.length() > 0) {
         CommonUtils.loadCircleImage(this.context, appface, R.drawable.default_newblogfaceico, imageView);
      } else {
         com.bumptech.glide.Glide.with(this.context).clear(imageView);
         imageView.setImageResource(R.drawable.default_newblogfaceico);
      }

   }

   private void setNickname(String nickname, TextView textView) {
      if(!TextUtils.isEmpty(nickname)) {
         textView.setText(nickname);
      } else {
         textView.setText("");
      }

   }

   /**
    * Shared by both click listeners. A mystery entry only shows MysteryDialog. Otherwise the
    * profile activity is chosen by app variant, the visit is tracked with the uid, and uid and
    * numid go into the intent as touid and numid.
    */
   final void openUserPage(CouponHttpResponse.CouponClass coupon) {
      if(coupon.getMystery() == 1) {
         (new MysteryDialog(this.context)).show();
      } else {
         Intent intent;
         if(LoginManager.getInstance().isGroupAppVariant()) {
            intent = new Intent(this.context, FashionUserInfoActivity.class);
         } else {
            intent = new Intent(this.context, UserInfoActivity.class);
         }

         AnalyticsTracker.getInstance().trackMainPage("ranking", AnalyticsTracker.rankingModule, "" + coupon.getUid());
         intent.putExtra("touid", coupon.getUid());
         intent.putExtra("numid", coupon.getNumid());
         this.context.startActivity(intent);
      }

   }

   /**
    * Views of the compact row layout, stored as the item view's tag.
    */
   class BehindViewHolder {
      LinearLayout menu;
      TextView rankText;
      ImageView avatar;
      TextView nameText;
      LinearLayout honorLayout;
      ImageView vipIcon;
      TextView levelText;
      TextView couponNumberText;
   }

   /**
    * Views of the top-three row layout, stored as the item view's tag; photoLayout gets the rank's
    * background.
    */
   class FrontViewHolder {
      RelativeLayout topMenu;
      ImageView rankIcon;
      ImageView couponImage;
      TextView nameText;
      LinearLayout honorLayout;
      ImageView vipIcon;
      TextView levelText;
      TextView couponNumberText;
      RelativeLayout photoLayout;
   }
}
