/*
 * Shows a paged list of like records, loaded in two phases like the circle feed. loadZanList posts
 * the page number, adding type=1 once typeFilter is set, and onListLoaded appends the results to
 * items, which SweetCircleMsgAdapter shares. When the unfiltered list ends, page returns to 1 and
 * the type=1 list is loaded. A divider separates the two lists only when both have rows, and if
 * neither phase returns any row the list view is hidden.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.SweetCircleListResponse;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleEmpty;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.sweetcircle.SweetCircleItem;
import com.zenroro.club.sv.sweetcircle.adapter.SweetCircleMsgAdapter;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SweetCircleMsgActivity extends BaseActivity implements View.OnClickListener {
    LRecyclerView recyclerView;
    private com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter wrapperAdapter = null;
    private List<SweetCircleItem> items = new ArrayList<SweetCircleItem>();
    /**
     * Page number within the current phase; it returns to 1 when the unfiltered phase ends.
     */
    int page = 1;
    /**
     * Set to true once the unfiltered list is exhausted; from then on type=1 is sent and results
     * are appended, never replaced.
     */
    boolean typeFilter = false;

    private void initView() {
        View sweet_circle_msg_back = findViewById(R.id.top_back);
        TextView titleView=(TextView)findViewById(R.id.top_title);
        titleView.setText("点赞消息记录");
        sweet_circle_msg_back.setOnClickListener(this);

        recyclerView = (LRecyclerView) findViewById(R.id.sweet_circle_msg_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        wrapperAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(new SweetCircleMsgAdapter(this, items));
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.addItemDecoration(com.github.jdsjlzx.ItemDecoration.SpacesItemDecoration.newInstance(ScreenUtil.dip2px(8), 0, 3, 0));
        recyclerView.setOnRefreshListener(new SweetCircleRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new SweetCircleLoadMoreListener(this));
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Only the first load shows the loading indicator.
        loadZanList(true);
    }


    @Override
    public void onClick(View v){
        if (v.getId() == R.id.top_back) {
            SweetCircleMsgActivity.this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sweet_circle_msg);
        initView();
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new UnreadSysMsgCallback(this));
    }
    
    /**
     * This method is not private, so other classes in this package can trigger a load. showLoading
     * is also passed on to the callback.
     */
    final void loadZanList(boolean showLoading) {
        HashMap<String, String> requestParams = CommonUtils.getLoginParams();
        requestParams.put("page", page + "");
        if (typeFilter)
            requestParams.put("type", "1");
        if (showLoading)
            loading();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/feed/social/zanlist"),
                new RequestParams(requestParams), new SweetCircleListCallback(this, SweetCircleListResponse.class, showLoading));
    }

    /**
     * Example: the first unfiltered page rebinds every row, while a type=1 page that adds 3 rows
     * at start 12 inserts positions 12 to 14 on the inner adapter.
     */
    private void refreshItems(int startIndex, int count) {
        if (page == 1 && !typeFilter)
            wrapperAdapter.notifyDataSetChanged();
        else
            wrapperAdapter.getInnerAdapter().notifyItemRangeInserted(startIndex, count);
    }

    final void onListLoaded(SweetCircleListResponse.SweetCircleListData listData) {
        // Only the first unfiltered page replaces the list, so type=1 pages add below the earlier
        // rows.
        if (page == 1 && !typeFilter)
            items.clear();
        int start = items.size();
        int addSize = 0;
        List<SweetCircleDynamic> data = null;
        if (listData != null && (data = listData.getList()) != null && data.size() > 0) {
            // Separate the type=1 records from the ones already shown
            if (typeFilter && page == 1 && start > 0) {
                // The divider is added only when the first phase left rows and this type=1 page
                // has data, so it never borders an empty side.
                SweetCircleEmpty emp = new SweetCircleEmpty();
                items.add(emp);
                addSize += 1;
            }
            addSize += data.size();
            items.addAll(data);
        }
        // A phase ends on a null response, on islast == 1, or on a missing or empty list.
        if (listData == null || listData.getIslast() == 1 || listData.getList() == null || listData.getList().size() == 0) {
            if (!typeFilter) {
                // First list exhausted: continue loading with type=1
                page = 1;
                refreshItems(start, addSize);
                typeFilter = true;
                // The loading indicator is shown again only when nothing had been loaded before
                // this page (start == 0).
                loadZanList(start == 0 ? true : false);
            } else {
                // start + addSize is the total row count after this load; zero means both phases
                // returned nothing, so the list is hidden.
                if (start + addSize == 0) {
                    recyclerView.setVisibility(View.GONE);
                }
                refreshItems(start, addSize);
                recyclerView.setNoMore(true);
            }
        } else {
            refreshItems(start, addSize);
        }

    }
}
