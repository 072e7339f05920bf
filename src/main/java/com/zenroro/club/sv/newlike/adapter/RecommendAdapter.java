/*
 * Binds a list of recommended users to RecyclerView cards, each showing avatar, nickname, sex and
 * age badge, intro and an online or live badge, with two reserved uids drawn as blank placeholder
 * cards. Each bind gives the card a fresh RecommendItemClickListener, which calls back into
 * openProfile or requestRoomInfo depending on the item. requestRoomInfo posts a chat-room lookup
 * whose MasterInfoCallback opens the room player. Both helper classes read the shared context
 * field.
 */
package com.zenroro.club.sv.newlike.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commonLib.glide.ImageLoader;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.HashMap;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder>
{
    /**
     * Package-visible so RecommendItemClickListener and MasterInfoCallback can start activities
     * and the room player from it.
     */
    Context context;

    private LayoutInflater inflater;

    private List<RecommendItem> items;

    public RecommendAdapter(Context context)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount()
    {
        if (items == null)
        {
            return 0;
        }

        return items.size();
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // Every view lookup is done once here and kept on the holder, so binding never searches
        // the view tree.
        View view = inflater.inflate(R.layout.new_like_home_item_layout, viewGroup, false);
        RecommendViewHolder viewHolder = new RecommendViewHolder(view);
        viewHolder.itemLayout = view.findViewById(R.id.new_like_home_item_layout);
        viewHolder.lastTextView = view.findViewById(R.id.new_like_home_item_last_text);
        viewHolder.photoView = (ImageView) view.findViewById(R.id.new_like_home_item_photo);
        viewHolder.onlineBadge = view.findViewById(R.id.new_like_home_item_online);
        viewHolder.nicknameView = (TextView) view.findViewById(R.id.new_like_home_item_nickname);
        viewHolder.ageView = (TextView) view.findViewById(R.id.new_like_home_item_age);
        viewHolder.liveBadge = (ImageView) view.findViewById(R.id.new_like_home_item_live);
        viewHolder.infoLayout = view.findViewById(R.id.new_like_home_item_info_layout);
        viewHolder.infoView = (TextView) view.findViewById(R.id.new_like_home_item_info);

        return viewHolder;
    }

    /**
     * Only swaps the list reference; no notify call is made here, so the cards change only once a
     * notify method runs.
     */
    public void setItems(List<RecommendItem> items)
    {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder viewHolder, int i)
    {
        try
        {
            RecommendItem item = items.get(i);
            // Every card gets a 10dp left margin and only the last one also a 10dp right margin;
            // with 3 items, positions 0 and 1 get (10,0,0,0) and position 2 gets (10,0,10,0). Both
            // branches set all four sides because a recycled holder may still carry last-item
            // margins.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.itemLayout.getLayoutParams();
            if (i == items.size() - 1)
            {
                params.setMargins(ScreenUtil.dip2px(10), 0, ScreenUtil.dip2px(10), 0);
            }
            else
            {
                params.setMargins(ScreenUtil.dip2px(10), 0, 0, 0);
            }

            viewHolder.itemLayout.setLayoutParams(params);

            // A new listener is bound on every pass so a recycled card never acts on the item it
            // showed before.
            viewHolder.itemLayout.setOnClickListener(new RecommendItemClickListener(this, item));

            // uid -1 and -2 are placeholder entries without a user behind them
            if (item.getUid() == -1 || item.getUid() == -2)
            {
                // Placeholder cards hide every user field and show only the last-text view, then
                // return before any avatar load.
                viewHolder.photoView.setImageResource(R.color.gray_dc);
                viewHolder.liveBadge.setVisibility(View.GONE);
                viewHolder.onlineBadge.setVisibility(View.GONE);
                viewHolder.ageView.setVisibility(View.GONE);
                viewHolder.infoLayout.setVisibility(View.GONE);
                viewHolder.nicknameView.setVisibility(View.GONE);
                viewHolder.lastTextView.setVisibility(View.VISIBLE);
                return;
            }

            // These views are made visible again because a recycled holder may come from a
            // placeholder card that hid them.
            viewHolder.ageView.setVisibility(View.VISIBLE);
            viewHolder.infoLayout.setVisibility(View.VISIBLE);
            viewHolder.nicknameView.setVisibility(View.VISIBLE);
            viewHolder.lastTextView.setVisibility(View.GONE);

            loadAvatar(item, viewHolder.photoView);
            // An isLive of 0 hides the live badge and shows the online dot only when the text
            // CommonUtils.formatActiveTime gives for beforeSecond is under 5 characters long; any
            // other isLive value shows the live badge and hides the dot.
            if (item.getIsLive() == 0)
            {
                viewHolder.liveBadge.setVisibility(View.GONE);

                if (CommonUtils.formatActiveTime(item.getBeforeSecond()).length() < 5)
                {
                    viewHolder.onlineBadge.setVisibility(View.VISIBLE);
                }
                else
                {
                    viewHolder.onlineBadge.setVisibility(View.GONE);
                }
            }
            else
            {
                viewHolder.onlineBadge.setVisibility(View.GONE);
                viewHolder.liveBadge.setVisibility(View.VISIBLE);
            }

            viewHolder.nicknameView.setText(item.getNickname());
            CommonUtils.setSexBadge(viewHolder.ageView, item.getSex(), item.getAge());
            viewHolder.infoView.setText(item.getIntro());
        }
        catch (Exception e)
        {
        }
    }

    /**
     * A non-empty webp URL is loaded through ImageLoader with the default icon as placeholder and
     * error image, caching the decoded resource on disk. A null or empty URL first clears any
     * Glide request on the view, so a load started for an earlier item on a recycled view cannot
     * land on it, then sets the default icon.
     */
    private void loadAvatar(RecommendItem user, ImageView avatarView)
    {
        String avatarUrl = user.getAppface_webp();
        if (avatarUrl != null && avatarUrl.length() > 0)
        {
            ImageLoader.with(context).load(avatarUrl).placeholder(R.drawable.default_newlike_icon).error(R.drawable.default_newlike_icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(avatarView);
        }
        else
        {
            Glide.with(context).clear(avatarView);
            avatarView.setImageResource(R.drawable.default_newlike_icon);
        }
    }

    /**
     * Picks FashionUserInfoActivity when LoginManager reports the group app variant and
     * UserInfoActivity otherwise, logs a home-page event with the uid, then passes the uid as
     * touid and the screenshot as webappface.
     */
    void openProfile(RecommendItem item)
    {
        Intent intent;
        if (LoginManager.getInstance().isGroupAppVariant())
        {
            intent = new Intent(context, FashionUserInfoActivity.class);
        }
        else
        {
            intent = new Intent(context, UserInfoActivity.class);
        }

        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.trackMainPage("home", "abort_me", "" + item.getUid());
        intent.putExtra("touid", item.getUid());
        intent.putExtra("webappface", item.getScreenshot());
        context.startActivity(intent);
    }

    /**
     * Posts the logged-in user's params plus roomid set to the given uid to the user_chatroom_info
     * endpoint; MasterInfoCallback opens the room if the lookup succeeds.
     */
    void requestRoomInfo(String uid)
    {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", uid);
        RequestParams requestParams = new RequestParams(params);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/room/user_chatroom_info"), requestParams, new MasterInfoCallback(this, ChatRoomUserInfoResponse.class));
    }

    public static class RecommendViewHolder extends RecyclerView.ViewHolder
    {
        View itemLayout;

        View lastTextView;

        ImageView photoView;

        View onlineBadge;

        TextView nicknameView;

        TextView ageView;

        ImageView liveBadge;

        View infoLayout;

        TextView infoView;

        public RecommendViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
