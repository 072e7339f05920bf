/*
 * Binds one hall-list entry (HallMasterData) into a recycler item. The constructor looks up the
 * item's views once, and bindItem fills them on every bind. The cover image loads through
 * ImageLoader, and a tap on it opens the room through DeepLinkRouter unless the entry's is_common
 * value is 1. The rocket and red-bag markers are updated only outside the group app variant. In
 * that variant they keep whatever visibility the layout or an earlier bind left on the recycled
 * view. The honor tag image is loaded from a URL that DomainConfig builds.
 */
package com.zenroro.club.sv.hall.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commonLib.glide.ImageLoader;
import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.bean.recyclerview.BetterViewHolder;
import com.zenroro.club.sv.bean.recyclerview.Visitable;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;

public class HallMasterViewHolder extends BetterViewHolder {

    private Context context;
    private ImageView avatar;
    private ImageView livingTag;
    private ImageView rocketIcon;
    private TextView position;
    private TextView nickname;
    private TextView viewNum;
    private View redBag;

    public HallMasterViewHolder(View itemView) {
        // No type factory is passed, and nothing in this holder calls back into one.
        super(itemView, null);
        this.context = itemView.getContext();
        avatar = (ImageView) itemView.findViewById(R.id.hall_list_item_img);
        livingTag = (ImageView) itemView.findViewById(R.id.hall_list_item_living_tag);
        rocketIcon = (ImageView) itemView.findViewById(R.id.hall_list_item_rocket);
        position = (TextView) itemView.findViewById(R.id.hall_list_item_pos);

        nickname = (TextView) itemView.findViewById(R.id.hall_list_item_nickname);

        viewNum = (TextView) itemView.findViewById(R.id.hall_list_item_view_num);

        redBag = itemView.findViewById(R.id.hall_list_item_red_bag);
    }


    @Override
    public void bindItem(Visitable visitable, int position) {
        final HallMasterData data = (HallMasterData) visitable;
        // is_common is read once here and captured by the click listener, so a tap decides using
        // the value from bind time.
        final int source = data.getIs_common();
        bindRoomImage(data, source);

        setTextOrEmpty(data.getNickname(), nickname);
        setTextOrEmpty(data.getRegion(), this.position);
        // The count is turned into text before the check, so a count of 0 shows as "0" instead of
        // clearing the view.
        setTextOrEmpty(String.valueOf(data.getView_num()), viewNum);

        // The marker shows only when the rocket room id is neither "0" nor empty. For example, "0"
        // or null hides it and "1234" shows it.
        if (!LoginManager.getInstance().isGroupAppVariant()) {
            if (!"0".equals(data.getRocketRoomid()) && !TextUtils.isEmpty(data.getRocketRoomid())) {
                rocketIcon.setVisibility(View.VISIBLE);
            } else {
                rocketIcon.setVisibility(View.GONE);
            }
        }

        // Both the honor and its tag must be present. Otherwise the view is hidden, so a recycled
        // row does not keep an earlier entry's tag.
        if (data.getHonor() != null && data.getHonor().getTag() != null) {
            livingTag.setVisibility(View.VISIBLE);
            // The URL is built from "tag_v2" and the tag's hid. The image gets an 8dp rounded
            // corner on the top-left only.
            ImageLoader.with(context).load(DomainConfig.buildHonorImageUrl("tag_v2", data.getHonor().getTag().getHid()))
                    .transform(new jp.wasabeef.glide.transformations.RoundedCornersTransformation(ScreenUtil.dip2px(8), 0, jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.TOP_LEFT)).into(livingTag);
        } else {
            livingTag.setVisibility(View.GONE);
        }

        if (!LoginManager.getInstance().isGroupAppVariant()) {
            // Only a redbag value of exactly 1 shows the marker; any other value hides it.
            if (data.getRedbag() == 1) {
                redBag.setVisibility(View.VISIBLE);
            } else {
                redBag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both null and "" clear the view. Rows are reused, so an empty value must overwrite the
     * previous entry's text.
     */
    private void setTextOrEmpty(String text, TextView textView) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText("");
        }
    }

    /**
     * Loads the room cover; a click opens the room unless source is 1.
     */
    private void bindRoomImage(final HallMasterData data, final int source) {
        // With no URL the default drawable is set directly. With a URL the same drawable serves as
        // the placeholder while loading, and the disk cache keeps the decoded resource.
        String url = data.getRoombg();
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(context).load(url)
                    .placeholder(R.drawable.default_newblogface)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(avatar);
        } else {
            avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.default_newblogface));
        }
        // The listener is replaced on every bind, so it always refers to the current row's data.
        avatar.setOnClickListener(view -> {
            if (1 != source) {
                openRoom(data);
            }
        });
    }

    /**
     * The context is handed over in a WeakReference, so the router does not hold the holder's
     * context strongly.
     */
    private void openRoom(HallMasterData mrd) {
        DeepLinkRouter.openRoomPlayer(new WeakReference<Context>(context), mrd, false);
    }
}
