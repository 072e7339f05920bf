/*
 * Renders a ranking list of coupon entries in a ListView, with each row showing an avatar,
 * nickname, level badge, score and a strip of honor badges. getView binds one entry per row and
 * reuses rows through a CouponViewHolder stored as the view tag. Tapping a row's top area calls
 * openUserProfile, which either shows a mystery dialog or starts a profile activity carrying the
 * entry's uid and avatar. A list holding a single entry whose uid is -1 is drawn as an empty-state
 * layout instead of a row.
 */
package com.zenroro.club.sv.ranking.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.bean.CouponHttpResponse;
import com.zenroro.club.sv.bean.HonorRoom;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.widget.dialog.MysteryDialog;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.List;

public class CouponAdapter2 extends BaseAdapter {

    /**
     * Kept by reference from the constructor, so the caller's changes show after
     * notifyDataSetChanged; it must not be null, since getCount calls size() on it.
     */
    private List<CouponHttpResponse.CouponClass> coupons;
    private Context context;

    public CouponAdapter2(List<CouponHttpResponse.CouponClass> coupons, Context context) {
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
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder = null;
        final CouponHttpResponse.CouponClass msg = coupons.get(position);
        // A list of exactly one entry with uid -1 means there is no data, so that row becomes the
        // empty layout, which gets no tag.
        if (coupons.size() == 1 && position == 0 && msg.getUid() == -1) {
            convertView = LayoutInflater.from(context).inflate(R.layout.empty_layout, null);
            return convertView;
        }
        // The instanceof test keeps an empty-layout view, whose tag is not a CouponViewHolder,
        // from being reused as a normal row; such a view falls through to a fresh inflate.
        if (convertView != null && convertView.getTag() instanceof CouponViewHolder) {
            holder = (CouponViewHolder) convertView.getTag();
        } else {
            holder = new CouponViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fashion_coupon_list_layout, null);
            holder.topMenu = (RelativeLayout) convertView.findViewById(R.id.topmenu);
            holder.couponImg = (ImageView) convertView.findViewById(R.id.couponimg);
            holder.nameText = (TextView) convertView.findViewById(R.id.usergouponname);
            holder.honorLayout = (LinearLayout) convertView.findViewById(R.id.user_honor_layout);
            holder.levelText = (TextView) convertView.findViewById(R.id.usergouponlevle);
            holder.numberText = (TextView) convertView.findViewById(R.id.usercouponnumber);
            convertView.setTag(holder);
        }
        // The listener is replaced on every bind, so a recycled row opens the profile of its
        // current entry rather than the previous one.
        holder.topMenu.setOnClickListener(view -> openUserProfile(msg));
        loadAvatar(msg, holder.couponImg);
        // An empty nickname clears the TextView's earlier text.
        setTextIfNotEmpty(msg.getNickname(), holder.nameText);
        // Mystery entries (flag 1) hide the level badge; the else branch makes it visible again
        // because a recycled row may have hidden it.
        if (msg.getMystery() == 1) {
            holder.levelText.setVisibility(View.GONE);
        } else {
            holder.levelText.setVisibility(View.VISIBLE);
            CommonUtils.setLevelBadge(holder.levelText, 1, msg.getLevel());
        }
        // Concatenation with an empty string turns the score into a String for setText.
        holder.numberText.setText("" + msg.getSocre());
        // Badges show only when the honor object and its list are present and non-empty; otherwise
        // the whole strip is hidden.
        if (msg.getHonor() != null && msg.getHonor().getU() != null && msg.getHonor().getU().size() > 0) {
            holder.honorLayout.setVisibility(View.VISIBLE);
            // Old badges are cleared first, or a recycled row would keep the previous entry's
            // badges and append new ones after them.
            holder.honorLayout.removeAllViews();
            for (HonorRoom honorRoom : msg.getHonor().getU()) {
                int width = honorRoom.getWidth();
                // Badge width is half the server width in dp and height is fixed at 15dp; e.g.
                // width 60 gives a 30dp by 15dp slot, and integer division makes 61 give 30dp too.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(width / 2), ScreenUtil.dip2px(15));
                layoutParams.rightMargin = ScreenUtil.dip2px(4);
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.honorLayout.addView(imageView);
                // Each badge is fetched from a URL built from the "user" category and the honor
                // id, with no placeholder and only the transformed resource cached on disk.
                ImageLoader.with(context).load(DomainConfig.buildHonorImageUrl("user", honorRoom.getHid())).placeholder(0).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(imageView);
            }
        } else {
            holder.honorLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * A null or empty appface shows the default avatar, so a recycled row does not keep its old one.
     */
    private void loadAvatar(CouponHttpResponse.CouponClass msg, ImageView imageView) {
        String appface = msg.getAppface();
        if (appface != null && appface.length() > 0) {
            CommonUtils.loadCircleImage(context, appface, R.drawable.default_newblogfaceico, imageView);
        } else {
            imageView.setImageResource(R.drawable.default_newblogfaceico);
        }
    }
    /**
     * Null or empty text becomes an empty string before it reaches setText, so no earlier value
     * survives on a recycled row.
     */
    private void setTextIfNotEmpty(String text, TextView textView) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText("");
        }
    }

    /**
     * Mystery entries only get a dialog and log no analytics; others log a ranking event with the
     * uid, then start the profile screen chosen by the app variant.
     */
    private void openUserProfile(CouponHttpResponse.CouponClass msg) {
        if (msg.getMystery() == 1) {
            new MysteryDialog(context).show();
        } else {
            Intent intent;
            if (LoginManager.getInstance().isGroupAppVariant()) {
                intent = new Intent(context, FashionUserInfoActivity.class);
            } else {
                intent = new Intent(context, UserInfoActivity.class);
            }
            AnalyticsTracker.getInstance().trackMainPage("ranking", AnalyticsTracker.rankingModule, "" + msg.getUid());
            // Extras use the keys "touid" and "appface", and the receiving activity must read the
            // same keys.
            intent.putExtra("touid", msg.getUid());
            intent.putExtra("appface", msg.getAppface());
            context.startActivity(intent);
        }
    }


    /**
     * Holds the row's subviews, found once at inflate time so that later binds skip findViewById.
     */
    class CouponViewHolder {
        RelativeLayout topMenu;
        ImageView couponImg;
        TextView nameText;
        LinearLayout honorLayout;

        TextView levelText;

        TextView numberText;
    }

}
