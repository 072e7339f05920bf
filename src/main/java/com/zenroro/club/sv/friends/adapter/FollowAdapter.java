/*
 * Binds a list of FollowFriends into rows of the same follow_fans_item_layout that FansAdapter
 * uses, for a ListView of followed users. getView recycles rows through FollowViewHolder. It draws
 * the avatar, the nickname tinted by the honor color, the sex and level badges, the intro, a
 * mutual-follow icon and the honor badges. Unlike the fans list it attaches no click handling and
 * sends no requests; it only reads its list.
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
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.bean.FollowFriends;
import com.zenroro.club.sv.bean.HonorRoom;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.List;

public class FollowAdapter extends BaseAdapter {

    /**
     * Held by reference; a null list gives a count of zero.
     */
    private List<FollowFriends> list;
    private Context context;

    public FollowAdapter(List<FollowFriends> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (list != null)
            return list.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowViewHolder viewHolder = null;
        View view = null;
        // A row is inflated only when none is offered for reuse. The holder rides in the view's
        // tag for later binds.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.follow_fans_item_layout, null);
            viewHolder = new FollowViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (FollowViewHolder) view.getTag();
        }
        FollowFriends friend = list.get(position);

        ImageLoader.with(context)
                .load(friend.getAppface())
                .transform(new CircleCrop())
                .placeholder(0)         // 占位图
                .circleCrop()           // 圆形裁剪
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(viewHolder.avatar);

        viewHolder.nickname.setText(friend.getNickname());

        // Both branches set a color so a recycled row does not keep the previous one. The color
        // string must be one Color.parseColor accepts.
        if (friend.getHonor() != null && !TextUtils.isEmpty(friend.getHonor().getColor())) {
            viewHolder.nickname.setTextColor(Color.parseColor(friend.getHonor().getColor()));
        } else {
            viewHolder.nickname.setTextColor(Color.BLACK);
        }

        CommonUtils.setSexBadge(viewHolder.age, friend.getSex(), friend.getAge());
        CommonUtils.setBadge(viewHolder.level, friend.getSex(), friend.getWealthLevel(), friend.getCharmLevel());

        viewHolder.sign.setText(friend.getIntro());

        // A getIsfans() of 0 hides the state icon, and any other value shows the mutual-follow
        // icon. Both branches set visibility because a recycled row may carry the other state.
        if (friend.getIsfans() == 0) {
            viewHolder.state.setVisibility(View.GONE);
        } else {
            viewHolder.state.setVisibility(View.VISIBLE);
            viewHolder.state.setImageResource(R.drawable.follow_fans_match);
        }

        // 设置荣誉徽章
        if (friend.getHonor() != null &&
                friend.getHonor().getU() != null &&
                friend.getHonor().getU().size() > 0) {
            viewHolder.honorContainer.setVisibility(View.VISIBLE);
            // Cleared first because a recycled row still holds the badges of the user it showed
            // before.
            viewHolder.honorContainer.removeAllViews();

            for (HonorRoom honorRoom : friend.getHonor().getU()) {
                // The slot is half the badge's width value and 15 dp tall. For example, a width of
                // 40 yields 20 dp by 15 dp, plus a 4 dp right margin.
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
            // Hidden so a reused row shows no stale badges.
            viewHolder.honorContainer.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Caches the row's child views. Unlike FansViewHolder, it does not look up click_container.
     */
    class FollowViewHolder {
        ImageView avatar;
        TextView nickname;
        TextView age;
        TextView level;
        ImageView state;
        TextView sign;
        LinearLayout honorContainer;

        public FollowViewHolder(View convertView) {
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
            honorContainer = (LinearLayout) convertView.findViewById(R.id.follow_list_honor);
        }
    }
}
