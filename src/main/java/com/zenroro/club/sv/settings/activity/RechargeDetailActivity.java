/*
 * Shows the user's recharge history as a paged list. onCreate sets up the views, then loadData
 * posts the login parameters plus the current page to /account/paydata_list. A
 * RechargeDetailCallback built with this activity receives the RechargeDetailResponse. The adapter
 * and a RechargeLoadMoreListener are attached in initViews. page, isLoading, rechargeDetails and
 * the views are package-private, so other classes in this package can reach them.
 */
package com.zenroro.club.sv.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.recharge.RechargeDetailResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.ui.adapter.RechargeDetailAdapter;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RechargeDetailActivity extends BaseActivity implements View.OnClickListener{

    LinearLayout noContentLayout, titleLayout;
    ListView listView;
    View titleLine;
    RechargeDetailAdapter adapter;

    /**
     * The adapter is created over this same list instance in initViews.
     */
    ArrayList<RechargeDetailResponse.RechargeDetail> rechargeDetails = new ArrayList<>();
    /**
     * Starts at 1 and is sent as text, so the first request carries page=1. This file never
     * changes it, so it must be advanced before a later loadData call can fetch the next page.
     */
    int page = 1;
    boolean isLoading = false;

    private RelativeLayout backButton;
    private TextView titleView;

    private void initViews() {
        backButton = (RelativeLayout)findViewById(R.id.top_back);
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(getString(R.string.recharge_detail_title));

        listView = (ListView) findViewById(R.id.recharge_detail_list);
        noContentLayout = (LinearLayout) findViewById(R.id.no_content);
        titleLayout = (LinearLayout) findViewById(R.id.recharge_detail_title);
        titleLine = findViewById(R.id.recharge_detail_title_line);

        backButton.setOnClickListener(this);

        adapter = new RechargeDetailAdapter(this, rechargeDetails);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new RechargeLoadMoreListener(this));
    }

    final void loadData() {
        loading();
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("page", page+"");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/account/paydata_list"), new RequestParams(params), new RechargeDetailCallback(this, RechargeDetailResponse.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                Intent intent = new Intent();
                // The caller receives RESULT_OK with an empty Intent.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_detail_layout);
        initViews();
        // initViews runs first, so the adapter and the list exist before the request is sent.
        loadData();
    }
}
