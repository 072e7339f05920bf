/*
 * Binds star-ranking entries to rows inside UserConsumStarActivity, with a decorated layout for
 * the first three positions and a numbered layout below them. getView reuses a recycled row only
 * when its tag is the matching holder type. It then refills the rank styling, sex and level
 * badges, avatar, name and earnings text, and attaches a StarClickListener to the whole row. The
 * activity serves both as the inflation context and, through StarClickListener, as the context
 * that starts the profile screen.
 */
package com.zenroro.club.sv.ranking.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.sv.bean.CouponHttpResponse.CouponClass;
import com.zenroro.club.sv.live.activity.UserConsumStarActivity;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.List;

public class StarRankingAdapter extends BaseAdapter {
	/**
	 * Kept by reference, so any change to the list needs notifyDataSetChanged.
	 */
	private List<CouponClass> coupons;

	/**
	 * Package-visible so StarClickListener can start activities from it.
	 */
	UserConsumStarActivity activity;

	public StarRankingAdapter(List<CouponClass> coupons, UserConsumStarActivity activity) {
		super();
		this.coupons = coupons;
		this.activity = activity;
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
		// The position is used as the id, so ids are not stable across edits to the list.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponClass couponClass = coupons.get(position);
		// The first three ranks use the larger highlighted layout
		if (position <= 2) {
			TopStarHolder holder;
			// With no view types declared, a recycled row may come from either layout. Only a
			// matching holder is reused; otherwise a new top row is inflated.
			if (convertView != null && convertView.getTag() instanceof TopStarHolder) {
				holder = (TopStarHolder) convertView.getTag();
			} else {
				holder = new TopStarHolder();
				convertView = LayoutInflater.from(activity).inflate(R.layout.star_list_layout, null);
				holder.menu = (RelativeLayout) convertView.findViewById(R.id.menu);
				holder.rankIcon = (ImageView) convertView.findViewById(R.id.leftimgRanking);
				holder.avatar = (ImageView) convertView.findViewById(R.id.userimg);
				holder.nameText = (TextView) convertView.findViewById(R.id.fourusergouponname);
				holder.sexText = (TextView) convertView.findViewById(R.id.fourusergouponsex);
				holder.levelText = (TextView) convertView.findViewById(R.id.fourusergouponlevle);
				holder.fansText = (TextView) convertView.findViewById(R.id.fansnumber);
				holder.vipIcon = (ImageView) convertView.findViewById(R.id.fourusergouponvip);
				holder.imageMenu = (RelativeLayout) convertView.findViewById(R.id.userimgmenu);
				holder.weekNumText = (TextView) convertView.findViewById(R.id.weekcousmnumber);
				holder.weekLabel = (TextView) convertView.findViewById(R.id.weekcousm);
				holder.liangIcon = (ImageView) convertView.findViewById(R.id.liangicon);
				convertView.setTag(holder);
			}
			// Each of the first three ranks sets its own icon, row background and background
			// behind the avatar, replacing whatever a recycled row carried.
			if (position == 0) {
				holder.rankIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb1));
				holder.menu.setBackgroundResource(R.drawable.star_today_bg1);
				holder.imageMenu.setBackgroundResource(R.drawable.shape_oval_ffeb45);
			} else if (position == 1) {
				holder.rankIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb2));
				holder.menu.setBackgroundResource(R.drawable.star_today_bg2);
				holder.imageMenu.setBackgroundResource(R.drawable.shape_oval_cbcbcb);
			} else if (position == 2) {
				holder.rankIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb3));
				holder.menu.setBackgroundResource(R.drawable.star_today_bg3);
				holder.imageMenu.setBackgroundResource(R.drawable.shape_oval_dbc277);
			}

			// Sex and age feed one badge, and the level badge also takes the sex, unlike the
			// coupon list, which passes a fixed 1.
			CommonUtils.setSexBadge(holder.sexText, couponClass.getSex(), couponClass.getAge());

			CommonUtils.setLevelBadge(holder.levelText, couponClass.getSex(), couponClass.getLevel());
			loadAvatar(couponClass, holder.avatar);
			setNickname(couponClass.getNickname(), holder.nameText);
			// Only the value takes the font colour; the text around it is fixed.
			holder.fansText.setText(Html.fromHtml("收益 <font color='#ff5a21'>" + couponClass.getValue() + "</font> 恋爱豆"));
		} else {
			StarHolder holder;
			if (convertView != null && convertView.getTag() instanceof StarHolder) {
				holder = (StarHolder) convertView.getTag();
			} else {
				holder = new StarHolder();
				convertView = LayoutInflater.from(activity).inflate(R.layout.star_fourlist_layout, null);
				holder.menu = (RelativeLayout) convertView.findViewById(R.id.fourmenu);
				holder.rankText = (TextView) convertView.findViewById(R.id.fourleftimgRanking);
				holder.avatar = (ImageView) convertView.findViewById(R.id.fouruserimg);
				holder.nameText = (TextView) convertView.findViewById(R.id.fourusergouponname);
				holder.sexText = (TextView) convertView.findViewById(R.id.fourusergouponsex);
				holder.levelText = (TextView) convertView.findViewById(R.id.fourusergouponlevle);
				holder.fansText = (TextView) convertView.findViewById(R.id.fansnumber);
				holder.vipIcon = (ImageView) convertView.findViewById(R.id.fourusergouponvip);
				holder.weekNumText = (TextView) convertView.findViewById(R.id.weekcousmnumber);
				holder.weekLabel = (TextView) convertView.findViewById(R.id.weekcousm);
				holder.liangIcon = (ImageView) convertView.findViewById(R.id.liangicon);
				convertView.setTag(holder);
			}
			// Ranks four to six get a highlighted number badge
			if (position <= 5) {
				holder.rankText.setBackgroundResource(R.drawable.today_fourbg);
				holder.rankText.setTextColor(Color.WHITE);
			} else {
				// The reset to no background and black text is needed because a row reused from
				// ranks four to six would otherwise keep the badge. For example, position 6, rank
				// 7, gets the plain style.
				holder.rankText.setBackgroundResource(0);
				holder.rankText.setTextColor(Color.BLACK);
			}

			CommonUtils.setSexBadge(holder.sexText, couponClass.getSex(), couponClass.getAge());

			CommonUtils.setLevelBadge(holder.levelText, couponClass.getSex(), couponClass.getLevel());
			// The rank is shown one-based, so position 3 reads 4.
			holder.rankText.setText((position + 1) + "");
			loadAvatar(couponClass, holder.avatar);
			setNickname(couponClass.getNickname(), holder.nameText);

			holder.fansText.setText(Html.fromHtml("收益 <font color='#ff5a21'>" + couponClass.getValue() + "</font> 恋爱豆"));
		}
		// Set after both branches so every row, top or lower, gets a listener holding its current
		// entry, replacing any listener from the row's earlier use.
		convertView.setOnClickListener(new StarClickListener(this, couponClass));
		return convertView;
	}
	

	private void loadAvatar(CouponClass couponClass, ImageView userface) {
		String appfaceurl = couponClass.getAppface();
		if (appfaceurl != null && appfaceurl.length() > 0) {
			CommonUtils.loadCircleImage(activity, appfaceurl, R.drawable.default_newblogfaceico, userface);
		} else {
			// The explicit default also clears an avatar left on a recycled row.
			userface.setImageResource(R.drawable.default_newblogfaceico);
		}
	}

	private void setNickname(String nickname, TextView textView) {
		if (!TextUtils.isEmpty(nickname)) {
			textView.setText(nickname);
		} else {
			// Cleared rather than skipped so a recycled row does not keep an old name.
			textView.setText("");
		}
	}

	/**
	 * Caches the top layout's views so lookups happen only on inflation.
	 */
	class TopStarHolder {
		RelativeLayout menu;
		ImageView rankIcon;
		ImageView avatar;
		TextView nameText;
		TextView sexText;
		ImageView vipIcon;
		TextView levelText;
		TextView fansText;
		RelativeLayout imageMenu;
		TextView weekNumText;
		TextView weekLabel;
		ImageView liangIcon;
	}

	/**
	 * Cache for the lower rows, where rankText holds the number instead of an icon and there is no
	 * view behind the avatar.
	 */
	class StarHolder {
		RelativeLayout menu;
		TextView rankText;
		ImageView avatar;
		TextView nameText;
		TextView sexText;
		ImageView vipIcon;
		TextView levelText;
		TextView fansText;
		TextView weekNumText;
		TextView weekLabel;
		ImageView liangIcon;
	}
}
