/*
 * Shows a paged list of Friends loaded by an HTTP post and lets a tap either open a chat or, in
 * multi-select mode, pick friends for a group send. Package-private fields such as page, hasMore,
 * multiSelect, maxSelect, selectedFriends and the views are shared with FriendsRefreshListener,
 * FriendsResponseCallback, FriendSelectListener and SendManyClickListener, which read and change
 * them. loadFriends sends a request, and its callback feeds showFriends or showEmptyState.
 * onViewCreated binds the views, builds the adapter and starts the first load; setMultiSelect and
 * setSortByActive use those views and the adapter, so they need it to have run first.
 */
package com.zenroro.club.sv.message.fragment.friends;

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
import com.zenroro.club.sv.bean.Friends;
import com.zenroro.club.sv.bean.http.StudyFriendsResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.friends.adapter.FriendsAdapter;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendsFragment extends LazyFragment {

    PullToRefreshListView refreshList;
    ListView listView;
    FriendsAdapter adapter;
    /**
     * 1-based page of the latest request; a pull-down resets it to 1 and a pull-up advances it.
     */
    int page = 1;
    boolean hasMore = true;
    private List<Friends> friends;


    //没有数据和网络错误
    private ScrollView noContentScroll;
    private ImageView noContentImage;
    private TextView noContentText;

    private View manyLayout;
    TextView manyNum;
    boolean multiSelect;
    int maxSelect;

    /**
     * Keyed by uid, so a friend appears at most once; null whenever multi-select is off.
     */
    Map<String,Friends> selectedFriends;

    public FriendsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_follow_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        initAdapter();
        loadFriends();
    }

    private void initAdapter() {
        friends = new ArrayList<>();
        // The adapter holds this same list object, so showFriends changes the rows by editing the
        // list and then notifying.
        adapter = new FriendsAdapter(friends, getActivity(), new FriendSelectListener(this));
        listView.setAdapter(adapter);
    }

    private void bindViews(View view) {
        manyLayout = view.findViewById(R.id.fragment_send_many_layout);
        manyNum = view.findViewById(R.id.fragment_send_many_num);
        manyLayout.setOnClickListener(new SendManyClickListener(this));

        refreshList = (PullToRefreshListView) view.findViewById(R.id.follow_lv);
        refreshList.setPullLoadEnabled(false);
        refreshList.setScrollLoadEnabled(true);
        listView = refreshList.getRefreshableView();
        //去除分割线
        listView.setDividerHeight(0);

        //没有数据和网络错误
        noContentScroll = (ScrollView) view.findViewById(R.id.no_content_scrollview);
        noContentImage = (ImageView) view.findViewById(R.id.no_content_img);
        noContentText = (TextView) view.findViewById(R.id.no_content_text);
        // The empty-state view starts hidden until a response says otherwise.
        showEmptyState(0);

        refreshList.setOnRefreshListener(new FriendsRefreshListener(this));
    }

    /**
     * Left empty: loading starts from onViewCreated instead.
     */
    @Override
    public void onLazyLoad() {

    }

    /**
     * 加载数据
     */
    final void loadFriends() {
        // The request sends the login parameters plus the page number, and a sort key only while
        // sortByActive is set; the post is asynchronous and FriendsResponseCallback handles the
        // reply.
        Map<String, String> params = CommonUtils.getLoginParams();
        params.put("page", "" + page);
        if (sortByActive) {
            params.put("sort", "activetime");
        }
        HttpClientManager.postWithBuvid( DomainConfig.buildUrl("/v1-1/match/sweet_friend"), new RequestParams(params),
                new FriendsResponseCallback(this, StudyFriendsResponse.class));
    }

    /**
     * 显示数据
     */
    final void showFriends(List<Friends> accountList) {

        int size = 0;
        // The first page replaces whatever rows are shown and clears any empty state.
        if (page == 1) {
            listView.setVisibility(View.VISIBLE);
            showEmptyState(0);
            friends.clear();
        }

        if (null != accountList && accountList.size() > 0) {
            size = accountList.size();
            friends.addAll(accountList);
            adapter.notifyDataSetChanged();
            // A full page of 50 rows keeps hasMore true so scrolling can ask for the next page;
            // e.g. 30 rows means the list ends here.
            hasMore = size < 50 ? false : true;
        } else {
            hasMore = false;
        }
        refreshList.setHasMoreData(hasMore);
    }


    /**
     * 显示空数据的状态
     * @param type 0.默认不显示  1.暂无数据  2.网络错误
     */
    final void showEmptyState(int type) {
        if (type == 0) {
            noContentScroll.setVisibility(View.GONE);
        } else if (type == 1) {

            noContentScroll.setVisibility(View.VISIBLE);
            noContentImage.setImageResource(R.drawable.no_content_contact);
            noContentText.setText("暂无数据");

        } else if (type == 2) {
            noContentScroll.setVisibility(View.VISIBLE);
            noContentImage.setImageResource(R.drawable.no_content_net);
            noContentText.setText("你的网络不好，请稍候重试");
        }
    }

    /**
     * 设置是否是多选模式
     */
    public void setMultiSelect(boolean multi, int max){
        maxSelect = max;
        multiSelect = multi;
        if(multi){
            refreshList.setInterceptTouchEventEnabled(false);
            manyLayout.setVisibility(View.VISIBLE);
            // Calling this with true again keeps earlier selections, because the map is only
            // created when null; turning multi-select off drops them.
            if(selectedFriends == null){
                selectedFriends = new HashMap<>();
            }
        }else{
            refreshList.setInterceptTouchEventEnabled(true);
            manyLayout.setVisibility(View.GONE);
            manyNum.setText("(已选0人)");
            selectedFriends = null;
        }
        adapter.notifyDataSetChanged();
    }

    private boolean sortByActive = false;

    public void setSortByActive(boolean active){
        // An unchanged value does nothing; a change reloads from page 1, so the new order replaces
        // the current rows.
        if(sortByActive == active){
            return;
        }
        sortByActive = active;
        page = 1;
        loadFriends();
    }

}
