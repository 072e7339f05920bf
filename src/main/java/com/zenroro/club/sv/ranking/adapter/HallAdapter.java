/*
 * Shows live rooms in a list. Each row has a background image, nickname, region, viewer count and
 * honor tag, plus rocket and red-bag markers outside the group app variant. getView reuses rows
 * through a HallViewHolder tag and binds one HallMasterData per row. bindRoomBackground loads the
 * image and attaches a HallItemClickListener, which calls back into openRoom to start the room
 * player. Several branches depend on LoginManager's app-variant flag, which is read on each bind.
 */
package com.zenroro.club.sv.ranking.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.commonLib.glide.ImageLoader;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.api.DomainConfig;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.lang.ref.WeakReference;
import java.util.List;

public class HallAdapter extends BaseAdapter {

    private List<HallMasterData> items;
    private Context context;
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;

    public HallAdapter(Context context, List<HallMasterData> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HallViewHolder holder = null;
        if (convertView == null) {
            holder = new HallViewHolder();
            // Inflating against the parent without attaching gives the root the ListView's layout
            // params.
            convertView = inflater.inflate(R.layout.hall_list_item_layout, parent, false);
            holder.itemLayout = convertView.findViewById(R.id.hall_list_item_layout);
            holder.bgImage = (ImageView) convertView.findViewById(R.id.hall_list_item_img);
            holder.livingTag = (ImageView) convertView.findViewById(R.id.hall_list_item_living_tag);
            holder.rocketImage = (ImageView) convertView.findViewById(R.id.hall_list_item_rocket);
            holder.posText = (TextView) convertView.findViewById(R.id.hall_list_item_pos);
            holder.nicknameText = (TextView) convertView.findViewById(R.id.hall_list_item_nickname);
            holder.viewNumText = (TextView) convertView.findViewById(R.id.hall_list_item_view_num);
            holder.redBagView = convertView.findViewById(R.id.hall_list_item_red_bag);
            // The cast type must match the item view's parent layout in each app variant, or a
            // ClassCastException is thrown. The 5dp top margin is set only when a row is created,
            // and recycled rows keep it.
            if (LoginManager.getInstance().isGroupAppVariant()) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.itemLayout.getLayoutParams();
                layoutParams.topMargin = ScreenUtil.dip2px(5);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.itemLayout.getLayoutParams();
                layoutParams.topMargin = ScreenUtil.dip2px(5);
            }
            convertView.setTag(holder);
        } else {
            holder = (HallViewHolder) convertView.getTag();
        }
        HallMasterData item = items.get(position);
        // The is_common flag is handed to the click listener, which opens the room only when the
        // flag is not 1.
        bindRoomBackground(item, holder, item.getIs_common());
        setTextIfNotEmpty(item.getNickname(), holder.nicknameText);
        setTextIfNotEmpty(item.getRegion(), holder.posText);
        // Concatenation turns the viewer count into text, which for a number is never empty.
        setTextIfNotEmpty("" + item.getView_num(), holder.viewNumText);
        // In the group variant the rocket marker's visibility is never set here, so it keeps its
        // layout default.
        if (!LoginManager.getInstance().isGroupAppVariant()) {
            // A rocket room id counts only when it is non-empty and not the string "0"; e.g. "0",
            // "" and null all hide the marker.
            if (!"0".equals(item.getRocketRoomid()) && !TextUtils.isEmpty(item.getRocketRoomid())) {
                holder.rocketImage.setVisibility(View.VISIBLE);
            } else {
                holder.rocketImage.setVisibility(View.GONE);
            }
        }
        if (item.getHonor() != null && item.getHonor().getTag() != null) {
            holder.livingTag.setVisibility(View.VISIBLE);
            // The tag image URL is built from the "tag_v2" category and the honor tag id, and the
            // image gets an 8dp rounded top-left corner and a cross-fade.
            ImageLoader.with(context).load(DomainConfig.buildHonorImageUrl("tag_v2", item.getHonor().getTag().getHid())).transform(new RoundedCornersTransformation(ScreenUtil.dip2px(8), 0, RoundedCornersTransformation.CornerType.TOP_LEFT)).transition(DrawableTransitionOptions.withCrossFade()).into(holder.livingTag);
        } else {
            holder.livingTag.setVisibility(View.GONE);
        }
        if (!LoginManager.getInstance().isGroupAppVariant()) {
            // The red-bag marker shows only for redbag 1, and like the rocket only outside the
            // group variant.
            if (item.getRedbag() == 1) {
                holder.redBagView.setVisibility(View.VISIBLE);
            } else {
                holder.redBagView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private void setTextIfNotEmpty(String text, TextView textView) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText("");
        }
    }

    private void bindRoomBackground(HallMasterData item, HallViewHolder holder, int isCommon) {
        String roombg = item.getRoombg();
        // An empty background URL sets the default drawable directly, which replaces a recycled
        // row's old image.
        if (!TextUtils.isEmpty(roombg)) {
            ImageLoader.with(context).load(roombg).placeholder(R.drawable.default_dynamic_bg).into(holder.bgImage);
        } else {
            holder.bgImage.setImageDrawable(context.getResources().getDrawable(R.drawable.default_dynamic_bg));
        }
        // A new listener per bind ties the click to this row's item and flag.
        holder.bgImage.setOnClickListener(new HallItemClickListener(this, isCommon, item));
    }

    /**
     * Package-private so HallItemClickListener can call it; the context reaches the router inside
     * a WeakReference.
     */
    final void openRoom(HallMasterData data) {
        DeepLinkRouter.openRoomPlayer(new WeakReference<>(context), data, false);
    }

    class HallViewHolder {

        View itemLayout;

        ImageView bgImage;

        ImageView livingTag;

        ImageView rocketImage;

        TextView posText;

        TextView nicknameText;

        TextView viewNumText;

        View redBagView;
    }
}
