/*
 * Binds a list of LiveManageBean users to list rows that show an avatar, a nickname, sex and level
 * badges and a remove control. getView reuses rows through a ViewHolder stored as the view's tag,
 * and it sets every field and click listener again on each call. Tapping the avatar opens a
 * profile screen, or a MysteryDialog for users flagged as mystery. The remove control gets a
 * ManageItemClickListener built from this adapter and the row position.
 */
package com.zenroro.club.sv.room.view.lianmai;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.sv.bean.LiveManageBean;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.widget.dialog.MysteryDialog;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.List;

public class LianmaiListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied: getCount and getView read it live, so a caller that edits the
     * list must notify the adapter.
     */
    private List<LiveManageBean> items = null;
    private Context context = null;

    public interface OnRemoveListener {
        void onRemove(int index);
    }

    /**
     * Package-visible; this adapter never calls it, and getView hands the adapter itself to
     * ManageItemClickListener.
     */
    OnRemoveListener removeListener = null;
    public LianmaiListAdapter(Context context, List<LiveManageBean> items, OnRemoveListener l) {
        this.items = items;
        this.context = context;
        removeListener = l;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items before it are removed.
        return i;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating with a null parent ignores the layout params declared on the item's root
            // element.
            view = inflater.inflate(R.layout.live_lianmai_list_item_layout, null);
            holder.avatar = view.findViewById(R.id.lianmai_list_item_photo);
            holder.nameView = view.findViewById(R.id.lianmai_list_item_name);
            holder.sexView = view.findViewById(R.id.lianmai_list_item_sex);
            holder.levelView = view.findViewById(R.id.lianmai_list_item_level);
            holder.removeView = view.findViewById(R.id.lianmai_list_item_remove);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        LiveManageBean bean = items.get(i);
        loadAvatar(bean, holder.avatar);
        // The listener is set on every bind, so a recycled row never keeps the previous item's
        // handler.
        holder.avatar.setOnClickListener(arg -> {
            openUserProfile(bean);
        });
        holder.nameView.setText(bean.getNickname());

        //设置神秘人标签
        if (bean.getMystery() == 1) {
            holder.sexView.setVisibility(View.GONE);
            holder.levelView.setVisibility(View.GONE);
        } else {
            // Setting VISIBLE undoes the GONE that a recycled mystery row may still carry.
            holder.sexView.setVisibility(View.VISIBLE);
            holder.levelView.setVisibility(View.VISIBLE);
            CommonUtils.setSexBadge(holder.sexView,  bean.getSex(), bean.getAge());
            CommonUtils.setBadge(holder.levelView,  bean.getSex(), bean.getWealthLevel(), bean.getCharmLevel());
        }
        // The position is captured at bind time; a new listener replaces the old one on each bind,
        // so it tracks the row's current index.
        holder.removeView.setOnClickListener(new ManageItemClickListener(this, i));
        return view;
    }

    private void loadAvatar(LiveManageBean bean, ImageView v) {
        String url = bean.getAppface();
        // A null or empty URL falls back to the default avatar drawable, which also replaces an
        // image left by a recycled row.
        if(url != null && url.length() > 0) {
            CommonUtils.loadCircleImage(context, url, R.drawable.default_newblogfaceico, v);
        }else {
            v.setImageDrawable(context.getResources().getDrawable(R.drawable.default_newblogfaceico));
        }
    }

    private void openUserProfile(LiveManageBean userInfo) {
        //判断是否神秘人
        if (userInfo.getMystery() == 1) {
            // Mystery users (value 1) get a MysteryDialog instead of a profile screen.
            new MysteryDialog(context).show();
        } else {
            Intent intent2;
            // The variant flag picks the profile activity; both activities receive the same touid
            // and appface extras.
            if (LoginManager.getInstance().isGroupAppVariant()) {
                intent2 = new Intent(context, FashionUserInfoActivity.class);
            } else {
                intent2 = new Intent(context, UserInfoActivity.class);
            }
            intent2.putExtra("touid", userInfo.getUid());
            intent2.putExtra("appface", userInfo.getAppface());
            context.startActivity(intent2);
        }
    }


    /**
     * Caches the row's child views, so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        ImageView avatar;
        TextView nameView;
        TextView sexView;
        TextView levelView;
        TextView removeView;
    }
}
