/*
 * Shows a paged list of present detail records, with an empty-state view. The constructor starts
 * at page 1 with hasMore false, and onCreate builds the views and then requests the first page.
 * PresentLoadMoreListener watches scrolling, and PresentDetailResponseHandler receives each reply.
 * The presents list is the one given to the adapter, so changes to it show after the adapter is
 * notified.
 */
package com.zenroro.club.sv.settings.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.PresentDetailResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.gift.adapter.PresentDetailAdapter;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PresentDetailActivity extends BaseActivity implements View.OnClickListener {
    ListView listView;
    LinearLayout noContentView;
    LinearLayout titleLayout;
    View titleLine;
    PresentDetailAdapter adapter;
    /**
     * Handed to the adapter in initViews; the constructor creates it before that call.
     */
    ArrayList<PresentDetailResponse.PresentDetail> presents;
    private TextView titleView;
    private RelativeLayout backView;
    /**
     * The 1-based page number sent with each request; page and hasMore are package-visible, so the
     * listener and handler classes can reach them.
     */
    int page;
    boolean hasMore;

    public PresentDetailActivity() {
        this.presents = new ArrayList();
        this.page = 1;
        this.hasMore = false;
    }

    /**
     * Shows the loading indicator, then posts the current page with the login parameters. page is
     * only read here, never changed.
     */
    final void loadPresentDetail() {
        this.loading();
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("page", page + "");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/account/convert_list"), new RequestParams(params), new PresentDetailResponseHandler(this, PresentDetailResponse.class));
    }

    private void initViews() {
        backView = this.findViewById(R.id.top_back);
        titleView = this.findViewById(R.id.top_title);
        titleView.setText(this.getString(R.string.present_detail_title));
        listView = this.findViewById(R.id.present_detail_list);
        noContentView = this.findViewById(R.id.no_content);
        titleLayout = this.findViewById(R.id.present_detail_title);
        titleLine = this.findViewById(R.id.present_detail_title_line);

        backView.setOnClickListener(this);
        adapter = new PresentDetailAdapter(this, presents);
        listView.setAdapter(adapter);
        // Scroll events go to PresentLoadMoreListener, which is given this activity.
        listView.setOnScrollListener(new PresentLoadMoreListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_back) {
            // Closes with RESULT_OK and an empty Intent.
            this.setResult(Activity.RESULT_OK, new Intent());
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_present_detail_layout);
        this.initViews();
        this.loadPresentDetail();
    }
}
