/*
 * Shows a single-column list of users matched by skill. The list's header holds a banner, a
 * horizontal row of liked users and a four-column skill grid, and a second skill grid sits in the
 * fragment layout outside the list. initRecommendList shows cached data at once, adds the header
 * through initTopView, starts a refresh and requests the skills. Requests go out in loadSkills,
 * loadBanners, loadMatches and loadMyList, each with a callback built from this fragment.
 * showSkills, showBanners, showRecommend and appendMyList put results on screen. Picking a skill
 * in either grid goes through switchSkill, which resets page to 1 and reloads matches for that
 * sid.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.LazyFragment;
import com.zenroro.club.sv.base.ui.view.scrollview.SmoothLinearLayoutManager;
import com.zenroro.club.sv.bean.Banner;
import com.zenroro.club.sv.bean.BannerHttpResponse;
import com.zenroro.club.sv.bean.Skill;
import com.zenroro.club.sv.bean.http.NewLikeResponse;
import com.zenroro.club.sv.bean.http.SkillResponse;
import com.zenroro.club.sv.bean.recyclerview.RecyclerViewMainAdapter;
import com.zenroro.club.sv.bean.recyclerview.Visitable;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.newlike.activity.NewLikeMyActivity;
import com.zenroro.club.sv.newlike.adapter.RecommendAdapter;
import com.zenroro.club.sv.newlike.adapter.SkillAdapter;
import com.zenroro.club.sv.newlike.voice.AudioPlayer;
import com.zenroro.club.sv.ranking.adapter.BannerViewHolder;
import com.zenroro.club.sv.util.CommonUtils;
import com.zhpan.bannerview.BannerViewPager;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页推荐列表
 */
public class NewLikeRecommendFragment2 extends LazyFragment implements View.OnClickListener, Refreshable {

    // 页码索引
    int page = 1;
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
     * Set in onViewCreated before initRecommendList, which needs it for the cache and the header
     * inflation.
     */
    WeakReference<Activity> activityRef;
    /**
     * Created on first use by cacheList or loadCachedList, backed by "file_settings".
     */
    private SpUtils settingsCache;
    /**
     * Replaced by showBanners and indexed by the banner click listener with the page index.
     */
    private List<Banner> banners = new ArrayList<>();
    View topView;
    private BannerViewPager<Banner, BannerViewHolder> bannerView;

    /**
     * Horizontal row at the top of the header; appendMyList sets its items.
     */
    private RecyclerView topMyList;
    private RecommendAdapter myAdapter;

    /**
     * Lives inside the header and scrolls with the list, while skillList2 is found in the
     * fragment's own layout, outside the list. Both adapters get the same skills list in
     * showSkills.
     */
    RecyclerView topSkillList;
    private SkillAdapter skillAdapter;
    RecyclerView skillList2;
    private SkillAdapter skillAdapter2;

    // 当前选中的技能
    private int skillId;

    // 刷新第一页后列表滚动到的偏移
    int skillListOffset;

    /**
     * No arguments are stored; the empty Bundle only gives getArguments a non-null value.
     */
    public static NewLikeRecommendFragment2 newInstance() {
        Bundle bundle = new Bundle();
        NewLikeRecommendFragment2 fragment = new NewLikeRecommendFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取技能列表
     */
    private void loadSkills() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/u/skill/get"), new RequestParams(params), new SkillCallback(this, SkillResponse.class));
    }

    /**
     * 获取首页banner
     */
    final void loadBanners() {
        // No page check: every call sends a request.
        HashMap<String, String> params = CommonUtils.getLoginParams();
        // 首页banner
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/home/banner"), new RequestParams(params), new BannerCallback(this, BannerHttpResponse.class));
    }

