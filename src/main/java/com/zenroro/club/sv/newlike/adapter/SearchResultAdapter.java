/*
 * Shows a single search result as a one-row list: avatar, nickname, level badge, and either a chat
 * button or an animated live marker. The row's right menu and main area get
 * SearchLiveClickListener and SearchProfileClickListener, which read the activity and search
 * fields directly. The live path calls requestRoomInfo, whose SearchRoomInfoCallback opens the
 * room player.
 */
package com.zenroro.club.sv.newlike.adapter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.bean.http.SearchResultResponse;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.newlike.activity.SearchUserActivity;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

public class SearchResultAdapter extends BaseAdapter
{
    /**
     * Both fields are package-visible for the click listeners and the room callback; search is
     * fixed at construction.
     */
    SearchUserActivity activity;

    SearchResultResponse.Search search;

    public SearchResultAdapter(SearchUserActivity activity, SearchResultResponse.Search search)
    {
        this.search = search;
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        // Always one row, since the adapter wraps exactly one search result.
        return 1;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the constant 1 rather than the search result.
        return 1;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        SearchViewHolder holder;
        // A fresh view stores its holder as the tag and a reused view gets it back, so lookups
        // happen once per view.
        if (view == null)
        {
            holder = new SearchViewHolder();

            view = LayoutInflater.from(activity).inflate(
                    R.layout.serach_list_item, null);
            holder.menuView = (RelativeLayout) view.findViewById(R.id.menu);
            holder.avatarView = (ImageView) view.findViewById(R.id.userimg);
            holder.followButton = (TextView) view.findViewById(R.id.is_follow_btn);
            holder.nameView = (TextView) view.findViewById(R.id.user_name);
            holder.levelView = (TextView) view
                    .findViewById(R.id.user_levle);
            holder.animationView = (SimpleDraweeView) view.findViewById(R.id.animation_iv);
            holder.rightMenu = (LinearLayout) view.findViewById(R.id.rightmenu);

            view.setTag(holder);
        }
        else
        {
            holder = (SearchViewHolder) view.getTag();
        }

        // When the result has no avatar URL nothing is loaded, so the image view keeps what it
        // already shows.
        loadAvatar(search, holder.avatarView);

        holder.nameView.setText(search.getNickname());
        CommonUtils.setLevelBadge(holder.levelView, search.getSex(),search.getLevel());
        // isLive 0 shows the chat button with its fixed label and hides the animation; any other
        // value shows the animation and hides the button.
        if (search.getIsLive() == 0)
        {
            holder.animationView.setVisibility(View.GONE);

            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.setText("聊天");
        }
        else
        {
            holder.animationView.setVisibility(View.VISIBLE);

            // Builds a Fresco controller that auto-plays the animated resource at a fixed resource
            // id in this package, passing the view's current controller as the old one so Fresco
            // can reuse it.
            AbstractDraweeControllerBuilder controllerListener = Fresco.newDraweeControllerBuilder();
            controllerListener.setAutoPlayAnimations(true);
            controllerListener = ((PipelineDraweeControllerBuilder) controllerListener).setUri(Uri.parse("res://" + activity.getPackageName() + "/2131232196"));
            controllerListener.setOldController(holder.animationView.getController());
            AbstractDraweeController drawee = ((PipelineDraweeControllerBuilder) controllerListener).build();
            holder.animationView.setController(drawee);

            holder.followButton.setVisibility(View.GONE);
        }

        // Listeners are re-created on each getView call; both hold this adapter and read its
        // search field when tapped.
        holder.rightMenu.setOnClickListener(new SearchLiveClickListener(this));
        holder.menuView.setOnClickListener(new SearchProfileClickListener(this));

        return view;
    }


    private void loadAvatar(SearchResultResponse.Search search,ImageView avatarView)
    {
        String avatarUrl = search.getAppface();
        if (avatarUrl != null && avatarUrl.length() > 0)
        {
            CommonUtils.loadCircleImage(activity, avatarUrl, R.drawable.default_newblogfaceico, avatarView);
        }
    }

    /**
     * Caches the row's views, attached to the row as its tag.
     */
    class SearchViewHolder
    {
        RelativeLayout menuView;

        ImageView avatarView;

        TextView followButton;

        TextView nameView;

        TextView levelView;

        SimpleDraweeView animationView;

        LinearLayout rightMenu;
    }

    /**
     * Posts the login params plus roomid set to the uid to the user_chatroom_info endpoint;
     * SearchRoomInfoCallback handles the reply.
     */
    void requestRoomInfo(String uid)
    {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", uid);
        RequestParams requestParams = new RequestParams(params);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/room/user_chatroom_info"), requestParams, new SearchRoomInfoCallback(this, ChatRoomUserInfoResponse.class));
    }
}
