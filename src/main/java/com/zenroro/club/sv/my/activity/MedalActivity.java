/*
 * Shows the honor medals of the user whose id arrives in the "touid" extra, listed by a
 * MedalAdapter over the honorTags list. onCreate wires the title, back button, jump buttons and
 * list, then calls loadSpaceInfo. loadSpaceInfo posts the login parameters plus touid to the
 * user-space endpoint, with a MedalLoadCallback that holds this activity. The adapter reads
 * honorTags on every call, so whatever fills that list must then tell the adapter its data
 * changed. emptyView and listLayout are only looked up here and are kept as package-visible
 * fields.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.commonLib.glide.ImageLoader;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.HonorTag;
import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 勋章
 */
public class MedalActivity extends BaseActivity {
    MedalAdapter adapter;

    /**
     * Starts empty, so getCount returns 0 until the list is filled; getItem and getView index it
     * directly.
     */
    List<HonorTag> honorTags = new ArrayList<>();

    private int toUserId;

    View emptyView;
    View listLayout;

    /**
     * Runs as the last step of onCreate, after the adapter is attached, so a response always finds
     * a ready list.
     */
    public void loadSpaceInfo(){
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("touid", "" + toUserId);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/v1-1/user/space"), new RequestParams(params),
                new MedalLoadCallback(this, ToUserRoomInfoResponse.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal_layout);
        // Defaults to 0 when the extra is missing, and that 0 is then sent as touid.
        toUserId = getIntent().getIntExtra("touid", 0);

        TextView titleTv = findViewById(R.id.top_title);
        findViewById(R.id.top_back).setOnClickListener(new MedalCloseClickListener(this));
        listLayout = findViewById(R.id.activity_medal_list_layout);
        View jumpToMy = findViewById(R.id.activity_medal_jump_to_my);
        jumpToMy.setOnClickListener(new MedalRestartClickListener(this));
        ListView listView = findViewById(R.id.activity_medal_list);
        adapter = new MedalAdapter();
        listView.setAdapter(adapter);

        emptyView = findViewById(R.id.activity_medal_empty);
        findViewById(R.id.activity_medal_jump_btn).setOnClickListener(new MedalBannerClickListener(this));

        // Own-profile wording and a hidden jump button are chosen when toUserId equals the
        // session's getSex() value; the adapter repeats the same test for each row's link text.
        if (toUserId == SessionState.getInstance().getSex()) {
            titleTv.setText("我的荣誉");
            jumpToMy.setVisibility(View.GONE);
        } else {
            titleTv.setText("Ta的荣誉");
            jumpToMy.setVisibility(View.VISIBLE);
        }

        loadSpaceInfo();
    }

    public class MedalAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Guards against a null list so an unset list shows zero rows instead of throwing.
            return honorTags == null? 0 : honorTags.size();
        }

        @Override
        public Object getItem(int position) {
            return honorTags.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses row views through the holder stored in the view tag, so findViewById runs only
         * when a row is first inflated.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            MedalItemHolder holder;
            if(convertView==null){
                holder = new MedalItemHolder();
                convertView = LayoutInflater.from(MedalActivity.this).inflate(R.layout.medal_item_layout, null);
                holder.icon = convertView.findViewById(R.id.medal_item_icon);
                holder.title = convertView.findViewById(R.id.medal_item_title);
                holder.content = convertView.findViewById(R.id.medal_item_content);
                holder.honorJump = convertView.findViewById(R.id.medal_item_honor_jump);
                convertView.setTag(holder);
            }else{
                holder = (MedalActivity.MedalAdapter.MedalItemHolder) convertView.getTag();
            }
            HonorTag honorTag = honorTags.get(position);

            // The icon URL is built from the tag's hid under the "medal" category and is requested
            // again on every bind, including recycled rows.
            ImageLoader.with(getApplicationContext()).load(DomainConfig.buildHonorImageUrl("medal", honorTag.getHid())).into(holder.icon);
            // Title and content are set only when non-null, so on a recycled row a null value
            // leaves the text of the row that used the view before.
            if(honorTag.getTitle()!=null){
                holder.title.setText(honorTag.getTitle());
            }
            if(honorTag.getExp()!=null){
                holder.content.setText(honorTag.getExp());
            }
            // hid must parse as an integer or parseInt throws NumberFormatException; ids 3011
            // through 3016 inclusive get the link, e.g. 3013 shows it and 3017 hides it.
            if (Integer.parseInt(honorTag.getHid()) >= 3011 && Integer.parseInt(honorTag.getHid()) <= 3016) {
                holder.honorJump.setVisibility(View.VISIBLE);
                if (toUserId == SessionState.getInstance().getSex()) {
                    holder.honorJump.setText("了解我的特权 >");
                } else {
                    holder.honorJump.setText("我也想成为贵族 >");
                }
                // Each bind sets a new listener, replacing any left on a recycled row; it opens
                // the web view on the /event/royal page.
                holder.honorJump.setOnClickListener(v -> {
                    Intent intent = new Intent(MedalActivity.this, BannerWebViewActivity.class);
                    intent.putExtra("title", "贵族中心");
                    intent.putExtra("hall_master_data", DomainConfig.buildUrl("/event/royal"));
                    startActivity(intent);
                });
            } else {
                // Hiding explicitly matters because a recycled view may have been made visible by
                // an earlier in-range row.
                holder.honorJump.setVisibility(View.GONE);
            }
            return convertView;
        }

        class MedalItemHolder{
            ImageView icon;
            TextView title;
            TextView content;
            TextView honorJump;
        }
    }
}
