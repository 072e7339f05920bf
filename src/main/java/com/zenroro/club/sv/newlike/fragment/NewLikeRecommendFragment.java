/*
 * Shows a refreshable recommendation list whose header holds a banner carousel, the user's own
 * horizontal list and a four-column skill grid, with a second skill grid in the page layout
 * outside the list. initRecommendList builds the list and its adapters, then initHeader adds the
 * header, then a forced refresh and a skill request run. A refresh resets page to 1 and fetches
 * recommendations and the user's list, while load-more increments page. Responses go to callback
 * objects built with this fragment, and package-visible methods such as showRecommend,
 * showBanners, showSkills and addSelfCard take the fetched data. The unfiltered first page and the
 * user's list are cached as JSON in the file_settings store and shown again at the next start.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.actions.DeepLinkRouter;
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
import com.zenroro.club.sv.home.activity.NewSpeedChatActivity;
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

public class NewLikeRecommendFragment extends LazyFragment implements View.OnClickListener, Refreshable {
    /**
     * Created lazily by loadCachedRecommend or cacheRecommend on first use; both read the
     * file_settings store.
     */
    private SpUtils settingsCache;
    /**
     * Found in the header by initHeader; startBannerLoop and stopBannerLoop dereference it.
     */
    private BannerViewPager<Banner, BannerViewHolder> bannerPager;
    private RecyclerView myListView;
    private RecommendAdapter myAdapter;
    RecyclerView topSkillListView;
    private SkillAdapter topSkillAdapter;
    /**
     * Lives in the page layout, not the list header; showRecommend checks its visibility to decide
     * whether to restore scrollOffset after page 1.
     */
    RecyclerView floatingSkillListView;
    private SkillAdapter floatingSkillAdapter;
    LRecyclerView recommendListView = null;
    RecyclerViewMainAdapter mainAdapter = null;
    /**
     * Shared with mainAdapter by reference, so clearing or adding items here and then notifying
     * updates the screen without a new adapter.
     */
    private List<Visitable> recommendItems = new ArrayList<>();
    /**
     * Wraps mainAdapter; initHeader adds the header to it, so it has to exist before initHeader
     * runs.
     */
    private LRecyclerViewAdapter wrapAdapter = null;
    /**
     * Replaced, not mutated, by showBanners; the page click handler reads whichever list is
     * current at click time.
     */
    private List<Banner> banners = new ArrayList<>();
    WeakReference<Activity> activityRef;
    /**
     * 0 means no skill filter; only then are banners requested and page 1 cached.
     */
    private int skillId;
    /**
     * One-based page number sent with each request. A refresh resets it, load-more increments it,
     * and loadRecommend undoes the increment when offline.
     */
    private int page = 1;
    /**
     * -1 means nothing is pending; any value of 0 or more makes onResume redraw the whole list
     * once.
     */
    int pendingPosition = -1;
    /**
     * When true, onLazyLoad does not start a refresh.
     */
    boolean loaded;
    View headerView;
    /**
     * After page 1 loads while the floating grid is visible, showRecommend scrolls to the top and
     * then down by this many pixels.
     */
    int scrollOffset;

    public static NewLikeRecommendFragment newInstance() {
        Bundle args = new Bundle();
        NewLikeRecommendFragment fragment = new NewLikeRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_like_recommend, container, false);
        return v;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activityRef = new WeakReference<>(getActivity());
        initRecommendList(view);

    }

    /**
     * Maps hide and show from a fragment transaction onto the inherited visibleToUser flag and the
     * onInvisible and onVisible hooks.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            visibleToUser = false;
            onInvisible();
        } else {
            visibleToUser = true;
            onVisible();

        }
    }

    /**
     * Stops the banner auto-scroll while paused; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopBannerLoop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-negative pendingPosition triggers one full redraw; resetting it to -1 afterwards
        // keeps later resumes from repeating it.
        if (mainAdapter != null && pendingPosition >= 0) {
            mainAdapter.notifyDataSetChanged();
        }
        pendingPosition = -1;
        // bannerPager exists here because initHeader runs during onViewCreated, before any resume.
        startBannerLoop();
    }

    /**
     * Releases the shared AudioPlayer instance once the fragment is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        AudioPlayer.getInstance().release();
    }

    @Override
    public void onClick(View v) {
        // The header button opens NewLikeMyActivity through the activity; the animation view opens
        // NewSpeedChatActivity through the fragment's own startActivity.
        switch (v.getId()) {
            case R.id.new_like_top_my_all_btn:
                Intent intent = new Intent(activityRef.get(), NewLikeMyActivity.class);
                activityRef.get().startActivity(intent);
                break;
            case R.id.new_like_top_video_animation:
                startActivity(new Intent(activityRef.get(), NewSpeedChatActivity.class));
                break;
        }
    }

    private void loadRecommend() {
        // A network type of -1 counts as offline: the user is told, the progress dialog is
        // dismissed, the refresh indicator stops and no request is sent. The host activity has to
        // be a BaseActivity, or the cast throws.
        if (NetworkUtils.getNetworkType(activityRef.get()) == -1) {
            CommonUtils.showToast(activityRef.get(), "没有网络连接,请检查你的网络环境");
            ((BaseActivity) activityRef.get()).dismissProgerssDialog();
            recommendListView.refreshComplete(0);
            // Example: load-more raised page from 2 to 3, so going offline brings it back to 2 and
            // the next attempt asks for page 3 again. Page 1 is never lowered.
            if (page > 1) {
                page -= 1;
            }
            return;
        }
        // Posts the login parameters plus sid (0 for no filter) and page; the response goes to a
        // LikeCallback that holds this fragment.
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("sid", skillId + "");
        params.put("page", page + "");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/v1-1/match/skill"), new RequestParams(params), new LikeCallback(this, NewLikeResponse.class));
    }

    /**
     * Sends the login parameters only, with no page or skill filter.
     */
    private void loadMyList() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/v1-1/match/my_list"), new RequestParams(params), new LikeListCallback(this, NewLikeResponse.class));
    }

    final void loadBanners() {
        // Requested only for page 1 with no skill filter; in every other state no call is made.
        if (page == 1 && skillId == 0) {
            HashMap<String, String> params = CommonUtils.getLoginParams();
            HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/home/banner"), new RequestParams(params), new BannerCallback2(this, BannerHttpResponse.class));
        }
    }

    private void loadSkills() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/u/skill/get"), new RequestParams(params), new SkillCallback2(this, SkillResponse.class));
    }

    @Override
    public void onLazyLoad() {
        // Once loaded is set, coming back to the page does not reload; otherwise the list is asked
        // to refresh.
        if (loaded) {
            return;
        }
        recommendListView.refresh();
    }

    @Override
    public void onPageChanged(int currentPage) {
    }

    @Override
    public void scrollToTop() {
        if (recommendListView != null) {
            recommendListView.scrollToPosition(0);
        }
    }

    public void startBannerLoop() {
        bannerPager.startLoop();
    }

    public void stopBannerLoop() {
        bannerPager.stopLoop();
    }

    private void initHeader(View contentView) {
        // Inflated with the recycler view as parent for its layout params but not attached; it
        // joins the list later as a header through wrapAdapter.
        headerView = LayoutInflater.from(activityRef.get()).inflate(R.layout.new_like_top_layout, contentView.findViewById(R.id.new_like_recommend_recycler_view), false);
        bannerPager = headerView.findViewById(R.id.new_like_top_banner_view);
        TextView titleTv = headerView.findViewById(R.id.recommendTitleTv);
        titleTv.setText("推荐学妹");
        // Looks up banners at click time, so a list replaced by showBanners is used; the position
        // indexes that list, and the item's type picks the route.
        bannerPager.setOnPageClickListener((position) -> DeepLinkRouter.handleBannerClick(new WeakReference<Context>(activityRef.get()), banners.get(position), banners.get(position).getType()));
        bannerPager.setHolderCreator(() -> new BannerViewHolder());
        // Created with the initially empty list; showBanners rebuilds the pager once data arrives.
        bannerPager.create(banners);
        headerView.findViewById(R.id.new_like_top_my_all_btn).setOnClickListener(this);
        myListView = headerView.findViewById(R.id.new_like_top_my_list);
        myListView.setFocusableInTouchMode(false);
        SmoothLinearLayoutManager linearLayoutManager = new SmoothLinearLayoutManager(activityRef.get());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        myListView.setLayoutManager(linearLayoutManager);
        myListView.setHasFixedSize(true);
        myAdapter = new RecommendAdapter(headerView.getContext());
        myListView.setAdapter(myAdapter);
        topSkillListView = headerView.findViewById(R.id.new_like_top_skill_list);
        topSkillListView.setFocusableInTouchMode(false);
        // Four columns: for example, nine skills plus the trailing more entry fill three rows of
        // 4, 4 and 2.
        GridLayoutManager skillLayoutManager = new GridLayoutManager(headerView.getContext(), 4);
        topSkillListView.setLayoutManager(skillLayoutManager);
        topSkillListView.setHasFixedSize(true);
        // The header grid reports selections through SkillClickListener3, while the floating grid
        // below uses SkillClickHandler; both hold this fragment.
        topSkillAdapter = new SkillAdapter(headerView.getContext(), new SkillClickListener3(this));
        topSkillListView.setAdapter(topSkillAdapter);
        // Looked up in contentView, not the header, so this grid stays in place while the list
        // scrolls.
        floatingSkillListView = contentView.findViewById(R.id.new_like_top_skill_list2);
        floatingSkillListView.setFocusableInTouchMode(false);
        GridLayoutManager floatingLayoutManager = new GridLayoutManager(contentView.getContext(), 4);
        floatingSkillListView.setLayoutManager(floatingLayoutManager);
        floatingSkillListView.setHasFixedSize(true);
        floatingSkillAdapter = new SkillAdapter(contentView.getContext(), new SkillClickHandler(this));
        floatingSkillListView.setAdapter(floatingSkillAdapter);
        wrapAdapter.addHeaderView(headerView);
    }

    private void initRecommendList(final View contentView) {
        recommendListView = contentView.findViewById(R.id.new_like_recommend_recycler_view);
        recommendListView.setFocusableInTouchMode(false);
        recommendListView.requestFocus();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityRef.get());

        recommendListView.setLayoutManager(layoutManager);
        recommendListView.setHasFixedSize(true);

        SkillListTypeFactory recommendTypeFactory = new SkillListTypeFactory(this);
        // Items cached from the last unfiltered first page are added before the adapter is built,
        // so they show until the first page-1 response clears them.
        recommendItems.addAll(this.loadCachedRecommend("home_recommend_data"));
        mainAdapter = new RecyclerViewMainAdapter(recommendTypeFactory, recommendItems);
        wrapAdapter = new LRecyclerViewAdapter(mainAdapter);

        recommendListView.setAdapter(wrapAdapter);
        recommendListView.setLScrollListener(new SkillScrollListener(this));
        // Pull-to-refresh restarts from page 1 and also reloads the user's own list.
        recommendListView.setOnRefreshListener(() -> {
            page = 1;
            loadRecommend();
            loadMyList();
        });
        // Increments first so the request asks for the next page; loadRecommend lowers it again
        // when offline.
        recommendListView.setOnLoadMoreListener(() -> {
            page += 1;
            loadRecommend();
        });
        recommendListView.setLoadMoreEnabled(true);
        recommendListView.setNestedScrollingEnabled(false);
        // initHeader needs wrapAdapter to exist, and addSelfCard needs myAdapter, which initHeader
        // creates, so this order is required.
        this.initHeader(contentView);
        this.addSelfCard(this.loadCachedRecommend("home_my_data"));
        // Starts the first load; skills are requested once here, and later refreshes do not repeat
        // that request.
        recommendListView.forceToRefresh();
        loadSkills();
    }

    /**
     * Makes sure the user's list ends with exactly one uid -1 entry. Existing ones are removed,
     * one is appended, and the result is cached and shown. Example: [A, -1, B] becomes [A, B, -1],
     * and null becomes [-1]. The list passed in is changed in place.
     */
    void addSelfCard(List<RecommendItem> cachedRecommend) {
        if (cachedRecommend == null) {
            cachedRecommend = new ArrayList<>();
        }
        // Walking backwards keeps the indexes valid while removing; walking forwards would skip
        // the element after each removal.
        for (int i = cachedRecommend.size() - 1; i >= 0; i--) {
            if (cachedRecommend.get(i).getUid() == -1) {
                cachedRecommend.remove(i);
            }
        }
        // Trailing placeholder entry marked with uid -1
        RecommendItem recommendItem = new RecommendItem();
        recommendItem.setUid(-1);
        cachedRecommend.add(recommendItem);
        // The placeholder is cached as well; the loop above keeps it from piling up on the next
        // load.
        this.cacheRecommend("home_my_data", cachedRecommend);
        this.myAdapter.setItems(cachedRecommend);
        this.myAdapter.notifyDataSetChanged();
    }

    /**
     * A null list skips the append and goes to both adapters as it is. A non-null list is changed
     * in place, and the same instance is handed to both grids.
     */
    final void showSkills(List<Skill> skills) {
        if (skills != null) {
            // Trailing "more" entry marked with sid -1
            Skill skill = new Skill();
            skill.setSid(-1);
            skill.setName("更多");
            skills.add(skill);
        }
        topSkillAdapter.setSkills(skills);
        topSkillAdapter.notifyDataSetChanged();
        floatingSkillAdapter.setSkills(skills);
        floatingSkillAdapter.notifyDataSetChanged();
    }

    /**
     * Returns an empty list when nothing is stored under the key; otherwise Gson parses the stored
     * JSON as List<RecommendItem> using RecommendListToken's type. Text that is not valid JSON
     * makes fromJson throw.
     */
    public List<RecommendItem> loadCachedRecommend(String key) {
        ArrayList<RecommendItem> items = new ArrayList<>();
        if (settingsCache == null) {
            settingsCache = SpUtils.getInstance(activityRef.get(), "file_settings");
        }
        String json = (String) settingsCache.get(key, "");
        if (TextUtils.isEmpty(json)) {
            return items;
        }
        Gson gson = new Gson();
        return gson.fromJson(json, new RecommendListToken(this).getType());
    }

    /**
     * Does nothing when sid equals the current skillId, so tapping the selected skill again sends
     * no request. Otherwise page resets to 1, the no-more flag is cleared and the first page for
     * the new skill is loaded. Type 1 marks the selection in the floating grid; any other type
     * marks it in the header grid.
     */
    void switchSkill(int type, int sid) {
        if (skillId != sid) {
            page = 1;
            skillId = sid;
            recommendListView.setNoMore(false);
            loadRecommend();
            if (type == 1) {
                floatingSkillAdapter.setSelectedSid(sid);
            } else {
                topSkillAdapter.setSelectedSid(sid);
            }
        }
    }

    void showBanners(BannerHttpResponse.BannerData bannerData) {
        // Null data, a null home list or an empty one hides the pager; otherwise the list replaces
        // banners and the pager is rebuilt with it.
        if (bannerData == null || bannerData.getHome() == null || bannerData.getHome().size() <= 0) {
            bannerPager.setVisibility(View.GONE);
        } else {
            bannerPager.setVisibility(View.VISIBLE);
            banners = bannerData.getHome();
            bannerPager.setHolderCreator(() -> new BannerViewHolder());
            bannerPager.create(banners);
        }
    }

    void showRecommend(NewLikeResponse.NewLikeData likeData) {
        // Page 1 clears the list first, so a refresh replaces the items rather than appending;
        // later pages append.
        if (page == 1) {
            recommendItems.clear();
        }
        // Example: page 2 returning no items sets no-more and keeps the rows already shown. Page 1
        // with no items leaves the list empty. Only a non-empty page 1 with skillId 0 is cached.
        if (likeData != null && likeData.getList() != null && likeData.getList().size() > 0) {
            if (skillId == 0 && page == 1) {
                cacheRecommend("home_recommend_data", likeData.getList());
            }
            recommendItems.addAll(likeData.getList());
            mainAdapter.notifyDataSetChanged();
            // After a new page 1, this keeps the list at scrollOffset while the floating grid is
            // showing.
            if (page == 1 && floatingSkillListView.getVisibility() == View.VISIBLE) {
                recommendListView.scrollToPosition(0);
                recommendListView.scrollBy(0, scrollOffset);
            }
        } else {
            recommendListView.setNoMore(true);
            mainAdapter.notifyDataSetChanged();
        }
    }

    public void cacheRecommend(String key, List<RecommendItem> items) {
        // Null or empty lists are never written, so an earlier cache survives an empty response.
        if (items != null && items.size() > 0) {
            if (settingsCache == null) {
                settingsCache = SpUtils.getInstance(activityRef.get(), "file_settings");
            }
            Gson gson = new Gson();
            String json = gson.toJson(items);
            settingsCache.put(key, json);
        }
    }
}
