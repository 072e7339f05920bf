/*
 * Shows the system ("official") message list as a pull-to-refresh list. onCreate binds the views
 * and adapter, then calls loadMessages, which posts the current page number. OfficialMsgCallback
 * receives the reply, and OfficialMsgRefreshListener handles pulls. appendMessages prepends each
 * batch to the list the adapter shows, keeps the scroll position, and turns pulling off once a
 * page comes back empty.
 */
package com.zenroro.club.sv.msg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.zenroro.club.sv.bean.http.MsgSystemOfficiResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.friends.adapter.OfficialMsgAdapter;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.ui.listview.ListViewUtil;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class OfficialMsgActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private RelativeLayout backLayout;

    PullToRefreshListView pullRefreshList;
    private ListView listView;

    private OfficialMsgAdapter adapter;
    private List<MsgSystemOfficiResponse.MsgSystem> messages = new ArrayList<>();
    /**
     * hasMore and page are package-private. page starts at 1 and is the value loadMessages sends.
     */
    boolean hasMore;
    int page = 1;

    private void setBackClickListener(){
        backLayout.setOnClickListener(this);
    }

    /**
     * A null or empty batch sets hasMore to false and disables pull refresh, so no more pages are
     * asked for. Otherwise the batch is reversed in place and inserted at index 0. Page 1 scrolls
     * to the bottom. Later pages select the row at index data.size(): with 10 new rows prepended
     * to 20, index 10 is the row that was first before, so the view does not jump.
     */
    final void appendMessages(List<MsgSystemOfficiResponse.MsgSystem> data) {
        if (data == null || data.size() == 0) {
            hasMore = false;
            pullRefreshList.setPullRefreshEnabled(false);
            return;
        }
        hasMore = true;
        Collections.reverse(data);
        messages.addAll(0, data);
        adapter.notifyDataSetChanged();

        if (page == 1) {
            ListViewUtil.scrollToBottom(listView);
        } else {
            listView.setSelection(data.size());
        }
    }

    private void initView(){
        titleView = (TextView) findViewById(R.id.top_title);
        backLayout = (RelativeLayout) findViewById(R.id.top_back);
        titleView.setText("官方消息");

        pullRefreshList = (PullToRefreshListView) findViewById(R.id.official_msg_list_lv);
        // Only pull-down refresh stays enabled. Loading at the bottom, by pull or by scroll, is
        // turned off.
        pullRefreshList.setPullLoadEnabled(false);
        pullRefreshList.setScrollLoadEnabled(false);
        listView = pullRefreshList.getRefreshableView();
        pullRefreshList.setOnRefreshListener(new OfficialMsgRefreshListener(this));

        // The adapter holds the same messages list that appendMessages changes, so
        // notifyDataSetChanged shows new rows.
        adapter = new OfficialMsgAdapter(messages, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OfficialMsgItemClickListener(this));
    }

    /**
     * The page number is sent as a string under "page". The reply is parsed as
     * MsgSystemOfficiResponse.
     */
    public void loadMessages() {
        HashMap<String,String> map = CommonUtils.getLoginParams();
        map.put("page",page + "");
        RequestParams params = new RequestParams(map);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/message/sys"), params, new OfficialMsgCallback(this, MsgSystemOfficiResponse.class));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.top_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_msg_list);
        initView();
        setBackClickListener();

        loadMessages();
    }
}
