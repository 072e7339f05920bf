/*
 * Shows the live hall page: a two-column grid of live entries under a header that holds the banner
 * carousel and an empty-state panel. loadLiveList, loadBanners and loadNearby post requests whose
 * callbacks (LiveListCallback, BannerCallback, NearbyRoomCallback) write back into the
 * package-visible fields items, banners, bannerPager and wrapperAdapter. Pull-to-refresh reruns
 * the list and banner loads. Banner auto-scroll is started and stopped on resume, pause and hide
 * changes. The callbacks touch recyclerView, wrapperAdapter and the empty-state views, all of
 * which are set up in onViewCreated.
 */
package com.zenroro.club.sv.live.hall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.github.jdsjlzx.ItemDecoration.SpacesItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.Banner;
import com.zenroro.club.sv.bean.BannerHttpResponse;
import com.zenroro.club.sv.bean.http.hall.FoundResponse;
import com.zenroro.club.sv.bean.http.hall.HallResponse;
import com.zenroro.club.sv.bean.recyclerview.RecyclerViewMainAdapter;
import com.zenroro.club.sv.bean.recyclerview.Visitable;
import com.zenroro.club.sv.bean.recyclerview.diver.Diver;
import com.zenroro.club.sv.bean.recyclerview.live.NewLiveList;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.ranking.adapter.BannerViewHolder;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zhpan.bannerview.BannerViewPager;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveHallFragment extends HallBaseFragment {
    LRecyclerView recyclerView = null;
    private LinearLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyText;
    private RecyclerViewMainAdapter adapter = null;
    /**
     * Grid rows shared with the callbacks. LiveListCallback replaces the contents, and
     * NearbyRoomCallback inserts a rooms row and a divider at 6 and 7.
     */
    List<Visitable> items = new ArrayList<>();
    LRecyclerViewAdapter wrapperAdapter = null;
    BannerViewPager<Banner, BannerViewHolder> bannerPager;
    /**
     * Current banner list. The page click handler indexes it by carousel position, so it must
     * match the list the pager was created with.
     */
    List<Banner> banners = new ArrayList<>();
    /**
     * Receives tab-switch requests; HomeFragment sets it.
     */
    OnTabSelectedListener listener;

    public static LiveHallFragment newInstance() {
        Bundle args = new Bundle();
        LiveHallFragment fragment = new LiveHallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnTabSelectedListener {
        public void onTabSelected(int tab);
    }

    /**
     * Called from initRecyclerView after wrapperAdapter exists, since the inflated header is added
     * to it. The empty-state panel sits in this header, so it appears above an empty grid.
     */
    private void initHeaderView() {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View bannerView = mInflater.inflate(R.layout.live_hall_top_layout_new, null);
        bannerPager = (BannerViewPager<Banner, BannerViewHolder>) bannerView.findViewById(R.id.live_hall_top_banner_view);
        // Passes the tapped banner and its type to DeepLinkRouter; position indexes banners.
        bannerPager.setOnPageClickListener(position -> {
            DeepLinkRouter.handleBannerClick(new WeakReference<Context>(getActivity()), banners.get(position), banners.get(position).getType());
        });
        emptyLayout = (LinearLayout) bannerView.findViewById(R.id.no_content);
        emptyImage = (ImageView) bannerView.findViewById(R.id.no_content_img);
        emptyText = (TextView) bannerView.findViewById(R.id.no_content_text);
        LinearLayout.LayoutParams maskParams = (LinearLayout.LayoutParams) emptyLayout.getLayoutParams();
        // Fixes the panel height at 400 dp and starts the panel hidden.
        maskParams.height = ScreenUtil.dip2px(400);
        showEmptyState(0);
        wrapperAdapter.addHeaderView(bannerView);
    }

    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.live_hall_list);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        // Side margins are 15 dp in the group variant and 10 dp otherwise.
        if (LoginManager.getInstance().isGroupAppVariant()) {
            params.leftMargin = ScreenUtil.dip2px(15);
            params.rightMargin = ScreenUtil.dip2px(15);
        } else {
            params.leftMargin = ScreenUtil.dip2px(10);
            params.rightMargin = ScreenUtil.dip2px(10);
        }
        recyclerView.setLayoutParams(params);
        final GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        SpacesItemDecoration decoration = SpacesItemDecoration.newInstance(ScreenUtil.dip2px(5), ScreenUtil.dip2px(5), 2, 0);
        recyclerView.addItemDecoration(decoration);
        adapter = new RecyclerViewMainAdapter(new HallTypeFactory(this), items);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        // Rooms rows and dividers span the whole grid width
        wrapperAdapter.setSpanSizeLookup((gridLayoutManager, i) -> {
            if (items.get(i) instanceof NewLiveList || items.get(i) instanceof Diver) {
                return gridLayoutManager.getSpanCount();
            }
            // Any other item type takes one of the two columns.
            return 1;
        });
        // Pull-to-refresh reloads both the live list and the banners; LiveListCallback ends the
        // refresh indicator.
        recyclerView.setOnRefreshListener(() -> {
            loadLiveList();
            loadBanners();
        });
        // There is no paging. A load-more request completes at once and marks the list as having
        // no more items.
        recyclerView.setOnLoadMoreListener(() -> {
            recyclerView.refreshComplete(0);
            recyclerView.setNoMore(true);
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Runs last because the header needs wrapperAdapter from above.
        initHeaderView();
    }

    /**
     * LiveListCallback requests this only when the list has at least 18 entries.
     * NearbyRoomCallback inserts the reply into items.
     */
    final void loadNearby() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("from", "index");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/home/nearest"), new RequestParams(params),
                new NearbyRoomCallback(this, FoundResponse.class));
    }

    /**
     * State 0 hides the empty panel, 1 shows the no-live message and 2 the network message; other
     * values change nothing.
     */
    final void showEmptyState(int state) {
        if (state == 0) {
            emptyLayout.setVisibility(View.GONE);
        } else if (state == 1) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.no_content_live);
            emptyText.setText("暂时没有正在进行的直播");
        } else if (state == 2) {
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyImage.setImageResource(R.drawable.no_content_net);
                emptyText.setText("你的网络不好，请稍候重试");
            }
        }
    }

    /**
     * The reply goes to BannerCallback, which shows or hides the carousel.
     */
    public void loadBanners() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/home/banner"), new RequestParams(params),
                new BannerCallback(this, BannerHttpResponse.class));
    }

    /**
     * Sends nothing until viewCreated is true, because LiveListCallback writes into the grid and
     * the empty-state views.
     */
    public void loadLiveList() {
        if (!viewCreated) {
            return;
        }
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/home/livelist"), new RequestParams(params),
                new LiveListCallback(this, HallResponse.class));
    }

    /**
     * Assumes the host activity is a BaseActivity, and does nothing while detached.
     */
    public void showLoading() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).loading();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_hall, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Mirrors hide and show into visibleToUser and onInvisible/onVisible, and pauses the banner
     * loop while hidden. The loop restarts only if the carousel is visible, since BannerCallback
     * hides it when there are no banners.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            visibleToUser = false;
            onInvisible();
            if (bannerPager != null) {
                bannerPager.stopLoop();
            }
        } else {
            visibleToUser = true;
            onVisible();
            if (bannerPager != null && bannerPager.getVisibility() == View.VISIBLE) {
                bannerPager.startLoop();
            }
        }
    }

    /**
     * Stops auto-scroll while paused; onResume restarts it.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopBannerLoop();
    }

    @Override
    public void onResume() {
        super.onResume();
        startBannerLoop();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView(view);
    }

    /**
     * Expects bannerPager to be set, which onViewCreated does before onResume can call this. A
     * hidden carousel with no banners is not started.
     */
    public void startBannerLoop() {
        if (bannerPager.getVisibility() == View.VISIBLE) {
            bannerPager.startLoop();
        }
    }

    /**
     * Also needs bannerPager set before it is called.
     */
    public void stopBannerLoop() {
        bannerPager.stopLoop();
    }

    /**
     * The null check covers calls from HomeFragment.scrollToTop before the view exists.
     */
    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void setListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Called by NearbyRoomCallback; it takes no action here.
     */
    void setRefreshing(boolean refreshing) {
    }
}
