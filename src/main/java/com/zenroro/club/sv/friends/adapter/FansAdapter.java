/*
 * Binds a list of FansFriends into rows of follow_fans_item_layout for a ListView, and lets each
 * row's click area follow a fan. getView recycles rows through FansViewHolder. It draws the
 * avatar, the nickname tinted by the honor color, the sex and level badges, the intro, a
 * follow-state icon and the honor badges. A tap on clickContainer goes to FollowClickListener,
 * which calls requestFollow. Its FollowResponseCallback updates that same FansFriends object and
 * calls notifyDataSetChanged, so the next getView pass redraws the state icon.
 */
package com.zenroro.club.sv.friends.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.commonLib.glide.ImageLoader;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.bean.FansFriends;
import com.zenroro.club.sv.bean.HonorRoom;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.List;
import java.util.Map;

/**
 * 粉丝
 */
public class FansAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, and FollowResponseCallback changes its entries in place. A
     * null list gives a count of zero.
     */
    private List<FansFriends> friendsList;
    /**
     * Package-private so FollowResponseCallback can read strings and show toasts through it.
     */
    Context context;

    public FansAdapter(List<FansFriends> friendsList, Context context) {
        this.friendsList = friendsList;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (friendsList != null)
            return friendsList.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return friendsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FansViewHolder viewHolder = null;
        View view = null;
        // A row is inflated only when the ListView has none to recycle. The holder is stored in
        // the tag so later binds skip findViewById.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.follow_fans_item_layout, null);
            viewHolder = new FansViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (FansViewHolder) view.getTag();
        }
        FansFriends friend = friendsList.get(position);


        ImageLoader.with(context)
                .load(friend.getAppface())
                .transform(new CircleCrop())
                .placeholder(0)         // 占位图
                .circleCrop()           // 圆形裁剪
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(viewHolder.avatar);

        viewHolder.nickname.setText(friend.getNickname());

        // Both branches set a color because a recycled row keeps its last one. The honor color
        // must be a string Color.parseColor accepts, such as #FF3366.
        if (friend.getHonor() != null && !TextUtils.isEmpty(friend.getHonor().getColor())) {
            viewHolder.nickname.setTextColor(Color.parseColor(friend.getHonor().getColor()));
        } else {
            viewHolder.nickname.setTextColor(Color.BLACK);
        }

        CommonUtils.setSexBadge(viewHolder.age, friend.getSex(), friend.getAge());
        CommonUtils.setBadge(viewHolder.level, friend.getSex(), friend.getWealthLevel(), friend.getCharmLevel());

        viewHolder.sign.setText(friend.getIntro());
        // The state icon is shown for every fan. A getFollow() of 0 picks the add icon, and any
        // other value picks the mutual icon.
        viewHolder.state.setVisibility(View.VISIBLE);
        if (friend.getFollow() == 0) {
            //没有关注
            viewHolder.state.setImageResource(R.drawable.follow_fans_add);
        } else {
            //已关注，双向
            viewHolder.state.setImageResource(R.drawable.follow_fans_match);
        }

        // A new listener on each bind captures this row's FansFriends, so a recycled row never
        // acts on the fan it showed before.
        viewHolder.clickContainer.setOnClickListener(new FollowClickListener(this, friend));

        // 设置荣誉徽章
        if (friend.getHonor() != null &&
                friend.getHonor().getU() != null &&
                friend.getHonor().getU().size() > 0) {
            viewHolder.honorContainer.setVisibility(View.VISIBLE);
            // Cleared first because a recycled row still holds the previous fan's badges. Without
            // this, badges would pile up while scrolling.
            viewHolder.honorContainer.removeAllViews();

            for (HonorRoom honorRoom : friend.getHonor().getU()) {
                // Each badge is dip2px(getWidth() / 2) wide and 15 dp tall, with a 4 dp right gap.
                // A width value of 60 gives a 30 dp by 15 dp slot, and FIT_CENTER keeps the image
                // inside it.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ScreenUtil.dip2px(honorRoom.getWidth() / 2),
                        ScreenUtil.dip2px(15));
                layoutParams.rightMargin = ScreenUtil.dip2px(4);

                ImageView honorImage = new ImageView(context);
                honorImage.setLayoutParams(layoutParams);
                honorImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.with(context)
                        .load(DomainConfig.buildHonorImageUrl("user", honorRoom.getHid()))
                        .into(honorImage);

                viewHolder.honorContainer.addView(honorImage);
            }
        } else {
            // Hidden explicitly so a recycled row does not keep showing another fan's badges.
            viewHolder.honorContainer.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Posts a follow request (true) or a cancel-follow request (false) for the fan's uid, added to
     * the login parameters. The reply goes to FollowResponseCallback, which sets the fan's follow
     * flag on success and refreshes the list.
     */
    final void requestFollow(boolean follow, FansFriends friends) {
        Map hashParams = CommonUtils.getLoginParams();
        String url = "";
        if (follow) {
            url = DomainConfig.buildUrl("/live/fans/follow");
        } else {
            url = DomainConfig.buildUrl("/live/fans/cancel_follow");
        }
        hashParams.put("follow_uid", friends.getUid());
        RequestParams params = new RequestParams(hashParams);
        HttpClientManager.postWithBuvid(
                url,
                params,
                new FollowResponseCallback(this, HttpBaseResponse.class, follow, friends));
    }

    /**
     * Caches the row's child views. clickContainer is the tap target for following.
     */
    class FansViewHolder {
        ImageView avatar;
        TextView nickname;
        TextView age;
        TextView level;
        ImageView state;
        TextView sign;
        LinearLayout clickContainer;
        LinearLayout honorContainer;

        public FansViewHolder(View convertView) {
            avatar = (ImageView) convertView
                    .findViewById(R.id.follow_and_fans_item_portrait);
            nickname = (TextView) convertView
                    .findViewById(R.id.follow_and_fans_item_nickname);
            age = (TextView) convertView
                    .findViewById(R.id.follow_and_fans_item_age);
            level = (TextView) convertView
                    .findViewById(R.id.follow_and_fans_item_level);
            state = (ImageView) convertView
                    .findViewById(R.id.follow_and_fans_item_state);
            sign = (TextView) convertView
                    .findViewById(R.id.follow_and_fans_item_sign);
            clickContainer = (LinearLayout) convertView.findViewById(R.id.click_container);
            honorContainer = (LinearLayout) convertView.findViewById(R.id.follow_list_honor);
        }
    }
}
