/*
 * Shows new rooms in a three-column LRecyclerView with pull-to-refresh and an empty-state panel.
 * Either onLazyLoad or a pull-down calls loadNewUsers, which posts login parameters to the nearest
 * endpoint. NewUserResponseHandler then calls replaceRooms or showState and reads the
 * package-private recyclerView and loaded fields. The rooms list backs HallMasterAdapter, which is
 * wrapped in an LRecyclerViewAdapter; the wrapper is the adapter the view holds.
 */
package com.zenroro.club.sv.live.hall;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.bean.http.hall.FoundResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.ranking.adapter.HallMasterAdapter;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewUserFragment extends HallBaseFragment {

    /**
     * Package-private so NewUserResponseHandler can end the refresh on it.
     */
    LRecyclerView recyclerView;
    private HallMasterAdapter adapter;
    /**
     * This wrapper is the adapter attached to the view, so data changes are announced through it.
     */
    private LRecyclerViewAdapter wrappedAdapter = null;
    private List<HallMasterData> rooms = new ArrayList<>();

    boolean loaded;
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;

    public static NewUserFragment newInstance(){
        Bundle args = new Bundle();
        NewUserFragment fragment = new NewUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }


    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Unlike the other tabs, this checks only loaded, not the list size. Each call made before the
     * first reply schedules its own request 200 ms later.
     */
    @Override
    public void onLazyLoad() {
        if (loaded) {
            return;
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                loadNewUsers();
            }
        }, 200L);
    }

    private void loadNewUsers(){
        HashMap<String, String> map = CommonUtils.getLoginParams();
        // NewUserResponseHandler parses the reply as FoundResponse.
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/home/nearest"), new RequestParams(map), new NewUserResponseHandler(this, FoundResponse.class));
    }

    private void initViews(View view){
        recyclerView = (LRecyclerView) view.findViewById(R.id.live_new_user_list);
        recyclerView.setHasFixedSize(true);
        final GridLayoutManager gridLayout = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayout);
        adapter = new HallMasterAdapter(rooms);
        wrappedAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrappedAdapter);
        // Spacing of dip2px(8F) is added through the library's SpacesItemDecoration.
        recyclerView.addItemDecoration(com.github.jdsjlzx.ItemDecoration.SpacesItemDecoration.newInstance(ScreenUtil.dip2px(8F), 0, 3,
                0));
        recyclerView.setOnRefreshListener(() -> loadNewUsers());
        // There is only one page: load-more completes at once and marks the list as having no
        // more.
        recyclerView.setOnLoadMoreListener(() -> {
            recyclerView.refreshComplete(0);
            recyclerView.setNoMore(true);
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);

        emptyView = view.findViewById(R.id.no_content);
        emptyImage = (ImageView) view.findViewById(R.id.no_content_img);
        emptyText = (TextView) view.findViewById(R.id.no_content_text);

        // The fragment starts in state 0, with the list shown and the panel hidden.
        showState(0);
    }

    /**
     * Clears and refills the same list HallMasterAdapter was given, then notifies the wrapper. The
     * empty-state panel is not touched here.
     */
    final void replaceRooms(List<HallMasterData> list)
    {
        rooms.clear();
        rooms.addAll(list);
        wrappedAdapter.notifyDataSetChanged();
    }

    /**
     * State 0 shows the list. States 1 and 2 hide the list and show the panel with the
     * no_content_hall or no_content_net image and their own text. Any other value changes nothing.
     */
    final void showState(int i){
        if (i == 0) {//正常
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else if (i == 1) {//无数据
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.no_content_hall);
            emptyText.setText("暂无数据");
        } else if (i == 2) {// 网络不好
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.no_content_net);
            emptyText.setText("你的网络不好，请稍候重试");
        }
    }
}
