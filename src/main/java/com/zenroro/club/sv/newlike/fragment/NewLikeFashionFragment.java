/*
 * Shows a two-column grid of recommended items under a banner header, paged through
 * pull-to-refresh and load-more. onViewCreated reads the isBoy argument, and initRecyclerView
 * fills the grid from a cached first page, adds the banner header and starts a refresh. The
 * refresh and load-more listeners set page and call loadRecommend. Its NewLikeResponseHandler
 * passes data to showRecommend and calls loadBanners, whose BannerResponseHandler reaches
 * showBanners. loaded, recyclerView, mainAdapter, activityRef, isBoy and lastClickPosition are
 * package-private so those handlers and FashionListTypeFactory can read and set them.
 */
package com.zenroro.club.sv.newlike.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.github.jdsjlzx.ItemDecoration.SpacesItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.LazyFragment;
import com.zenroro.club.sv.bean.Banner;
import com.zenroro.club.sv.bean.BannerHttpResponse;
import com.zenroro.club.sv.bean.http.NewLikeResponse;
import com.zenroro.club.sv.bean.recyclerview.RecyclerViewMainAdapter;
import com.zenroro.club.sv.bean.recyclerview.Visitable;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.home.activity.NewSpeedChatActivity;
import com.zenroro.club.sv.newlike.voice.AudioPlayer;
import com.zenroro.club.sv.ranking.adapter.BannerViewHolder;
import com.zenroro.club.sv.my.activity.FashionRankingListActivity;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zhpan.bannerview.BannerViewPager;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页推荐列表
 */
public class NewLikeFashionFragment extends LazyFragment implements View.OnClickListener, Refreshable {

    // 页码索引
    private int page = 1;
    // 标识有没有加载成功
    boolean loaded;
    // 列表总体控制
    LRecyclerView recyclerView = null;
    //主列表
    RecyclerViewMainAdapter mainAdapter = null;
    // 列表数据
    private List<Visitable> items = new ArrayList<>();
    //列表
    private LRecyclerViewAdapter headerAdapter = null;
    /**
     * Set in onViewCreated before initRecyclerView runs, so the cache, the header inflation and
     * the click handlers can reach the host activity; get() returns null once the activity has
     * been collected.
     */
    WeakReference<Activity> activityRef;
    /**
     * Created on first use by cacheList or loadCachedList, backed by the "file_settings" store.
     */
    private SpUtils settingsCache;
    /**
     * Replaced by showBanners; the page click listener indexes into it, so it must be the same
     * list handed to bannerView.create.
     */
    private List<Banner> banners = new ArrayList<>();
    private View topView;
    private BannerViewPager<Banner, BannerViewHolder> bannerView;

    // 上次点击的位置
    int lastClickPosition = -1;

    /**
     * Read from the arguments in onViewCreated. When true, a grid click redraws every row and
     * stores lastClickPosition; onResume redraws again if a position is stored, then resets it to
     * -1, meaning no click pending.
     */
    boolean isBoy = false;

    /**
     * 获取首页banner
     */
    final void loadBanners() {
        // Banners are fetched only alongside the first page: NewLikeResponseHandler calls this
        // after every list response, so a load-more for page 3 returns here without a request.
        if (page != 1) {
            return;
        }
        HashMap<String, String> params = CommonUtils.getLoginParams();
        // 首页banner
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/home/banner"), new RequestParams(params), new BannerResponseHandler(this, BannerHttpResponse.class));
    }

    /**
     * 获取首页推荐列表
     */
    private void loadRecommend() {
        // A network type of -1 counts as offline and no request goes out; the cast needs a
        // BaseActivity host. Stepping page back undoes the load-more increment, e.g. page 4
        // returns to 3 so the next load-more asks for 4 again.
        if (NetworkUtils.getNetworkType(activityRef.get()) == -1) {
            CommonUtils.showToast(activityRef.get(), "没有网络连接,请检查你的网络环境");
            ((BaseActivity) activityRef.get()).dismissProgerssDialog();
            recyclerView.refreshComplete(0);
            if (page > 1) {
                page--;
            }
            return;
        }
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("page", "" + page);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/v1-1/match/skill"), new RequestParams(params), new NewLikeResponseHandler(this, NewLikeResponse.class));
    }

    public void startBannerLoop() {
        bannerView.startLoop();
    }

