/*
 * Shows the nearby-rooms tab as a two-column pull-to-refresh grid. It reuses the follow tab's
 * bottom layout as a footer holding an empty tip and a two-column grid of recommended rooms.
 * Either onLazyLoad or a pull-down calls loadNearby, which posts the login parameters to the
 * nearby endpoint. NearbyResponseHandler then refills nearbyRooms and guessRooms in place and
 * calls refreshViews to toggle the footer parts. The handler also shares the package-private
 * loaded flag and refreshLayout with this class.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshSmoothGridView;
import com.zenroro.club.sv.base.ui.view.scrollview.SmoothGridView;
import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.bean.http.hall.NearbyResponse;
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

public class NearbyFragment extends HallBaseFragment {
    private HallAdapter nearbyAdapter;
    private SmoothGridView gridView;
    PullToRefreshSmoothGridView refreshLayout;
    private View emptyView;
    private View recommendView;
    private RecyclerView recommendList;
    private RecommendAdapter recommendAdapter;
    /**
     * The response handler clears and refills these lists in place, then refreshViews notifies the
     * adapters built on them in initViews.
     */
    List<HallMasterData> nearbyRooms = new ArrayList<>();
    List<HallMasterData> guessRooms = new ArrayList<>();
    /**
     * The response handler sets this on success and on failure. Once it is true, onLazyLoad
     * returns at once, and only a pull-down reloads.
     */
    boolean loaded;

    public static NearbyFragment newInstance() {
        Bundle bundle = new Bundle();
        NearbyFragment nearbyfragment = new NearbyFragment();
        nearbyfragment.setArguments(bundle);
        return nearbyfragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        return layoutinflater.inflate(R.layout.fragment_live_nearby, viewgroup, false);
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
     * A request is scheduled only before any reply and while nearbyRooms is empty. The Handler is
     * bound to the calling thread's Looper and runs loadNearby after 200 ms.
     */
    @Override
    public void onLazyLoad() {
        if (loaded) {
            return;
        }
        if (nearbyRooms == null || nearbyRooms.size() <= 0) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                public void run() {
                    loadNearby();
                }
            }, 200L);
        }
    }

    private void initViews(View view) {
        RelativeLayout.LayoutParams layoutparams;
        refreshLayout = (PullToRefreshSmoothGridView) view.findViewById(R.id.live_nearby_grid);
        // The cast assumes the grid's parent in fragment_live_nearby is a RelativeLayout; the left
        // margin chosen next is reused in the column width.
        layoutparams = (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
        // The group app variant gets 15 dp side margins; other builds get 10 dp.
        if (LoginManager.getInstance().isGroupAppVariant()) {
            layoutparams.leftMargin = ScreenUtil.dip2px(15F);
            layoutparams.rightMargin = ScreenUtil.dip2px(15F);
        } else {
            layoutparams.leftMargin = ScreenUtil.dip2px(10F);
            layoutparams.rightMargin = ScreenUtil.dip2px(10F);
        }
        refreshLayout.setLayoutParams(layoutparams);
        refreshLayout.setFooterGone();
        // Pull-up loading is disabled while scroll loading stays enabled; each reply then sets
        // hasMoreData to false.
        refreshLayout.setPullLoadEnabled(false);
        refreshLayout.setScrollLoadEnabled(true);
        refreshLayout.setOnRefreshListener(new NearbyRefreshListener(this));
        gridView = refreshLayout.getRefreshableView();
        gridView.setNumColumns(2);
        gridView.setHorizontalSpacing(ScreenUtil.dip2px(5F));
        gridView.setVerticalSpacing(0);
        // Column width is (defaultMargin - 2 x leftMargin - 5 dp spacing) / 2, cast to int. For
        // example, with defaultMargin 720 px and dip2px(1F) = 2: (720 - 40 - 10) / 2 = 335.
        gridView.setColumnWidth((int) ((DefaultSizes.defaultMargin - layoutparams.leftMargin * 2 - ScreenUtil.dip2px(5F)) / 2.0F));
        // 0 is GridView.NO_STRETCH, so the width above is used as is.
        gridView.setStretchMode(0);
        view = new View(getActivity());
        // A blank full-width (-1, MATCH_PARENT) header 5 dp tall pads the top of the grid.
        view.setLayoutParams(new AbsListView.LayoutParams(-1, ScreenUtil.dip2px(5F)));
        gridView.addHeaderView(view);
        // This is the same bottom layout resource FollowFragment inflates, so its tip text is
        // overwritten on the next line with this tab's own wording.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.live_follow_bottom_layout, null);
        ((TextView) view.findViewById(R.id.live_follow_bottom_empty_tips)).setText("\u4f60\u9644\u8fd1\u7684\u4e3b\u64ad\u5c1a\u672a\u5f00\u64ad");
        emptyView = view.findViewById(R.id.live_follow_bottom_empty);
        recommendView = view.findViewById(R.id.live_follow_bottom_recommend);
        recommendList = (RecyclerView) view.findViewById(R.id.live_follow_bottom_recommend_list);
        recommendAdapter = new RecommendAdapter(getActivity(), guessRooms);
        NearbyGridLayoutManager layoutManager = new NearbyGridLayoutManager(this, getActivity(), 2);
        // Nested scrolling is off and NearbyGridLayoutManager cannot scroll, so the
        // recommendations lay out in full inside the footer and scroll with the grid.
        recommendList.setNestedScrollingEnabled(false);
        recommendList.setHasFixedSize(true);
        recommendList.setLayoutManager(layoutManager);
        recommendList.addItemDecoration(new NearbySpacingDecoration(this));
        recommendList.setAdapter(recommendAdapter);
        gridView.addFooterView(view);
        nearbyAdapter = new HallAdapter(getActivity(), nearbyRooms);
        gridView.setAdapter(nearbyAdapter);
        // Both footer parts stay hidden until the first successful response.
        emptyView.setVisibility(View.GONE);
        recommendView.setVisibility(View.GONE);
    }

    /**
     * Recommendations show only when guess rooms exist; the empty tip
     * shows only when nearby rooms are empty. Both adapters are notified each time.
     */
    final void refreshViews() {
        // Called by NearbyResponseHandler once both lists hold the new reply. The tip's height is
        // set before it is made visible.
        if (guessRooms.size() == 0) {
            recommendView.setVisibility(View.GONE);
        } else {
            recommendView.setVisibility(View.VISIBLE);
        }
        recommendAdapter.notifyDataSetChanged();
        if (nearbyRooms.size() == 0) {
            updateEmptyHeight();
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        nearbyAdapter.notifyDataSetChanged();
    }

    /**
     * When both lists are empty the tip is fixed at 400 dp; when recommendations exist it wraps
     * its content. The LinearLayout cast relies on the tip's parent in the bottom layout.
     */
    private void updateEmptyHeight() {
        if (nearbyRooms.size() == 0) {
            if (guessRooms.size() == 0) {
                ((LinearLayout.LayoutParams) emptyView.getLayoutParams()).height = ScreenUtil.dip2px(400F);
            } else {
                ((LinearLayout.LayoutParams) emptyView.getLayoutParams()).height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
        }
    }

    /**
     * NearbyResponseHandler parses the reply as NearbyResponse and updates this fragment.
     */
    public void loadNearby() {
        HashMap<String, String> hashmap = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/home/nearby"), new RequestParams(hashmap), new NearbyResponseHandler(this, NearbyResponse.class));
    }
}
