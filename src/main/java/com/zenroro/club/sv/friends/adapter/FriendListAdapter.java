/*
 * Binds a list of FriendMatchResponse.myFriends entries to ListView rows, one row per friend.
 * getView inflates the row layout only when no recycled view is passed in, and keeps the row's
 * child views in a FriendViewHolder stored as the view's tag. It then rewrites the avatar,
 * nickname, signature, age and level badges and active-time text from the entry at that position.
 * getCount treats a null list as empty, while getItem and getView index the list directly.
 */
package com.zenroro.club.sv.friends.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.commonLib.glide.ImageLoader;
import com.zenroro.club.sv.bean.http.recharge.FriendMatchResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.List;

public class FriendListAdapter extends BaseAdapter {

    private List<FriendMatchResponse.myFriends> friends;
    private Context context;

    public FriendListAdapter(List<FriendMatchResponse.myFriends> list,
                             Context context) {
        this.friends = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return friends != null ? friends.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return friends.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the row id, so an id only identifies a friend while the list
        // order stays the same.
        return arg0;
    }

    @Override
    public View getView(int arg0, View convertview, ViewGroup arg2) {
        FriendViewHolder viewholder;
        View view;
        // Only a fresh row pays for inflation and the findViewById lookups; a recycled row reuses
        // the holder that was saved with setTag.
        if (convertview == null) {
            viewholder = new FriendViewHolder();

            view = LayoutInflater.from(context).inflate(
                    R.layout.friend_list_relation_and_normal_item_layout, null);
            viewholder.icon = (ImageView) view
                    .findViewById(R.id.friend_list_item_icon);
            viewholder.nickname = (TextView) view
                    .findViewById(R.id.friend_list_item_nickname);
            viewholder.age = (TextView) view
                    .findViewById(R.id.friend_list_item_ageeee);
            viewholder.grade = (TextView) view
                    .findViewById(R.id.friend_list_item_grade);
            viewholder.intimacy = (TextView) view
                    .findViewById(R.id.friend_list_item_qingmidu);
            viewholder.sign = (TextView) view
                    .findViewById(R.id.friend_list_item_sign);
            viewholder.cardTime = (TextView) view.findViewById(R.id.cardtime);

            view.setTag(viewholder);
        } else {
            view = convertview;
            viewholder = (FriendViewHolder) view.getTag();
        }
        FriendMatchResponse.myFriends friendMatchResponse = friends.get(arg0);
        // The avatar URL is cropped to a circle. DiskCacheStrategy.RESOURCE keeps the transformed
        // image on disk, and dontAnimate skips Glide's transition when a recycled row is rebound.
        ImageLoader
                .with(context)
                .load(friendMatchResponse.getAppface())
                .transform(new CircleCrop())
                .placeholder(0)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(
                        viewholder.icon);
        viewholder.nickname.setText(friendMatchResponse.getNickname());
        viewholder.sign.setText(friendMatchResponse.getSign());
        // Both badge helpers take the friend's sex along with the age or level value to render
        // into their TextView.
        CommonUtils.setSexBadge(viewholder.age,
                friendMatchResponse.getSex(), friendMatchResponse.getAge());
        CommonUtils.setLevelBadge(viewholder.grade,
                friendMatchResponse.getSex(), friendMatchResponse.getLevel());
        // getBeforeSecond() is passed as-is to formatActiveTime, which produces the text for the
        // card time.
        String cardTimeTemp = CommonUtils.formatActiveTime( friendMatchResponse.getBeforeSecond());
        viewholder.cardTime.setText(cardTimeTemp);
        return view;
    }

    /**
     * Caches a row's child views so that rebinding a recycled row skips the findViewById calls.
     */
    class FriendViewHolder {
        ImageView icon;
        TextView nickname;
        TextView age;
        TextView grade;
        TextView intimacy;
        TextView sign;
        TextView cardTime;
    }
}
