/*
 * Binds a list of Friends into rows of friend_list_relation_and_normal_item_layout for a ListView,
 * with an optional selection mode driven by FriendSelectionListener. On each getView it asks the
 * listener whether selection mode is on and whether this uid is selected, and draws the checkbox
 * from that. It then draws the avatar, the tinted nickname, the intimacy value, the badges, an
 * activity status and the honor badges. Menu taps go through FriendClickListener back to
 * onFriendClicked. Selection state lives in the listener, and the adapter only reads it on each
 * bind.
 */
package com.zenroro.club.sv.friends.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.commonLib.glide.ImageLoader;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.bean.Friends;
import com.zenroro.club.sv.bean.HonorRoom;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.List;

public class FriendsAdapter extends BaseAdapter {
    private List<Friends> list;
    private Context context;


    // listener提供了是否在编辑该好友的状态
    FriendSelectionListener listener;
    /**
     * The listener may be null. Then no checkboxes are drawn and menu taps are ignored.
     */
    public FriendsAdapter(List<Friends> list, Context context, FriendSelectionListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Queried on every bind, so after changing the selection the owner must call
     * notifyDataSetChanged to redraw the checkboxes.
     */
    public interface FriendSelectionListener {
        // 获取当前的编辑状态 用于确定是否绘制编辑框
        boolean isSelectionMode();
        // 返回这一项是否在编辑中 用于确定是否绘制选中的勾
        boolean isFriendSelected(String uid);
        // 点击事件触发的方法
        void onFriendClicked(Friends friends);
    }

    @Override
    public int getCount() {
        if (list != null){
            return list.size();
        }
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
        FriendViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new FriendViewHolder();
            // Child views are looked up once at inflate time and kept in the holder stored in the
            // tag.
            view = LayoutInflater.from(context).inflate(R.layout.friend_list_relation_and_normal_item_layout, null);
            holder.checkBox = view.findViewById(R.id.friend_list_item_checkbox);
            holder.icon = view.findViewById(R.id.friend_list_item_icon);
            holder.nickname = (TextView)view.findViewById(R.id.friend_list_item_nickname);
            holder.age = (TextView) view.findViewById(R.id.friend_list_item_ageeee);
            holder.grade = (TextView)view.findViewById(R.id.friend_list_item_grade);
            holder.sweetLevel = view.findViewById(R.id.friend_list_item_qingmidu); // 亲密度
            holder.sign = (TextView)view.findViewById(R.id.friend_list_item_sign);
            holder.time = (TextView) view.findViewById(R.id.cardtime);
            holder.menu = view.findViewById(R.id.friend_menu);
            holder.honorContainer = view.findViewById(R.id.riend_list_honor);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (FriendViewHolder) view.getTag();
        }
        Friends friends = list.get(position);

        // Checkbox visibility and checked state are set on every bind because a recycled row keeps
        // the previous row's values.
        if (listener != null && listener.isSelectionMode()) {
            // 绘制CheckBox
            holder.checkBox.setVisibility(View.VISIBLE);
            if (listener.isFriendSelected(friends.getUid())){
                holder.checkBox.setChecked(true);
            }else{
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        ImageLoader.with(context)
                .load(friends.getAppface())
                .transform(new CircleCrop())
                .placeholder(0)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.icon);

        holder.nickname.setText(friends.getNickname());
        if (friends.getHonor() != null && !TextUtils.isEmpty(friends.getHonor().getColor())) {
            holder.nickname.setTextColor(Color.parseColor(friends.getHonor().getColor()));
        } else {
            holder.nickname.setTextColor(Color.BLACK);
        }
        // Appending an empty string hands setText text rather than an int, which it would treat as
        // a resource id.
        holder.sweetLevel.setText(friends.getSweetLevel() + "");
        holder.sweetLevel.setVisibility(View.VISIBLE);

        CommonUtils.setSexBadge(holder.age, friends.getSex(), friends.getAge());

        CommonUtils.setBadge(holder.grade, friends.getSex(), friends.getWealthLevel(), friends.getCharmLevel());

        // formatActiveTime turns the seconds since last activity into text. The branches below
        // look only at the length of that text.
        String formatActiveTime = CommonUtils.formatActiveTime(friends.getBeforeSecond());
        // When getInvisible() is 0, a text of at least 5 characters is shown in gray without its
        // last two characters, so a 7-character text shows its first 5. Shorter text is replaced
        // by 在线 in green. Any other invisible value shows 未知状态 in red.
        if (friends.getInvisible() == 0){
            if (formatActiveTime.length() >= 5) {
                holder.time.setText(formatActiveTime.substring(0,formatActiveTime.length()-2));
                holder.time.setTextColor(context.getResources().getColor(R.color.gray_99));
            }else{
                holder.time.setTextColor(context.getResources().getColor(R.color.color_04da64));
                holder.time.setText("在线");
            }
        }else{
            holder.time.setTextColor(context.getResources().getColor(R.color.red));
            holder.time.setText("未知状态");
        }


        // 设置荣誉徽章
        if (friends.getHonor() != null &&
                friends.getHonor().getU() != null &&
                friends.getHonor().getU().size() > 0) {
            holder.honorContainer.setVisibility(View.VISIBLE);
            // Cleared first because recycled rows still hold the previous friend's badges.
            holder.honorContainer.removeAllViews();

            for (HonorRoom honorRoom : friends.getHonor().getU()) {
                // Each badge slot is dip2px(getWidth() / 2) by 15 dp with a 4 dp right gap, so a
                // width value of 60 gives 30 dp by 15 dp.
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

                holder.honorContainer.addView(honorImage);
            }
        } else {
            holder.honorContainer.setVisibility(View.GONE);
        }

        // A new listener per bind captures this row's Friends for the menu tap.
        holder.menu.setOnClickListener(new FriendClickListener(this, friends));
        return view;
    }

    /**
     * Filled in getView rather than by a constructor. The menu view is the tap target.
     */
    class FriendViewHolder {
        CheckBox checkBox;
        ImageView icon;
        TextView nickname;
        TextView age;
        TextView grade;
        TextView sweetLevel;
        TextView sign;
        TextView time;
        RelativeLayout menu;
        LinearLayout honorContainer;
    }

}
