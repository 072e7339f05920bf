/*
 * Binds the caller's CouponClass list to ListView rows as a consumption ranking in list order.
 * Positions 0 to 2 use the highlighted layout with a medal, background and oval chosen by rank.
 * Every later position uses the compact layout with a numeric rank. On each bind, getView fills
 * the badges, value text, avatar and nickname. It then sets a ConsumptionRankingClickListener,
 * which reaches back into this adapter's activity field to open the profile of the user in that
 * row.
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
import com.zenroro.club.sv.live.activity.UserConsumPtionActivity;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.List;

public class ConsumptionRankingAdapterV2 extends BaseAdapter {
	
	/**
	 * The caller's list is kept by reference and must be non-null; getCount, getItem and getView
	 * all index into it, and its order decides the ranks shown.
	 */
	private List<CouponClass> coupons = null;

	/**
	 * Package-private so ConsumptionRankingClickListener can read it; it is also the context for
	 * inflation and for loading drawables.
	 */
	UserConsumPtionActivity activity;
	
	public ConsumptionRankingAdapterV2(List<CouponClass> coupons,UserConsumPtionActivity activity) {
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

	@SuppressLint("ResourceAsColor") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CouponClass coupon = coupons.get(position);
		View rowView = convertView;
		// The first three ranks use the highlighted layout
		if (position <= 2) {
			TopRankHolder holder;
	        // Because only one view type is reported, a recycled compact row can arrive here.
	        // Checking the tag's class forces a new highlighted layout whenever the row is missing
	        // or of the other kind.
	        if (rowView == null || !(rowView.getTag() instanceof TopRankHolder)) {
	            holder = new TopRankHolder();
	            rowView =  LayoutInflater.from(activity).inflate(R.layout.today_list_layout, null);
	            
	            holder.menuLayout = (RelativeLayout) rowView.findViewById(R.id.menu);
	            holder.rankingImage = (ImageView) rowView.findViewById(R.id.leftimgRanking);
	            holder.avatarImage = (ImageView) rowView.findViewById(R.id.userimg);
	            holder.nameText = (TextView) rowView.findViewById(R.id.fourusergouponname);
	            holder.sexText = (TextView) rowView.findViewById(R.id.fourusergouponsex);
	            holder.levelText = (TextView) rowView.findViewById(R.id.fourusergouponlevle);
	            holder.todayNumberText = (TextView) rowView.findViewById(R.id.usertodaynumber);
	            holder.vipImage = (ImageView) rowView.findViewById(R.id.fourusergouponvip);
	            holder.avatarLayout = (RelativeLayout) rowView.findViewById(R.id.userimgmenu);
	            holder.couponNumberText = (TextView) rowView.findViewById(R.id.fourusercouponnumber);
	            holder.liangIcon = (ImageView) rowView.findViewById(R.id.liangicon);
	            rowView.setTag(holder);
	        }else{
	        	holder = (TopRankHolder) rowView.getTag();
	        }

	        // All three visuals are reassigned in every branch, so a row reused from rank 1 and
	        // now shown at rank 3 fully switches to the third set.
	        if (position == 0) {
	        	holder.rankingImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb1));
	        	holder.menuLayout.setBackgroundResource(R.drawable.star_today_bg1);
	        	holder.avatarLayout.setBackgroundResource(R.drawable.shape_oval_ffeb45);
			}else if (position == 1) {
				holder.rankingImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb2));
				holder.menuLayout.setBackgroundResource(R.drawable.star_today_bg2);
				holder.avatarLayout.setBackgroundResource(R.drawable.shape_oval_cbcbcb);
			}else if (position == 2) {
				holder.rankingImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb3));
				holder.menuLayout.setBackgroundResource(R.drawable.star_today_bg3);
				holder.avatarLayout.setBackgroundResource(R.drawable.shape_oval_dbc277);
			}

	        CommonUtils.setSexBadge(holder.sexText, coupon.getSex(), coupon.getAge());
	        CommonUtils.setLevelBadge(holder.levelText, coupon.getSex(), coupon.getLevel());
	        // The HTML font tag colours only the value returned by getValue; the surrounding fixed
	        // text keeps the view's own colour.
	        holder.couponNumberText.setText(Html.fromHtml("消费 <font color='#ff5a21'>" +coupon.getValue()+"</font> 能量"));

	        loadAvatar(coupon, holder.avatarImage);

	        setNickname(coupon.getNickname(), holder.nameText);
	        
	        
		}else{
			RowRankHolder holder;
	        // A recycled highlighted row fails this check and is replaced, because its tag is a
	        // TopRankHolder and its children differ.
	        if (rowView == null || !(rowView.getTag() instanceof RowRankHolder)) {
	            holder = new RowRankHolder();
	            rowView =  LayoutInflater.from(activity).inflate(R.layout.today_fourlist_layout, null);
	            holder.menuLayout = (RelativeLayout) rowView.findViewById(R.id.fourmenu);
	            holder.rankingText = (TextView) rowView.findViewById(R.id.rankingimg);
	            holder.avatarImage = (ImageView) rowView.findViewById(R.id.fouruserimg);
	            holder.nameText = (TextView) rowView.findViewById(R.id.usergouponname);
	            holder.sexText = (TextView) rowView.findViewById(R.id.usergouponsex);
	            holder.levelText = (TextView) rowView.findViewById(R.id.usergouponlevle);
	            holder.couponNumberText = (TextView) rowView.findViewById(R.id.fourusercouponnumber);
	            holder.vipImage = (ImageView) rowView.findViewById(R.id.usergouponvip);
	            holder.liangIcon = (ImageView) rowView.findViewById(R.id.liangicon);
	            holder.todayNumberText = (TextView) rowView.findViewById(R.id.usertodaynumber);
	            rowView.setTag(holder);
	        }else{
	        	holder = (RowRankHolder) rowView.getTag();
	        }

	        // Ranks 4 to 6 (positions 3 to 5) get the badge drawable and white text. From position
	        // 6 on, the background is removed and the text turns black. Resetting both in the else
	        // branch stops a reused badge row from leaking its style; for example, position 7
	        // reads "8" in black.
	        if (position <= 5) {
	        	holder.rankingText.setBackgroundResource(R.drawable.today_fourbg);
	            holder.rankingText.setTextColor(Color.WHITE);
			}else{
				holder.rankingText.setBackgroundResource(0);
				holder.rankingText.setTextColor(Color.BLACK);
			}

	        CommonUtils.setSexBadge(holder.sexText, coupon.getSex(), coupon.getAge());
	        CommonUtils.setLevelBadge(holder.levelText, coupon.getSex(), coupon.getLevel());
	        
	        // The displayed rank is position + 1, converted to text by the empty-string
	        // concatenation.
	        holder.rankingText.setText(position + 1 + "");
	        
	        loadAvatar(coupon, holder.avatarImage);

	        setNickname(coupon.getNickname(), holder.nameText);
	        holder.couponNumberText.setText(Html.fromHtml("消费 <font color='#ff5a21'>" +coupon.getValue()+"</font> 能量"));

		}
        // The listener is recreated per bind with this row's coupon, so taps always follow the
        // data now bound to the row.
        rowView.setOnClickListener(new ConsumptionRankingClickListener(this, coupon));

        return rowView;
	}


    /**
     * If appface is null or empty, the image view shows the default avatar, so a reused row does
     * not keep its previous avatar.
     */
    private void loadAvatar(CouponClass coupon, ImageView avatar) {
        String appface =  coupon.getAppface();
        if (appface != null && appface.length() > 0) {
            CommonUtils.loadCircleImage(activity, appface,R.drawable.default_newblogfaceico, avatar);
        } else {
            avatar.setImageResource(R.drawable.default_newblogfaceico);
        }
    }

    /**
     * A null or empty nickname clears the text.
     */
    private void setNickname(String nickname, TextView tv) {
        if (!TextUtils.isEmpty(nickname)) {
            tv.setText(nickname);
        } else {
            // An empty string is set explicitly so a reused row does not keep the last nickname.
            tv.setText("");
        }
    }
	
	@Override
	public long getItemId(int position) {
		// Returns the position itself, so an id is tied to a slot in the list rather than to a
		// user.
		return position;
	}

	/**
	 * Tag object for compact rows; getView's instanceof checks rely on its class being distinct
	 * from TopRankHolder.
	 */
	class RowRankHolder {
		RelativeLayout menuLayout;
		TextView rankingText;
		ImageView avatarImage;
		TextView nameText;
		TextView sexText;
		ImageView vipImage;
		TextView levelText;
		TextView couponNumberText;
		ImageView liangIcon;
		TextView todayNumberText;
		
	}
	
	/**
	 * Tag object for the three top rows, caching the medal image, the oval container and the text
	 * views that getView writes on each bind.
	 */
	class TopRankHolder {
		RelativeLayout menuLayout;
		ImageView rankingImage;
		ImageView avatarImage;
		TextView nameText;
		TextView sexText;
		ImageView vipImage;
		TextView levelText;
		TextView todayNumberText;
		RelativeLayout avatarLayout;
		TextView couponNumberText;
		ImageView liangIcon;
	}
}
