/*
 * Shows the followed-rooms tab as a two-column pull-to-refresh grid whose footer holds an empty
 * tip and a two-column grid of recommended rooms. Either onLazyLoad or a pull-down calls
 * loadFollow, which posts the login parameters to the follow_rooms endpoint. FollowResponseHandler
 * then refills followRooms and guessRooms in place and calls refreshViews, which toggles the
 * footer parts and notifies both adapters. The handler also reads and writes the package-private
 * loaded flag and refreshLayout, so those fields are shared state between the two classes.
 */
package com.zenroro.club.sv.live.hall;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshSmoothGridView;
import com.zenroro.club.sv.base.ui.view.scrollview.SmoothGridView;
import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.bean.http.hall.FollowResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.ranking.adapter.HallAdapter;
import com.zenroro.club.sv.ranking.adapter.RecommendAdapter;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.DefaultSizes;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FollowFragment extends HallBaseFragment {
    private HallAdapter followAdapter;
    private SmoothGridView gridView;
    PullToRefreshSmoothGridView refreshLayout;
    private View emptyView;
    private View recommendView;
    private RecyclerView recommendList;
    private RecommendAdapter recommendAdapter;
    /**
     * The response handler clears and refills these lists in place, then refreshViews notifies the
     * adapters that were built on them in initViews.
     */
    List<HallMasterData> followRooms = new ArrayList<>();
    List<HallMasterData> guessRooms = new ArrayList<>();
    /**
     * The response handler sets this on success and on failure alike. Once it is true, onLazyLoad
     * stops requesting, and only a pull-down reloads.
     */
    boolean loaded;

    public static FollowFragment newInstance() {
        Bundle bundle = new Bundle();
        FollowFragment followfragment = new FollowFragment();
        followfragment.setArguments(bundle);
        return followfragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        return layoutinflater.inflate(R.layout.fragment_live_follow, viewgroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initViews(view);
    }

    @Override
    public void scrollToTop() {
        if (gridView != null) {
            gridView.smoothScrollToPosition(0);
        }
    }

    /**
     * A request is made only when no reply has come back and the followed list is empty. The call
     * runs 200 ms later through a Handler bound to the calling thread's Looper.
     */
    @Override
    public void onLazyLoad() {
        if (loaded) {
            return;
        }
        if (followRooms == null || followRooms.size() <= 0) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                public void run() {
                    loadFollow();
                }
            }, 200L);
        }
    }

    private void initViews(View view) {
        RelativeLayout.LayoutParams layoutparams;
        refreshLayout = (PullToRefreshSmoothGridView) view.findViewById(R.id.live_follow_grid);
        // The cast assumes the grid's parent in fragment_live_follow is a RelativeLayout; the
        // margins set here also feed the column width below.
        layoutparams = (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
        // Side margins are 15 dp for the group app variant and 10 dp otherwise.
        if (LoginManager.getInstance().isGroupAppVariant()) {
            layoutparams.leftMargin = ScreenUtil.dip2px(15F);
            layoutparams.rightMargin = ScreenUtil.dip2px(15F);
        } else {
            layoutparams.leftMargin = ScreenUtil.dip2px(10F);
            layoutparams.rightMargin = ScreenUtil.dip2px(10F);
        }
        refreshLayout.setLayoutParams(layoutparams);
        refreshLayout.setFooterGone();
        // Pull-up loading is off and scroll loading is on, but every reply sets hasMoreData to
        // false.
        refreshLayout.setPullLoadEnabled(false);
        refreshLayout.setScrollLoadEnabled(true);
        refreshLayout.setOnRefreshListener(new FollowRefreshListener(this));
        gridView = refreshLayout.getRefreshableView();
        gridView.setNumColumns(2);
        gridView.setHorizontalSpacing(ScreenUtil.dip2px(5F));
        gridView.setVerticalSpacing(0);
        // Width is (defaultMargin minus both side margins minus the 5 dp spacing) divided by 2,
        // truncated. For example, defaultMargin 1080 px with dip2px(1F) = 3 gives (1080 - 60 - 15)
        // / 2 = 502.
        gridView.setColumnWidth((int) ((DefaultSizes.defaultMargin - layoutparams.leftMargin * 2 - ScreenUtil.dip2px(5F)) / 2.0F));
        // Stretch mode 0 is GridView.NO_STRETCH, so columns keep the computed width.
        gridView.setStretchMode(0);
        view = new View(getActivity());
        // -1 is MATCH_PARENT; this blank 5 dp view is a spacer header above the first row.
        view.setLayoutParams(new AbsListView.LayoutParams(-1, ScreenUtil.dip2px(5F)));
        gridView.addHeaderView(view);
        // The bottom layout is added as a grid footer, so the empty tip and the recommendations
        // scroll after the followed rooms.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.live_follow_bottom_layout, null);
        emptyView = view.findViewById(R.id.live_follow_bottom_empty);
        recommendView = view.findViewById(R.id.live_follow_bottom_recommend);
        recommendList = (RecyclerView) view.findViewById(R.id.live_follow_bottom_recommend_list);
        recommendAdapter = new RecommendAdapter(getActivity(), guessRooms);
        FollowGridLayoutManager layoutManager = new FollowGridLayoutManager(this, getActivity(), 2);
        // The nested list never scrolls on its own: FollowGridLayoutManager refuses both
        // directions, so the outer grid moves it.
        recommendList.setNestedScrollingEnabled(false);
        recommendList.setHasFixedSize(true);
        recommendList.setLayoutManager(layoutManager);
        recommendList.addItemDecoration(new FollowSpacingDecoration(this));
        recommendList.setAdapter(recommendAdapter);
        gridView.addFooterView(view);
        followAdapter = new HallAdapter(getActivity(), followRooms);
        gridView.setAdapter(followAdapter);
        // Both footer parts stay hidden until the first successful response.
        emptyView.setVisibility(View.GONE);
        recommendView.setVisibility(View.GONE);
    }

    /**
     * Recommendations show only when guess rooms exist; the empty tip
     * shows only when followed rooms are empty.
     */
    final void refreshViews() {
        // This runs after the handler has refilled both lists. updateEmptyHeight runs before the
        // tip becomes visible, so the tip already has its final height when shown.
        if (guessRooms.size() == 0) {
            recommendView.setVisibility(View.GONE);
        } else {
            recommendView.setVisibility(View.VISIBLE);
        }
        recommendAdapter.notifyDataSetChanged();
        if (followRooms.size() == 0) {
            updateEmptyHeight();
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        followAdapter.notifyDataSetChanged();
    }

    /**
     * With no followed rooms and no recommendations the tip is 400 dp tall; with recommendations
     * it wraps its content. The params are changed in place, and the cast assumes the tip's parent
     * in the bottom layout is a LinearLayout.
     */
    private void updateEmptyHeight() {
        if (followRooms.size() == 0) {
            if (guessRooms.size() == 0) {
                ((LinearLayout.LayoutParams) emptyView.getLayoutParams()).height = ScreenUtil.dip2px(400F);
            } else {
                ((LinearLayout.LayoutParams) emptyView.getLayoutParams()).height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
        }
    }

    /**
     * FollowResponseHandler parses the reply as FollowResponse and writes the results back into
     * this fragment.
     */
    public void loadFollow() {
        HashMap<String, String> hashmap = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/home/follow_rooms"), new RequestParams(hashmap), new FollowResponseHandler(this, FollowResponse.class));
    }
}