    public void stopBannerLoop() {
        bannerView.stopLoop();
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onLazyLoad() {
        // loaded is set by NewLikeResponseHandler after the first response, success or failure;
        // until then each lazy load starts a refresh.
        if (loaded) {
            return;
        }
        recyclerView.refresh();
    }

    /**
     * 退出
     */
    @Override
    public void onStop() {
        super.onStop();
        AudioPlayer.getInstance().release();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.new_like_top_video_animation) {
            startActivity(new Intent(activityRef.get(), NewSpeedChatActivity.class));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_like_recommend_fashion, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing the fragment through a transaction does not pass through onPause or
        // onResume, so visibility is forwarded to LazyFragment here.
        if (hidden) {
            visibleToUser = false;
            onInvisible();
        } else {
            visibleToUser = true;
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopBannerLoop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A click stored while isBoy was set redraws the whole grid on return, then the stored
        // position is cleared.
        if (isBoy) {
            if (mainAdapter != null && lastClickPosition >= 0) {
                mainAdapter.notifyDataSetChanged();
            }
            lastClickPosition = -1;
        }
        startBannerLoop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activityRef = new WeakReference<Activity>(getActivity());
        Bundle args = getArguments();
        // Needs the Bundle set by newInstance; getArguments returns null otherwise.
        isBoy = args.getBoolean("isBoy");
        initRecyclerView(view);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.main_title_bg).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * The isNobles flag is stored under the "isBoy" key that onViewCreated reads.
     */
    public static NewLikeFashionFragment newInstance(boolean isNobles) {
        Bundle args = new Bundle();
        args.putBoolean("isBoy", isNobles);
        NewLikeFashionFragment fragment = new NewLikeFashionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Must run after initRecyclerView has built headerAdapter. The header is inflated against the
     * list for its layout params but not attached, since addHeaderView places it.
     */
    private void initBannerHeader(final View view) {
        // 头部布局
        topView = LayoutInflater.from(activityRef.get()).inflate(R.layout.new_like_top_layout_fashion, view.findViewById(R.id.new_like_recommend_recycler_view), false);
        // banner
        bannerView = (BannerViewPager<Banner, BannerViewHolder>) topView.findViewById(R.id.new_like_top_banner_view);
        // The listener looks up banners at click time with page index i, so it follows the list
        // most recently set by showBanners.
        bannerView.setOnPageClickListener(i -> {
            DeepLinkRouter.handleBannerClick(new WeakReference<Context>(activityRef.get()), NewLikeFashionFragment.this.banners.get(i), NewLikeFashionFragment.this.banners.get(i).getType());
        });
        //添加头部view
        headerAdapter.addHeaderView(topView);
    }

    private void initRecyclerView(View view) {
        view.findViewById(R.id.home_ranking_btn).setOnClickListener(v -> {
            Intent mIntent = new Intent(activityRef.get(), FashionRankingListActivity.class);
            activityRef.get().startActivity(mIntent);
        });

        recyclerView = view.findViewById(R.id.new_like_recommend_recycler_view);
        // 把焦点从中间拿走
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // 创建网格布局
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        //设置间距
        recyclerView.addItemDecoration(SpacesItemDecoration.newInstance(ScreenUtil.dip2px(5), ScreenUtil.dip2px(5), 2, 0));

        FashionListTypeFactory typeFactory = new FashionListTypeFactory(this);
        // 加入之前缓存的推荐数据
        items.addAll(loadCachedList("home_recommend_data"));
        // 列表首次创建初始化adapter
        mainAdapter = new RecyclerViewMainAdapter(typeFactory, items);
        // header adapter包装主列表adapter
        headerAdapter = new LRecyclerViewAdapter(mainAdapter);
        // The grid starts from the cached first page added to items above, before any network
        // reply; showRecommend later clears and refills that same items list and notifies
        // mainAdapter.
        recyclerView.setAdapter(headerAdapter);

        // A refresh goes back to page 1, which makes showRecommend clear the list and lets
        // loadBanners send its request.
        recyclerView.setOnRefreshListener(() -> {
            page = 1;
            loadRecommend();
        });
        recyclerView.setOnLoadMoreListener(() -> {
            // page rises before the request; only the offline branch of loadRecommend takes it
            // back.
            page++;
            loadRecommend();
        });

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);

        // 装载头部banner
        initBannerHeader(view);
        recyclerView.forceToRefresh();
    }


    /**
     * 展示banner
     */
    void showBanners(BannerHttpResponse.BannerData data) {
        // A null reply, a null list or an empty list hides the banner; BannerResponseHandler
        // passes null on failure.
        if (data == null || data.getHome() == null || data.getHome().size() <= 0) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        bannerView.setVisibility(View.VISIBLE);
        banners = data.getHome();
        bannerView.setHolderCreator(() -> new BannerViewHolder());
        bannerView.create(banners);
    }

    /**
     * 展示推荐列表
     */
    void showRecommend(NewLikeResponse.NewLikeData data) {
        // Page 1 empties the list first, dropping the cached entries shown at startup even if the
        // reply then holds nothing.
        if (page == 1) {
            items.clear();
        }
        if (data == null || data.getList() == null || data.getList().size() <= 0) {
            // An empty page marks that no further pages exist.
            recyclerView.setNoMore(true);
            mainAdapter.notifyDataSetChanged();
        } else {
            if (page == 1) {
                // Only page 1 is cached, and it is what initRecyclerView shows on the next start
                // before the network answers.
                cacheList("home_recommend_data", data.getList());
            }
            items.addAll(data.getList());
            mainAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 红娘推荐保存
     */
    public void cacheList(String cacheKey, List<RecommendItem> cacheList) {
        // A null or empty list is not written, so the earlier cache survives an empty reply.
        if (cacheList != null && cacheList.size() > 0) {
            if (settingsCache == null) {
                settingsCache = SpUtils.getInstance(activityRef.get(), "file_settings");
            }
            Gson gson = new Gson();
            String dataJson = gson.toJson(cacheList);
            settingsCache.put(cacheKey, dataJson);
        }
    }

    /**
     * 取缓存的列表
     */
    public List<RecommendItem> loadCachedList(String cacheKey) {
        List<RecommendItem> cacheData = new ArrayList<RecommendItem>();
        if (settingsCache == null) {
            settingsCache = SpUtils.getInstance(activityRef.get(), "file_settings");
        }
        String cacheJson = (String) settingsCache.get(cacheKey, "");
        if (TextUtils.isEmpty(cacheJson)) {
            return cacheData;
        }
        Gson gson = new Gson();
        // RecommendListTypeToken2 supplies the full List<RecommendItem> type, so Gson builds
        // RecommendItem objects rather than generic maps.
        cacheData = gson.fromJson(cacheJson, new RecommendListTypeToken2(this).getType());
        return cacheData;
    }

    @Override
    public void onPageChanged(int position) {

    }
}
