/*
 * Shows a feed of circle posts in a paged list, or a single post when started with the isDetail
 * extra. In feed mode, loadList posts the page number and an optional type=1 filter to the list
 * endpoint. onListLoaded merges each response into dataList, which the adapter shares, and then
 * calls refreshItems to notify the view. Paging runs in two phases: first the unfiltered pages
 * until the server reports the last page or an empty list, then a divider item and type=1 pages
 * starting again from page 1. Pull-to-refresh resets page, typeFilter and loadedIds together, so
 * the next load starts the first phase over.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.RealNameResponse;
import com.zenroro.club.sv.bean.http.SweetCircleDetailResponse;
import com.zenroro.club.sv.bean.http.SweetCircleListResponse;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleEmpty;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleImg;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleLove;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.sweetcircle.DynamicActionListener;
import com.zenroro.club.sv.sweetcircle.SweetCircleItem;
import com.zenroro.club.sv.sweetcircle.adapter.SweetCircleAdapter;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.videoauth.activity.VideoAuthPlayActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Passes itself to SweetCircleAdapter both as the context and as the DynamicActionListener, so
 * image taps in the rows arrive at onImageClick.
 */
public class SweetCircleListActivity extends BaseActivity implements View.OnClickListener, DynamicActionListener {
    private SweetCircleAdapter adapter;
    com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * This is the same list object handed to SweetCircleAdapter, so every change here must be
     * followed by a notify call on the wrapper adapter or the inner adapter.
     */
    List<SweetCircleItem> dataList = new ArrayList<SweetCircleItem>();
    /**
     * Page number within the current phase, starting at 1; it is reset to 1 on refresh and again
     * when the unfiltered phase ends.
     */
    int page = 1;
    /**
     * False during the first phase and true once that phase is exhausted; when true, requests
     * carry type=1 and refreshItems inserts ranges instead of rebinding everything.
     */
    private boolean typeFilter = false;
    /**
     * Dynamic ids seen since the last refresh, across both phases; onListLoaded uses it to drop
     * duplicates, and each lookup is linear in its size.
     */
    private List<String> loadedIds = new ArrayList<>();

    /**
     * The requesting flag makes repeated taps send only one verification request while it is set;
     * the response goes to SweetCircleListPublishCallback.
     */
    private void checkRealName() {
        if (requesting)
            return;
        requesting = true;
        HashMap<String, String> requestParams = CommonUtils.getLoginParams();
        RequestParams params = new RequestParams(requestParams);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/account/verifyInfo_v2"), params, new SweetCircleListPublishCallback(this, RealNameResponse.class));
    }

