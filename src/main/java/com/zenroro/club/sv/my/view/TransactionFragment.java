/*
 * Shows one type of wallet record in a pull-to-refresh list, loading pages by POST to
 * /wallet/record with the login params plus type and page. page and hasMore are shared by the
 * refresh listener, loadRecords and the two result handlers. A pull down resets to page 1, a load
 * of more advances the page while more remain, and each good reply either replaces the records
 * (page 1) or appends to them. The callback holds the fragment weakly and forwards only while it
 * is added, so a reply after it leaves is dropped.
 */
package com.zenroro.club.sv.my.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.adapter.RecordListAdapter;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;
import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.zenroro.club.sv.bean.http.RecordDetailsResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One tab of the wallet's history: the coin records of one kind ("all", "get", "cost", "cash" or
 * "pay"), a page at a time from /wallet/record; pulling down reloads, scrolling to the end loads
 * the next page.
 */
public class TransactionFragment extends Fragment {

    /**
     * Argument key for the record kind; when it is absent the fragment uses "all".
     */
    static final String ARG_TYPE = "type";

    private final List<RecordDetailsResponse.RecordDetails> records = new ArrayList<>();
    private String type;
    /**
     * One-based page number sent with the next request.
     */
    private int page = 1;
    /**
     * Turned false by an empty page or a bad reply; it blocks further page loads until the next
     * pull down.
     */
    private boolean hasMore = true;
    private PullToRefreshListView refreshView;
    private TextView emptyView;
    private RecordListAdapter adapter;

    public static TransactionFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        TransactionFragment fragment = new TransactionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Type is read from the arguments here, falling back to "all" when they are missing.
        type = getArguments() != null ? getArguments().getString(ARG_TYPE, "all") : "all";
        FrameLayout root = new FrameLayout(inflater.getContext());
        refreshView = new PullToRefreshListView(inflater.getContext());
        refreshView.setPullLoadEnabled(false);
        refreshView.setScrollLoadEnabled(true);
        root.addView(refreshView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(inflater.getContext());
        emptyView.setText("暂无记录");
        emptyView.setTextColor(0xFF999999);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        // Added after the list so it covers it when shown.
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = refreshView.getRefreshableView();
        // The adapter gets the same records list, so every change to it must be followed by
        // notifyDataSetChanged.
        adapter = new RecordListAdapter(records, new WeakReference<Activity>(getActivity()));
        listView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
                // Resetting before loading makes the page-1 reply clear the old rows.
                page = 1;
                hasMore = true;
                refreshView.setHasMoreData(true);
                loadRecords();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
                if (hasMore) {
                    page++;
                    loadRecords();
                } else {
                    // With nothing left, this only stops the loading indicator.
                    refreshView.onPullUpRefreshComplete();
                }
            }
        });
        loadRecords();
    }

    void loadRecords() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("type", type);
        params.put("page", "" + page);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/wallet/record"), new RequestParams(params),
                new RecordsCallback(this));
    }

    void onRecordsLoaded(HttpBaseResponse response) {
        // Both indicators are finished because the reply does not carry which gesture started it.
        refreshView.onPullDownRefreshComplete();
        refreshView.onPullUpRefreshComplete();
        // A null reply or a result other than 1 keeps the records as they were and stops further
        // page loads.
        if (response == null || response.getResult() != 1) {
            hasMore = false;
        } else {
            List<RecordDetailsResponse.RecordDetails> pageRecords = ((RecordDetailsResponse) response).getData();
            // Clearing only when the reply arrives keeps the old rows visible during a refresh.
            if (page == 1) {
                records.clear();
            }
            // An empty page ends paging; if it was page 1, the list is now empty and the empty
            // view shows.
            if (pageRecords == null || pageRecords.isEmpty()) {
                hasMore = false;
            } else {
                records.addAll(pageRecords);
            }
            adapter.notifyDataSetChanged();
        }
        refreshView.setHasMoreData(hasMore);
        emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void onRecordsFailed() {
        refreshView.onPullDownRefreshComplete();
        refreshView.onPullUpRefreshComplete();
        // Steps the page back so the next load asks for the same page again; a failed page 3
        // becomes 2, and the next load requests 3.
        if (page > 1) {
            page--;
        }
        // Skips the toast when the fragment has no activity.
        if (getActivity() != null) {
            CommonUtils.showToast(getActivity(), getString(R.string.fail_to_net));
        }
        emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A static class holds no hidden reference to the fragment; the weak reference lets the
     * fragment be collected while a request is in flight.
     */
    private static class RecordsCallback extends BaseJsonResponseHandler {
        private final WeakReference<TransactionFragment> fragmentRef;

        RecordsCallback(TransactionFragment fragment) {
            // Passes RecordDetailsResponse.class, the type onRecordsLoaded casts a good reply to.
            super(RecordDetailsResponse.class);
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onFailure(Throwable error) {
            TransactionFragment fragment = fragmentRef.get();
            // The isAdded check keeps the handlers from touching views or resources after the
            // fragment is gone.
            if (fragment != null && fragment.isAdded()) {
                fragment.onRecordsFailed();
            }
        }

        @Override
        public void onSuccess(HttpBaseResponse response) {
            TransactionFragment fragment = fragmentRef.get();
            if (fragment != null && fragment.isAdded()) {
                fragment.onRecordsLoaded(response);
            }
        }
    }
}
