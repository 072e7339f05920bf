/*
 * Shows a paged fan list fetched from the server, loading more pages as the user scrolls.
 * onViewCreated binds the views, builds the adapter and requests page 1. FansRefreshListener then
 * moves the page counter and asks for more, and FansListCallback passes each reply to appendFans
 * or showState. The fields page, hasMore, listView, adapter and refreshView are shared with those
 * classes, and they decide which page is requested next and whether more may load.
 */
package com.zenroro.club.sv.chat.p2p;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.view.LazyFragment;
import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.zenroro.club.sv.bean.FansFriends;
import com.zenroro.club.sv.bean.http.FansFriendsResponse;
import com.zenroro.club.sv.friends.adapter.FansAdapter;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FansFragment extends LazyFragment {

    ListView listView;

    /**
     * This is the adapter's backing list. It is cleared and refilled in place, so the adapter
     * keeps seeing the same list object.
     */
    private List<FansFriends> fansList;
    FansAdapter adapter;
    private ScrollView emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    PullToRefreshListView refreshView;

    /**
     * This is the 1-based page number sent with the next request. Pull-down resets it to 1, and
     * FansListCallback lowers it again when a later page fails.
     */
    int page = 1;
    /**
     * Becomes false once a page returns fewer than 50 rows or none, and then pull-up stops asking
     * for further pages.
     */
    boolean hasMore = true;

    /**
     * Does nothing; the first load is started from onViewCreated instead.
     */
    @Override
    public void onLazyLoad() {
    }

    /**
     * Sends the login parameters plus the current page as a string. The reply arrives later in
     * FansListCallback, which reads page again to choose between replacing and appending rows.
     */
    final void loadFansList() {
        Map<String, String> convertParams = CommonUtils.getLoginParams();
        convertParams.put("page", page + "");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/fans/fans_list"), new RequestParams(convertParams),
                new FansListCallback(this, FansFriendsResponse.class));
    }

    private void initAdapter() {
        fansList = new ArrayList<>();
        adapter = new FansAdapter(fansList, getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FansItemClickListener(this));
    }

    /**
     * Page 1 replaces the rows and hides the empty view, while later pages add to the rows already
     * shown. A full page keeps hasMore true: 50 rows gives true and 37 rows gives false, so a
     * short page ends further loading.
     */
    final void appendFans(List<FansFriends> list) {
        if (page == 1) {
            listView.setVisibility(View.VISIBLE);
            showState(0);
            fansList.clear();
        }
        if (list == null || list.size() <= 0) {
            hasMore = false;
        } else {
            fansList.addAll(list);
            adapter.notifyDataSetChanged();
            hasMore = list.size() < 50 ? false : true;
        }
        refreshView.setHasMoreData(hasMore);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_follow_layout, null);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initAdapter sets the adapter on listView. Both must be done
        // before the first request, whose reply writes into the adapter list.
        bindViews(view);
        initAdapter();
        loadFansList();
    }

    /**
     * A state of 0 hides the empty view, 1 shows the no-data picture and text, and 2 shows the
     * network-error ones. Any other value changes nothing.
     */
    final void showState(int state) {
        if (state == 0) {
            emptyView.setVisibility(View.GONE);
        }
        // 暂无数据
        else if (state == 1) {
            emptyView.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.no_content_contact);
            emptyText.setText("暂无数据");
        }
        // 网络错误
        else if (state == 2) {
            emptyView.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.no_content_net);
            emptyText.setText("你的网络不好，请稍候重试");
        }
    }

    private void bindViews(View view) {
        refreshView = (PullToRefreshListView) view
                .findViewById(R.id.follow_lv);
        refreshView.setPullLoadEnabled(false);
        refreshView.setScrollLoadEnabled(true);

        // The ListView inside the pull-to-refresh wrapper is where the adapter and the item click
        // listener are set.
        listView = refreshView.getRefreshableView();
        listView.setDividerHeight(0);
        emptyView = (ScrollView) view.findViewById(R.id.no_content_scrollview);
        emptyImage = (ImageView) view.findViewById(R.id.no_content_img);
        emptyText = (TextView) view.findViewById(R.id.no_content_text);
        // The empty view starts hidden until a reply calls for it.
        showState(0);
        refreshView.setOnRefreshListener(new FansRefreshListener(this));
    }
}