    /**
     * 获取首页推荐列表
     */
    final void loadMatches() {
        // A network type of -1 counts as offline. No request is sent, and a load-more page is
        // stepped back so the next load-more asks for it again.
        // The cast requires the host activity to be a BaseActivity.
        if (NetworkUtils.getNetworkType(activityRef.get()) == -1) {
            CommonUtils.showToast(activityRef.get(), "没有网络连接,请检查你的网络环境");
            ((BaseActivity) activityRef.get()).dismissProgerssDialog();
            recyclerView.refreshComplete(0);
            if (page > 1) {
                page -= 1;
            }
            return;
        }
        HashMap<String, String> params = CommonUtils.getLoginParams();
        // 根据技能ID获取用户列表
        params.put("sid", "" + skillId);
        // The skill id, 0 until a skill is picked, and the page number both go as strings.
        params.put("page", "" + page);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/v1-1/match/skill"), new RequestParams(params), new NewLikeResponseCallback(this, NewLikeResponse.class));
    }

    /**
     * 获取我喜欢的列表
     */
    final void loadMyList() {
        // Needs only the login parameters; the handler is built with NewLikeResponse.class, like
        // the match list.
        HashMap<String, String> params = CommonUtils.getLoginParams();
        // 自己喜欢的列表
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/v1-1/match/my_list"), new RequestParams(params), new RecommendCallback(this, NewLikeResponse.class));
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
        // Once loaded is true, becoming visible no longer starts a refresh.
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
        // This handler is registered on the header's "all" button in initTopView; other ids are
        // ignored.
        if (v.getId() == R.id.new_like_top_my_all_btn) {
            Intent intent = new Intent(activityRef.get(), NewLikeMyActivity.class);
            activityRef.get().startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_like_recommend, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show through a transaction skip onPause and onResume, so the visibility
        // callbacks and the banner loop are driven here as well.
        if (hidden) {
            visibleToUser = false;
            onInvisible();
            stopBannerLoop();
        } else {
            visibleToUser = true;
            onVisible();
            startBannerLoop();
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
        startBannerLoop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activityRef = new WeakReference<Activity>(getActivity());
        // activityRef must exist before initRecommendList, which reads the cache and inflates the
        // header through it.
        initRecommendList(view);
    }

    /**
     * Needs headerAdapter from initRecommendList. The header is inflated against the list for
     * layout params but not attached; addHeaderView places it once all rows inside are set up.
     */
    private void initTopView(final View view) {
        // 最上部的技能列表
        topView = LayoutInflater.from(activityRef.get()).inflate(R.layout.new_like_top_layout, view.findViewById(R.id.new_like_recommend_recycler_view), false);
        // banner
        bannerView = (BannerViewPager<Banner, BannerViewHolder>) topView.findViewById(R.id.new_like_top_banner_view);
        bannerView.setOnPageClickListener(i -> {
            // banners is read at click time, so the index i follows the latest list from
            // showBanners.
            DeepLinkRouter.handleBannerClick(new WeakReference<Context>(activityRef.get()), NewLikeRecommendFragment2.this.banners.get(i), NewLikeRecommendFragment2.this.banners.get(i).getType());
        });
        // 自己喜欢的用户
        topView.findViewById(R.id.new_like_top_my_all_btn).setOnClickListener(this);
        //自己喜欢的用户列表
        topMyList = (RecyclerView) topView.findViewById(R.id.new_like_top_my_list);
        // 把焦点从中间拿走
        topMyList.setFocusableInTouchMode(false);
        // Liked users scroll sideways in one row.
        SmoothLinearLayoutManager topMyListManager = new SmoothLinearLayoutManager(activityRef.get());
        topMyListManager.setOrientation(RecyclerView.HORIZONTAL);
        topMyList.setLayoutManager(topMyListManager);
        topMyList.setHasFixedSize(true);
        myAdapter = new RecommendAdapter(topView.getContext());
        topMyList.setAdapter(myAdapter);

        // 技能列表
        topSkillList = (RecyclerView) topView.findViewById(R.id.new_like_top_skill_list);
        topSkillList.setFocusableInTouchMode(false);
        // 创建网格布局
        GridLayoutManager skillListManager = new GridLayoutManager(topView.getContext(), 4);
        topSkillList.setLayoutManager(skillListManager);
        topSkillList.setHasFixedSize(true);
        // 创建技能列表
        skillAdapter = new SkillAdapter(topView.getContext(), new SkillAdapter.SkillSelectListener() {
            @Override
            public void onSkillSelected(Skill skill) {
                // 选择技能了
                switchSkill(0, skill.getSid());
            }
        });
        // The header grid's listener passes 0 to switchSkill and the second grid's passes 1;
        // switchSkill uses that to pick which adapter marks the selection.
        topSkillList.setAdapter(skillAdapter);

        // 技能列表2
        skillList2 = (RecyclerView) view.findViewById(R.id.new_like_top_skill_list2);
        // 把焦点从中间拿走
        skillList2.setFocusableInTouchMode(false);
        // 创建网格布局
        GridLayoutManager skillListManager2 = new GridLayoutManager(view.getContext(), 4);
        skillList2.setLayoutManager(skillListManager2);
        skillList2.setHasFixedSize(true);
        // 创建技能列表
        skillAdapter2 = new SkillAdapter(view.getContext(), new SkillAdapter.SkillSelectListener() {
            @Override
            public void onSkillSelected(Skill skill) {
                // 选择技能了
                switchSkill(1, skill.getSid());
            }
        });

        skillList2.setAdapter(skillAdapter2);

        //添加头部view
        headerAdapter.addHeaderView(topView);
    }

    private void initRecommendList(View view) {
        recyclerView = (LRecyclerView) view.findViewById(R.id.new_like_recommend_recycler_view);
        // 把焦点从中间拿走
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // 创建线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityRef.get());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        RecommendTypeFactory typeFactory = new RecommendTypeFactory(this);
        // 加入之前缓存的推荐数据
        items.addAll(loadCachedList("home_recommend_data"));
        // 列表首次创建初始化adapter
        mainAdapter = new RecyclerViewMainAdapter(typeFactory, items);
        // header adapter包装主列表adapter
        headerAdapter = new LRecyclerViewAdapter(mainAdapter);
        recyclerView.setAdapter(headerAdapter);

        // Scroll, refresh and load-more are each handled by a class holding this fragment.
        recyclerView.setLScrollListener(new RecommendScrollListener(this));
        recyclerView.setOnRefreshListener(new RecommendRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new RecommendLoadMoreListener(this));

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);

        // 装载头部技能列表等
        initTopView(view);
        // Cached "my likes" entries are shown before any request for them.
        // The cached list already holds the uid -1 placeholder(s) that appendMyList added before caching.
        List<RecommendItem> cachedMy = loadCachedList("home_my_data");
        if (cachedMy != null) {
            // Without this, each start would cache one more placeholder: cached [A, B, -1] becomes
            // [A, B], then appendMyList shows and re-caches [A, B, -1]. The loop runs backwards so
            // removals don't shift indices still to be checked.
            for (int i = cachedMy.size() - 1; i >= 0; i--) {
                if (cachedMy.get(i).getUid() == -1) {
                    cachedMy.remove(i);
                }
            }
        }
        appendMyList(cachedMy);
        recyclerView.forceToRefresh();

        // 获取技能数据
        loadSkills();
    }

    /**
     * Adds the placeholder to the given list itself, turning null into a new list, so the result
     * holds at least one entry and cacheList always writes it; e.g. 3 liked users give 4 entries
     * shown and cached.
     */
    void appendMyList(List<RecommendItem> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // 最后附加上一个我的喜欢按钮事件
        RecommendItem my = new RecommendItem();
        my.setUid(-1);
        items.add(my);
        // 缓存
        cacheList("home_my_data", items);
        // 展示最上部的我喜欢的按钮
        myAdapter.setItems(items);
        myAdapter.notifyDataSetChanged();
    }

    /**
     * 展示技能列表
     */
    final void showSkills(List<Skill> skills) {
        // A null list gets no "more" entry and reaches both adapters as null; otherwise the entry
        // with sid -1 is appended to the caller's list.
        if (skills != null) {
            Skill more = new Skill();
            more.setSid(-1);
            more.setName("更多");
            skills.add(more);
        }
        // Both grids receive the same list instance.
        skillAdapter.setSkills(skills);
        skillAdapter.notifyDataSetChanged();
        skillAdapter2.setSkills(skills);
        skillAdapter2.notifyDataSetChanged();
    }

    /**
     * 取缓存的列表
     */
    public List<RecommendItem> loadCachedList(String cacheKey) {
        List<RecommendItem> cacheData = new ArrayList<>();
        if (settingsCache == null) {
            settingsCache = SpUtils.getInstance(activityRef.get(), "file_settings");
        }
        // A missing key falls back to an empty string and yields an empty list; both
        // "home_recommend_data" and "home_my_data" are read through here.
        String cacheJson = (String) settingsCache.get(cacheKey, "");
        if (TextUtils.isEmpty(cacheJson)) {
            return cacheData;
        }
        Gson gson = new Gson();
        cacheData = gson.fromJson(cacheJson, new RecommendListTypeToken(this).getType());
        return cacheData;
    }

    /**
     * 红娘推荐保存
     */
    public void cacheList(String cacheKey, List<RecommendItem> cacheList) {
        // Null or empty lists are not written, so an earlier cache survives an empty reply.
        if (cacheList != null && cacheList.size() > 0) {
            if (settingsCache == null) {
                settingsCache = SpUtils.getInstance(activityRef.get(), "file_settings");
            }
            Gson gson = new Gson();
            String dataJson = gson.toJson(cacheList);
            settingsCache.put(cacheKey, dataJson);
        }
    }

    void switchSkill(int position, int skillId) {
        // Tapping the skill already selected does nothing: no reload and no page reset.
        if (this.skillId == skillId) {
            return;
        }
        // 技能切换了
        this.page = 1;
        this.skillId = skillId;
        // page is back at 1, so showRecommend will clear the list; setNoMore(false) reopens
        // load-more if the previous skill had run out.
        recyclerView.setNoMore(false);
        loadMatches();
        // Only the adapter whose grid reported the tap gets setSelectedSid: 1 means the second
        // grid, any other value the header grid.
        if (position == 1) {
            skillAdapter2.setSelectedSid(skillId);
        } else {
            skillAdapter.setSelectedSid(skillId);
        }
    }

    /**
     * 展示banner
     */
    void showBanners(BannerHttpResponse.BannerData data) {
        // A null reply, a null list or an empty list hides the banner.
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
        // Page 1 clears the list first, including the cached entries shown at startup.
        if (page == 1) {
            items.clear();
        }
        if (data == null || data.getList() == null || data.getList().size() <= 0) {
            // An empty page marks the end of the list for load-more.
            recyclerView.setNoMore(true);
            mainAdapter.notifyDataSetChanged();
        } else {
            // Only the first page with no skill chosen (skillId 0) is cached, matching what
            // initRecommendList shows at startup before any skill is picked.
            if (skillId == 0 && page == 1) {
                cacheList("home_recommend_data", data.getList());
            }

            items.addAll(data.getList());
            headerAdapter.notifyDataSetChanged();

            // 在数据加载之后，定位到对应位置
            if (page == 1 && skillList2.getVisibility() == View.VISIBLE) {
                // Runs only for page 1 while the second skill grid is visible: jump to the top,
                // then scroll down by skillListOffset pixels, e.g. 420 leaves the list 420 px past
                // its start.
                recyclerView.scrollToPosition(0);
                recyclerView.scrollBy(0, skillListOffset);
            }
        }
    }

    @Override
    public void onPageChanged(int position) {

    }
}
