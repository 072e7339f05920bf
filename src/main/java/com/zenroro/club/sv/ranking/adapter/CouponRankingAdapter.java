/*
 * Binds a list of CouponClass entries to ranked rows. The first three positions use a highlighted
 * layout, and the rest use a compact numbered layout. getView picks the holder type by position
 * and reuses a recycled row only when its tag matches that holder type. It then refills every
 * field from the entry so nothing from a row's earlier use remains. Each bind attaches a fresh
 * click listener built with this adapter and the entry. The package-visible openProfile shows a
 * dialog for mystery entries and otherwise starts a profile screen.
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commonLib.glide.ImageLoader;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.bean.CouponHttpResponse.CouponClass;
import com.zenroro.club.sv.bean.HonorRoom;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.widget.dialog.MysteryDialog;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.List;

public class CouponRankingAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied, so callers that change the list must call
	 * notifyDataSetChanged for getCount and getView to see the new size.
	 */
	private List<CouponClass> coupons;

	private Context context;

	public CouponRankingAdapter(List<CouponClass> coupons, Context context) {
		super();
		this.coupons = coupons;
		this.context = context;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids are not stable when entries are inserted or
		// removed.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Position 0 is rank 1, and the position also picks the layout, rank icon and sizes below.
		CouponClass couponClass = coupons.get(position);
		// The first three ranks use the larger highlighted layout
		if (position <= 2) {
			TopRankHolder holder;
			// No view types are declared, so the list may hand back a row of either layout. The
			// instanceof test reuses it only when it was built with the same holder, and otherwise
			// inflates a new top row.
			if (convertView != null && convertView.getTag() instanceof TopRankHolder) {
				holder = (TopRankHolder) convertView.getTag();
			} else {
				holder = new TopRankHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.coupon_list_layout, null);
				holder.topMenu = (RelativeLayout) convertView.findViewById(R.id.topmenu);
				holder.rankIcon = (ImageView) convertView.findViewById(R.id.leftimgRanking);
				holder.avatar = (ImageView) convertView.findViewById(R.id.couponimg);
				holder.nameText = (TextView) convertView.findViewById(R.id.usergouponname);
				holder.honorLayout = (LinearLayout) convertView.findViewById(R.id.user_honor_layout);
				holder.levelText = (TextView) convertView.findViewById(R.id.usergouponlevle);
				holder.numberText = (TextView) convertView.findViewById(R.id.usercouponnumber);
				holder.photoLayout = (RelativeLayout) convertView.findViewById(R.id.userinfo_photo_layout);
				holder.vipIcon = (ImageView) convertView.findViewById(R.id.usergouponvip);
				convertView.setTag(holder);
			}
			// Each top rank edits the existing params in place and sets them back. Sizes step down
			// by 10 per rank, from 110x140 for rank 1 to 90x120 for rank 3, and are given in
			// pixels.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rankIcon.getLayoutParams();
			if (position == 0) {
				holder.rankIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.rankingnb1));
				params.width = 110;
				params.height = 140;
				holder.rankIcon.setLayoutParams(params);
				// The photo frame background is replaced per rank so a reused top row shows the
				// frame of the rank it now holds.
				holder.photoLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rankingnb1_bg));
			} else if (position == 1) {
				holder.rankIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.rankingnb2));
				params.width = 100;
				params.height = 130;
				holder.rankIcon.setLayoutParams(params);
				holder.photoLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rankingnb2_bg));
			} else if (position == 2) {
				holder.rankIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.rankingnb3));
				params.width = 90;
				params.height = 120;
				holder.rankIcon.setLayoutParams(params);
				holder.photoLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rankingnb3_bg));
			}

			// A new listener per bind captures the current entry, so a recycled row acts on the
			// entry it now shows, not its previous one.
			holder.topMenu.setOnClickListener(new TopRankClickListener(this, couponClass));
			loadAvatar(couponClass, holder.avatar);
			setNickname(couponClass.getNickname(), holder.nameText);
			// A present honor colour tints the name and must be a string Color.parseColor accepts,
			// such as #RRGGBB, or the call throws. Otherwise the default text colour is restored,
			// which matters on recycled rows.
			if (couponClass.getHonor() != null && !TextUtils.isEmpty(couponClass.getHonor().getColor())) {
				holder.nameText.setTextColor(Color.parseColor(couponClass.getHonor().getColor()));
			} else {
				holder.nameText.setTextColor(context.getResources().getColor(R.color.main_text_color));
			}
			
			// A mystery value of 1 hides the level badge, and any other value shows it. The second
			// argument to setLevelBadge is fixed at 1 here, whereas StarRankingAdapter passes the
			// entry's sex.
			if (couponClass.getMystery() == 1) {
				holder.levelText.setVisibility(View.GONE);
			} else {
				holder.levelText.setVisibility(View.VISIBLE);
				CommonUtils.setLevelBadge(holder.levelText, 1, couponClass.getLevel());
			}
			// The score is placed inside HTML so only the number takes the font colour, and
			// Html.fromHtml turns the markup into styled text.
			holder.numberText.setText(Html.fromHtml("贡献 <font color='#ff5a21'>" + couponClass.getSocre() + "</font>"));
			// Honor icons appear only when the honor object and its list exist and the list is
			// non-empty; otherwise the whole strip is hidden.
			if (couponClass.getHonor()!=null && couponClass.getHonor().getU()!=null && couponClass.getHonor().getU().size()>0) {
				holder.honorLayout.setVisibility(View.VISIBLE);
				// Clearing first is needed because a reused row still holds the previous entry's
				// icons, which would otherwise pile up.
				holder.honorLayout.removeAllViews();
				for (HonorRoom honorRoom : couponClass.getHonor().getU()) {
					int width = honorRoom.getWidth();
					// Each icon is half the entry's width value in dp, by integer division, and 15
					// dp high with a 4 dp right gap. For example, a width of 61 gives dip2px(30).
					LinearLayout.LayoutParams honorparams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(width / 2), ScreenUtil.dip2px(15));
					honorparams.rightMargin = ScreenUtil.dip2px(4);
					ImageView imageView = new ImageView(context);
					imageView.setLayoutParams(honorparams);
					imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					holder.honorLayout.addView(imageView);
					// The URL is built from the honor id under the user category and loaded into
					// the icon just added to the strip.
					ImageLoader.with(context.getApplicationContext()).load(DomainConfig.buildHonorImageUrl("user", honorRoom.getHid())).placeholder(0).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
				}
			}else {
				holder.honorLayout.setVisibility(View.GONE);
			}

		} else {
			BehindRankHolder holder;
			// Same reuse rule as the top rows, keyed on BehindRankHolder.
			if (convertView != null && convertView.getTag() instanceof BehindRankHolder) {
				holder = (BehindRankHolder) convertView.getTag();
			} else {
				holder = new BehindRankHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.coupon_list_behind_layout, null);
				holder.menu = (LinearLayout) convertView.findViewById(R.id.fourmenu);
				holder.rankText = (TextView) convertView.findViewById(R.id.rankingnum);
				holder.avatar = (ImageView) convertView.findViewById(R.id.userimg);
				holder.nameText = (TextView) convertView.findViewById(R.id.fourusergouponname);
				holder.honorLayout = (LinearLayout) convertView.findViewById(R.id.four_honor_layout);
				holder.levelText = (TextView) convertView.findViewById(R.id.fourusergouponlevle);
				holder.numberText = (TextView) convertView.findViewById(R.id.fourusercouponnumber);
				holder.vipIcon = (ImageView) convertView.findViewById(R.id.fourusergouponvip);
				convertView.setTag(holder);
			}
			holder.menu.setOnClickListener(new BehindRankClickListener(this, couponClass));
			// Ranks are shown one-based, so position 3 gives NO.4.
			holder.rankText.setText("NO." + (position + 1));
			loadAvatar(couponClass, holder.avatar);
			setNickname(couponClass.getNickname(), holder.nameText);
			// Name colouring, level badge, score and honor icons repeat the top-row rules against
			// this layout's views.
			if (couponClass.getHonor() != null && !TextUtils.isEmpty(couponClass.getHonor().getColor())) {
				holder.nameText.setTextColor(Color.parseColor(couponClass.getHonor().getColor()));
			} else {
				holder.nameText.setTextColor(context.getResources().getColor(R.color.main_text_color));
			}
			
			if (couponClass.getMystery() == 1) {
				holder.levelText.setVisibility(View.GONE);
			} else {
				holder.levelText.setVisibility(View.VISIBLE);
				CommonUtils.setLevelBadge(holder.levelText, 1, couponClass.getLevel());
			}
			holder.numberText.setText(Html.fromHtml("贡献 <font color='#ff5a21'>" + couponClass.getSocre() + "</font>"));
			if (couponClass.getHonor()!=null && couponClass.getHonor().getU()!=null && couponClass.getHonor().getU().size()>0) {
				holder.honorLayout.setVisibility(View.VISIBLE);
				holder.honorLayout.removeAllViews();
				for (HonorRoom honorRoom : couponClass.getHonor().getU()) {
					int width = honorRoom.getWidth();
					LinearLayout.LayoutParams honorparams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(width / 2), ScreenUtil.dip2px(15));
					honorparams.rightMargin = ScreenUtil.dip2px(4);
					ImageView imageView = new ImageView(context);
					imageView.setLayoutParams(honorparams);
					imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					holder.honorLayout.addView(imageView);
					// Unlike the top rows, the loader here is given the adapter's context rather
					// than the application context.
					ImageLoader.with(context).load(DomainConfig.buildHonorImageUrl("user", honorRoom.getHid())).placeholder(0).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
				}
			}else {
				holder.honorLayout.setVisibility(View.GONE);
			}
		}
		// Either a reused row or a freshly inflated one, with its holder stored as the tag for the
		// next reuse.
		return convertView;
	}
	
	/**
	 * With a null or empty url nothing is loaded, and the view shows the default avatar.
	 */
	private void loadAvatar(CouponClass couponClass, ImageView userface) {
		String appfaceurl = couponClass.getAppface();
		if (appfaceurl != null && appfaceurl.length() > 0) {
			// A usable URL is loaded as a circular image, with the same default drawable also
			// passed to the loader.
			CommonUtils.loadCircleImage(context, appfaceurl, R.drawable.default_newblogfaceico, userface);
		} else {
			// Setting the default explicitly also replaces an avatar left on a recycled row.
			userface.setImageResource(R.drawable.default_newblogfaceico);
		}
	}
	
	/**
	 * An empty or null nickname clears the text.
	 */
	private void setNickname(String nickname, TextView textView) {
		if (!TextUtils.isEmpty(nickname)) {
			textView.setText(nickname);
		} else {
			// An empty string is set rather than skipping, so a recycled row does not keep the
			// previous nickname.
			textView.setText("");
		}
	}
	
	// Mystery users only get a dialog instead of their profile
	final void openProfile(CouponClass couponClass) {
		if (couponClass.getMystery()  == 1) {
			new MysteryDialog(context).show();
		}else {
			Intent intent;
			// The profile screen class depends on the app variant reported by LoginManager, and
			// both screens receive the same extras.
			if (LoginManager.getInstance().isGroupAppVariant()) {
				intent = new Intent(context, FashionUserInfoActivity.class);
			}else {
				intent =new Intent(context, UserInfoActivity.class);
			}
			// The visit is logged with the uid as a string before the screen starts.
			AnalyticsTracker.getInstance().trackMainPage("ranking", AnalyticsTracker.rankingModule, couponClass.getUid()+"");
			// The uid and numid go as touid and numid extras. Unlike the click listeners in this
			// package, no appface extra is sent.
			intent.putExtra("touid", couponClass.getUid());
			intent.putExtra("numid", couponClass.getNumid());
			context.startActivity(intent);
		}
	}

	/**
	 * Caches the top layout's child views so findViewById runs only when a row is inflated.
	 */
	class TopRankHolder {
		RelativeLayout topMenu;
		ImageView rankIcon;
		ImageView avatar;
		TextView nameText;
		LinearLayout honorLayout;
		ImageView vipIcon;
		TextView levelText;
		TextView numberText;
		RelativeLayout photoLayout;
	}

	/**
	 * Same caching for the lower rows, where rankText replaces the top rows' rank icon and there
	 * is no photo frame.
	 */
	class BehindRankHolder {
		LinearLayout menu;
		TextView rankText;
		ImageView avatar;
		TextView nameText;
		LinearLayout honorLayout;
		ImageView vipIcon;
		TextView levelText;
		TextView numberText;
	}

}
