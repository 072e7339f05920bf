/*
 * Shows recommended live rooms in a RecyclerView, with a follow button on each card.
 * onBindViewHolder fills a card from a HallMasterData: background, nickname, region, viewer count,
 * rocket marker, honor tag, and either the follow or the followed button. Tapping the background
 * opens the room unless is_common is 1. Tapping follow posts a request whose FollowCallback marks
 * the item followed and calls notifyDataSetChanged, so the next bind swaps the buttons.
 */
package com.zenroro.club.sv.ranking.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.commonLib.glide.ImageLoader;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder>{

    /**
     * Package-private so FollowCallback can use it for toasts and string lookups.
     */
    Context context;
    private List<HallMasterData> items;
    private LayoutInflater inflater;
    public RecommendAdapter(Context context, List<HallMasterData> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private void openRoom(HallMasterData data) {
        // The context is passed to the room router inside a WeakReference.
        DeepLinkRouter.openRoomPlayer(new WeakReference<>(context), data, false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        // Any exception while binding one card is logged and swallowed, leaving that card partly
        // bound rather than failing the whole list.
        try {
            HallMasterData item = items.get(position);
            bindRoomBackground(item, holder, item.getIs_common());
            setTextIfNotEmpty(item.getNickname(), holder.nicknameText);
            setTextIfNotEmpty(item.getRegion(), holder.posText);
            setTextIfNotEmpty("" + item.getView_num(), holder.viewNumText);
            // The rocket marker shows only for a non-empty id other than "0"; null, "" and "0"
            // hide it, and unlike the hall list this applies in every app variant.
            if (!"0".equals(item.getRocketRoomid()) && !TextUtils.isEmpty(item.getRocketRoomid())) {
                holder.rocketImage.setVisibility(View.VISIBLE);
            } else {
                holder.rocketImage.setVisibility(View.GONE);
            }
            if (item.getHonor() != null && item.getHonor().getTag() != null) {
                holder.livingTag.setVisibility(View.VISIBLE);
                // The URL comes from the "tag_v2" category and the tag's hid, and only the
                // top-left corner is rounded, by 8dp.
                ImageLoader.with(context).load(DomainConfig.buildHonorImageUrl("tag_v2", item.getHonor().getTag().getHid())).transform(new RoundedCornersTransformation(ScreenUtil.dip2px(8), 0, RoundedCornersTransformation.CornerType.TOP_LEFT)).into(holder.livingTag);
            } else {
                holder.livingTag.setVisibility(View.GONE);
            }
            // follow 1 shows the followed button. Otherwise the follow button is shown and given a
            // listener for this item, and a followed card keeps any listener from an earlier bind
            // while its button is hidden.
            if (item.getFollow() == 1) {
                holder.followButton.setVisibility(View.GONE);
                holder.followedButton.setVisibility(View.VISIBLE);
            } else {
                holder.followButton.setVisibility(View.VISIBLE);
                holder.followedButton.setVisibility(View.GONE);
                holder.followButton.setOnClickListener(view -> {
                    followUser(item);
                });
            }
        }catch (Exception e){
            AppLogger.getInstance().error(e);
        }
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.follow_recommend_list_item_layout, parent, false);
        return new RecommendViewHolder(view);
    }

    private void setTextIfNotEmpty(String text, TextView textView) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText("");
        }
    }

    private void bindRoomBackground(HallMasterData item, RecommendViewHolder holder, int isCommon) {
        String roombg = item.getRoombg();
        if (!TextUtils.isEmpty(roombg)) {
            // A pending or failed load shows default_newblogface, while an empty URL uses
            // default_dynamic_bg; only the transformed resource is cached on disk.
            ImageLoader.with(context).load(roombg).error(R.drawable.default_newblogface).placeholder(R.drawable.default_newblogface).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).transition(DrawableTransitionOptions.withCrossFade()).into(holder.bgImage);
        } else {
            holder.bgImage.setImageDrawable(context.getResources().getDrawable(R.drawable.default_dynamic_bg));
        }
        // The lambda captures this bind's item and flag, so a recycled card opens its current
        // room.
        holder.bgImage.setOnClickListener((view) -> {
            if (1 != isCommon) {
                openRoom(item);
            }
        });
    }

    /**
     * Sends the login parameters plus follow_uid, filled from the item's room id, as a POST to the
     * follow endpoint; FollowCallback gets this adapter and the item for the reply.
     */
    private void followUser(HallMasterData data) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("follow_uid", data.getRoomid() + "");
        RequestParams requestParams = new RequestParams(params);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/fans/follow"), requestParams, new FollowCallback(this, HttpBaseResponse.class,data) );
    }

    /**
     * Looks up the card's subviews once, when RecyclerView creates the holder.
     */
    public static class RecommendViewHolder extends RecyclerView.ViewHolder{

        ImageView bgImage;

        ImageView coverImage;

        ImageView livingTag;

        ImageView rocketImage;

        TextView posText;

        TextView nicknameText;

        TextView viewNumText;

        View followButton;

        View followedButton;

        View itemLayout;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = itemView.findViewById(R.id.follow_recommend_list_item_layout);
            this.bgImage = (ImageView) itemView.findViewById(R.id.follow_recommend_list_item_img);
            this.coverImage = (ImageView) itemView.findViewById(R.id.follow_recommend_list_item_cover);
            this.livingTag = (ImageView) itemView.findViewById(R.id.follow_recommend_list_item_living_tag);
            this.rocketImage = (ImageView) itemView.findViewById(R.id.follow_recommend_list_item_rocket);

            this.posText = (TextView) itemView.findViewById(R.id.follow_recommend_list_item_pos);
            this.nicknameText = (TextView) itemView.findViewById(R.id.follow_recommend_list_item_nickname);
            this.viewNumText = (TextView) itemView.findViewById(R.id.follow_recommend_list_item_view_num);
            this.followButton = itemView.findViewById(R.id.follow_recommend_list_item_btn);
            this.followedButton = itemView.findViewById(R.id.follow_recommend_list_item_btn2);
        }
    }
}