    private void loadRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new UnreadCountCallback(this));
    }

    private void initView() {
        View backLayout = findViewById(R.id.top_back);
        TextView titleView = (TextView) findViewById(R.id.top_title);

        backLayout.setOnClickListener(this);


        recyclerView = (LRecyclerView) findViewById(R.id.sweet_circle_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new SweetCircleAdapter(this, dataList, this);
        wrapperAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.addItemDecoration(com.github.jdsjlzx.ItemDecoration.SpacesItemDecoration.newInstance(ScreenUtil.dip2px(8), 0, 3, 0));

        View sweet_circle_public_btn = findViewById(R.id.sweet_circle_public_btn);
        // Without isDetail the screen is the paged feed; with it, a single post is fetched by the
        // dynamic_id extra and both refresh and load-more are turned off.
        if (!getIntent().getBooleanExtra("isDetail", false)) {
            titleView.setText("密友圈");
            ImageView topRightImg = (ImageView) findViewById(R.id.top_right_img);
            topRightImg.setImageResource(R.drawable.chat_more);
            findViewById(R.id.top_right).setOnClickListener(this);

            // Refresh also clears loadedIds; otherwise the posts already seen would be filtered
            // out of the reloaded first page.
            recyclerView.setOnRefreshListener(() -> {
                typeFilter = false;
                page = 1;
                loadedIds.clear();
                loadList(false);
            });

            // Load-more advances the page in whichever phase is active, and onListLoaded decides
            // whether that phase has ended.
            recyclerView.setOnLoadMoreListener(() -> {
                page++;
                loadList(false);
            });

            recyclerView.setLoadMoreEnabled(true);

            sweet_circle_public_btn.setOnClickListener(this);
            // Only this first load shows the loading indicator; the refresh and load-more
            // listeners pass false.
            loadList(true);
        } else {
            titleView.setText("动态详情");
            recyclerView.setLoadMoreEnabled(false);
            recyclerView.setPullRefreshEnabled(false);
            sweet_circle_public_btn.setVisibility(View.GONE);
            String dynamic_id = getIntent().getStringExtra("dynamic_id");
            loading();
            loadDynamicDetail(dynamic_id);
        }
        if (recyclerView.getFootView() != null) {
            recyclerView.getFootView().setPadding(0, 0, 0, ScreenUtil.dip2px(80));
        }
    }

    private void loadDynamicDetail(String dynamic_id) {
        HashMap<String, String> requestParams = CommonUtils.getLoginParams();
        requestParams.put("dynamic_id", dynamic_id);
        loading();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/feed/dynamic/detail"), new RequestParams(requestParams), new SweetCircleDetailCallback(this, SweetCircleDetailResponse.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 carries a new_dynamic post, which goes at index 0, or at index 1 when a
        // SweetCircleLove item heads the list so that item stays on top. The range-changed call
        // rebinds every row from the insert point down.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 100) {
                SweetCircleDynamic dynamic = (SweetCircleDynamic) data.getSerializableExtra("new_dynamic");
                if (dynamic != null) {
                    int pos = 0;
                    if (dataList.size() > 0 && dataList.get(0) instanceof SweetCircleLove)
                        pos = 1;
                    dataList.add(pos, dynamic);
                    wrapperAdapter.notifyItemInserted(pos);
                    wrapperAdapter.notifyItemRangeChanged(pos, dataList.size() - pos);
                }
            } else if (requestCode == 101) {
                String msg = data.getStringExtra("msg");
                int position = data.getIntExtra("position", -1);
                adapter.addComment(position, msg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_back) {
            SweetCircleListActivity.this.finish();
        } else if (id == R.id.top_right) {
            // Before opening the message screen, the SweetCircleLove item at the top is removed if
            // one is there.
            if (dataList.size() > 0 && dataList.get(0) instanceof SweetCircleLove) {
                dataList.remove(0);
                wrapperAdapter.notifyItemRemoved(0);
            }
            startActivity(new Intent(SweetCircleListActivity.this, SweetCircleMsgActivity.class));
        } else if (id == R.id.sweet_circle_public_btn) {
            // Fast repeated taps are ignored, so only one verification check starts.
            if (DoubleUtils.isFastDoubleClick())
                return;
            checkRealName();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sweet_circle);
        initView();
    }

    /**
     * The first unfiltered page replaces the whole list, so everything is rebound. Other pages
     * only insert the appended range.
     */
    private void refreshItems(int startIndex, int count) {
        if (page == 1 && !typeFilter)
            wrapperAdapter.notifyDataSetChanged();
        else
            adapter.notifyItemRangeInserted(startIndex, count);
    }

    private void loadList(boolean showLoading) {
        HashMap<String, String> requestParams = CommonUtils.getLoginParams();
        // The page number is sent as a string, and type=1 is added only in the second phase.
        requestParams.put("page", page + "");
        if (typeFilter)
            requestParams.put("type", "1");
        if (showLoading)
            loading();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/feed/dynamic/flist"), 
            new RequestParams(requestParams), 
            new SweetCircleListCallback2(this, SweetCircleListResponse.class, showLoading));
    }

    boolean requesting = false;
    LRecyclerView recyclerView;

    final void onListLoaded(SweetCircleListResponse.SweetCircleListData listData) {
        // Only the first unfiltered page replaces the list; the first type=1 page is appended
        // after the first phase's items and the divider.
        if (page == 1 && !typeFilter)
            dataList.clear();
        int start = dataList.size();
        // A phase ends on a null response, on islast == 1, or on a missing or empty list.
        boolean phaseEnded = listData == null || listData.getIslast() == 1 || listData.getList() == null || listData.getList().size() == 0;

        int add = 0;
        List<SweetCircleDynamic> data = null;
        if (listData != null && (data = listData.getList()) != null && data.size() > 0) {
            // Recent contacts are queried only when the first unfiltered page returns data.
            if (page == 1 && !typeFilter)
                loadRecentContacts();
            // Drop entries that were already loaded on an earlier page
            for (int i = data.size() - 1; i >= 0; i--) {
                SweetCircleDynamic item = data.get(i);
                if (loadedIds.contains(item.getDynamic_id()))
                    data.remove(i);
                else {
                    loadedIds.add(item.getDynamic_id());
                }
            }
            add += data.size();
            dataList.addAll(data);
        }
        // Example: unfiltered page 3 returns 4 new posts with islast=1. The 4 posts plus a divider
        // give add=5. Because page is reset to 1 before refreshItems, the whole list is rebound;
        // then typeFilter flips and page 1 of type=1 is requested.
        if (phaseEnded) {
            if (!typeFilter) {
                // First feed exhausted: append a divider item and continue loading with type=1
                page = 1;
                SweetCircleEmpty emp = new SweetCircleEmpty();
                dataList.add(emp);
                add += 1;
                refreshItems(start, add);

                // typeFilter must change after refreshItems, which reads it, and before loadList,
                // which adds type=1 because of it.
                typeFilter = true;
                loadList(false);
            } else {
                refreshItems(start, add);
                // With the second phase exhausted, the list offers no more pages.
                recyclerView.setNoMore(true);
            }
        } else {
            refreshItems(start, add);
        }
    }

    @Override
    public void onImageClick(List<SweetCircleImg> imgs, int index, boolean isVideo) {
        // A null or empty media list is ignored.
        if (imgs == null || imgs.size() == 0)
            return;
        if (isVideo) {
            if(DoubleUtils.isFastDoubleClick()){
                return;
            }
            Intent intent = new Intent(this, VideoAuthPlayActivity.class);
            // A video plays from the first entry's getUrl.
            intent.putExtra("path", imgs.get(0).getUrl());
            startActivity(intent);
        } else {
            List<LocalMedia> list = new ArrayList<>();
            for (SweetCircleImg img : imgs) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setWidth(img.getWidth());
                localMedia.setHeight(img.getHeight());
                // The image preview uses each entry's getUrl2 with its width and height, and opens
                // at the tapped index.
                localMedia.setPath(img.getUrl2());
                list.add(localMedia);
            }
            PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style)
                    .openExternalPreview(index, list);
        }
    }
}
