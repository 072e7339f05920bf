/*
 * Shows the current user's received gifts as a paged list with pull-to-refresh and scroll-to-load.
 * loadGifts posts the login parameters plus page and type to the charge_gift endpoint.
 * GiftReceivedCallback then fills gifts, which MyGiftAdapter shares, and sets hasMore and the
 * empty-state view. GiftReceivedRefreshListener drives paging by resetting or increasing page
 * before it calls loadGifts again. The callback dereferences refreshListView, listView and
 * adapter, so those must be bound before a reply is handled.
 */
package com.zenroro.club.sv.gift.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.LazyFragment;
import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.zenroro.club.sv.bean.http.MyGiftResponse;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.gift.adapter.MyGiftAdapter;
import com.zenroro.club.sv.settings.activity.MyGiftActivity;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftReceivedFragment extends LazyFragment {

    PullToRefreshListView refreshListView;
    ListView             listView;
    MyGiftAdapter        adapter;
    private LinearLayout emptyView;
    private ImageView    emptyImage;
    private TextView     emptyText;

    /**
     * Shared by reference with the adapter; the callback clears it and appends to it, then calls
     * notifyDataSetChanged so the list redraws.
     */
    List<MyGiftResponse.MyGift> gifts = new ArrayList<>();

    /**
     * 1-based page number sent to the server. The listener resets it to 1 on pull-down and
     * increments it on pull-up, and the callback decrements it after a failed later page.
     */
    int     page    = 1;
    /**
     * Gates scroll-to-load: pull-up asks for another page only while this is true.
     */
    boolean hasMore = false;

    private void setupAdapter() {
        adapter = new MyGiftAdapter(getActivity(), gifts, MyGiftActivity.TAB_GET);
        listView.setAdapter(adapter);
    }

    final void loadGifts(int type) {
        // Only pages after the first show the activity's loading dialog; the callback dismisses it
        // on both success and failure.
        if (page > 1) {
            ((BaseActivity) getActivity()).loading();
        }
        // The same endpoint serves both gift lists; the type value selects which one, and this
        // fragment always passes MyGiftActivity.TAB_GET.
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("page", page + "");
        params.put("type", type + "");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/account/charge_gift"), new RequestParams(params),
                new GiftReceivedCallback(this, MyGiftResponse.class));
    }

    /**
     * 0 hides the empty view, 1 shows the no-gifts-received image and text, 2 shows the
     * network-error image and text; any other value leaves the view as it was.
     */
    final void showEmptyState(int type) {
        if (type == 0) {
            emptyView.setVisibility(View.GONE);
        } else if (type == 1) {
            emptyView.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.no_content_gift);
            emptyText.setText("还没有收到过礼物");
        } else if (type == 2) {
            emptyView.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.no_content_net);
            emptyText.setText("你的网络不好，请稍候重试");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts the page-1 request; GiftReceivedCallback handles the reply using the views bound
        // later in onViewCreated.
        loadGifts(MyGiftActivity.TAB_GET);
        return inflater.inflate(R.layout.my_gift_list_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // setupAdapter sets the adapter on listView, so it has to run after initViews has assigned
        // it.
        setupAdapter();
    }

    @Override
    public void onLazyLoad() {
        if (!viewCreated || visibleToUser) {
            return;
        }

    }

    private void initViews(View view) {
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.my_gift_list);
        // Dragging up to load is off; further pages come from loading when the list is scrolled to
        // its end.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.setOnRefreshListener(new GiftReceivedRefreshListener(this));
        listView = refreshListView.getRefreshableView();

        emptyView = (LinearLayout) view.findViewById(R.id.no_content);
        emptyImage = (ImageView) view.findViewById(R.id.no_content_img);
        emptyText = (TextView) view.findViewById(R.id.no_content_text);
        // Keeps the empty view hidden until a reply decides which state to show.
        showEmptyState(0);
    }

}
