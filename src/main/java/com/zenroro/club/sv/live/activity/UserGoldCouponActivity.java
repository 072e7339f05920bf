/*
 * Shows three ranking lists for one room in a three-page pager: week, month and all-time history;
 * the room id comes from the "roomid" intent extra. onCreate reads roomId before initViews, which
 * uses it to decide whether the bottom panel shows, then builds the pages and calls loadRoomRank.
 * loadRoomRank sends the same room_rank request for every tab and, while the first tab is current,
 * also requests the top-user data. setWeekData, setMonthData and setAllData each take their own
 * list from a CouponHttpResponse.Coupon. Tab taps and swipes both end in selectTab through the
 * page listener, and the week header's user row opens UserLastWeekRankActivity for the same room.
 */
package com.zenroro.club.sv.live.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.view.pager.ViewListPagerAdapter;
import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.zenroro.club.sv.bean.CouponHttpResponse;
import com.zenroro.club.sv.bean.CouponHttpResponse.CouponClass;
import com.zenroro.club.sv.bean.http.UserTopRankResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.ranking.adapter.CouponAdapter;
import com.zenroro.club.sv.ranking.adapter.CouponRankingAdapter;
import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserGoldCouponActivity extends BaseActivity implements
        View.OnClickListener {

    private RelativeLayout backView;
    private TextView titleView;
    private ViewPager viewPager;
    private TextView tabLine;
    private LinearLayout weekTab, monthTab, totalTab;
    /**
     * Indicator width, a tenth of DefaultSizes.defaultWidth, set in initPages and used by the page
     * listener to center the indicator in a third-width tab.
     */
    private int tabWidth;
    private LayoutInflater inflater;
    private Resources resources;
    /**
     * Starts at 0 to match the pager's first page; selectTab compares against it, and loadRoomRank
     * reads it to decide whether to fetch the top-user data.
     */
    int currentIndex = 0;
    /**
     * Titles for pages 0, 1 and 2 in order; the array's length of 3 also sets the tab width in the
     * page listener.
     */
    private TextView[] tabViews = new TextView[3];
    private List<CouponClass> weekData = new ArrayList<>();
    ImageView userImage;
    TextView couponNumberView, couponLabelView;
    /**
     * Filled in initPages from the week list's header view.
     */
    ImageView[] topUserImages = new ImageView[3];
    private List<CouponClass> monthData = new ArrayList<>();
    private List<CouponClass> allData = new ArrayList<>();
    PullToRefreshListView weekRefreshList, monthRefreshList, allRefreshList;
    private RelativeLayout weekEmptyView, monthEmptyView, allEmptyView;
    /**
     * Each list gets a different listener class, each built with the activity during field
     * initialization, before onCreate runs.
     */
    AbsListView.OnScrollListener allScrollListener = new AnimatingScrollListener(this);
    AbsListView.OnScrollListener monthScrollListener = new LoadingScrollListener(this);
    AbsListView.OnScrollListener weekScrollListener = new ScrollRefreshListener(this);
    CouponHttpResponse.MyCoupon myCoupon;
    private View weekHeaderView;
    private TextView weekTipsView;
    private View weekUserLayout;
    /**
     * Read from the "roomid" extra; it is null when the extra is absent, and initViews then hides
     * the bottom panel.
     */
    private String roomId;

    private CouponAdapter monthAdapter;
    private CouponRankingAdapter allAdapter;
    private CouponRankingAdapter weekAdapter;
    private ListView weekListView, monthListView, allListView;
    private AnimatorSet showAnimator;
    private RelativeLayout bottomLayout;
    private AnimatorSet hideAnimator;


    /**
     * Slides bottomLayout up to translationY 0 over 500 ms, cancelling a running hide first so the
     * show starts from the current offset. If bottomLayout is null, the set has no animators.
     */
    final void showBottomPanel() {
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        if (hideAnimator == null || !hideAnimator.isRunning()) {
            showAnimator = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<Animator>();
            if (bottomLayout != null) {
                animators.add(ObjectAnimator.ofFloat(bottomLayout, "translationY", new float[]{
                        bottomLayout.getTranslationY(), 0}));
            }
            showAnimator.setDuration(500);
            showAnimator.playTogether(animators);
            showAnimator.start();
        }
    }

    /**
     * Slides bottomLayout down by its own height over 300 ms from its current offset, after
     * cancelling any running show. E.g., a fully shown 100 px panel moves from 0 to 100.
     */
    final void hideBottomPanel() {
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        if (showAnimator == null || !showAnimator.isRunning()) {
            hideAnimator = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<Animator>();
            if (bottomLayout != null) {
                animators.add(ObjectAnimator.ofFloat(bottomLayout, "translationY", new float[]{
                        bottomLayout.getTranslationY(), bottomLayout.getHeight()}));
            }
            hideAnimator.setDuration(300);
            hideAnimator.playTogether(animators);
            hideAnimator.start();
        }
    }

    /**
     * Requests the room's top-user data from /rank/user_top1_rank, with tuid set to roomId and
     * last set to "1"; the reply is parsed as UserTopRankResponse and handled by WeekRankCallback
     * with this activity.
     */
    public void loadTopRank() {
        HashMap<String, String> params = com.zenroro.club.sv.util.CommonUtils.getLoginParams();
        params.put("tuid", roomId);
        params.put("last", "1");
        String url = DomainConfig.buildUrl("/rank/user_top1_rank");
        RequestParams requestParams = new RequestParams(params);
        HttpClientManager.postWithBuvid(url, requestParams, new WeekRankCallback(this, UserTopRankResponse.class));
    }

    /**
     * Must run after roomId is read and before initPages, which uses the pager and tab indicator
     * found here.
     */
    public void initViews() {
        backView = (RelativeLayout) findViewById(R.id.top_back);
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText("粉丝贡献榜");
        backView.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.usercentercoupon_viewpager);
        tabLine = (TextView) findViewById(R.id.usercenter_tab_line);
        tabViews[0] = (TextView) findViewById(R.id.weekcoupon_text);
        tabViews[1] = (TextView) findViewById(R.id.monthcoupon_text);
        tabViews[2] = (TextView) findViewById(R.id.totalcoupon_text);
        weekTab = (LinearLayout) findViewById(R.id.weekcoupon);
        monthTab = (LinearLayout) findViewById(R.id.monthcoupon);
        totalTab = (LinearLayout) findViewById(R.id.totalcoupon);
        weekTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);
        totalTab.setOnClickListener(this);
        userImage = (ImageView) findViewById(R.id.myuserimg);
        couponNumberView = (TextView) findViewById(R.id.myusercouponnumber);
        couponLabelView = (TextView) findViewById(R.id.myusercoupon);
        bottomLayout = (RelativeLayout) findViewById(R.id.mycouponbottom);
        // The bottom panel is hidden when roomId is null or empty, or when it is the user's own
        // room, whose id is the user's uid (kept in the sex field). roomId must therefore be read
        // before this runs.
        if (TextUtils.isEmpty(roomId) || roomId.equals("" + SessionState.getInstance().getSex())) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the three pages in pager order (week, month, all), each with pull-to-load off,
     * scroll-to-load on and its own refresh and scroll listener. The week list also gets a header
     * that holds the tips text and three top-user images, and the header's user row is clickable.
     */
    public void initPages() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
        // A tenth of the width for a tab that is a third of it; CouponPageChangeListener centers
        // the indicator using tabViews.length.
        lp.width = (int) (DefaultSizes.defaultWidth / 10.0f);
        tabWidth = lp.width;
        ArrayList<View> viewList = new ArrayList<>();

        LinearLayout weekLayout = (LinearLayout) inflater.inflate(R.layout.weekcoupon_layout, null);
        viewList.add(weekLayout);
        weekRefreshList = (PullToRefreshListView) weekLayout.findViewById(R.id.weekcouponlist);
        weekRefreshList.setPullLoadEnabled(false);
        weekRefreshList.setScrollLoadEnabled(true);
        weekRefreshList.setOnRefreshListener(new GoldCouponPullToRefreshListener(UserGoldCouponActivity.this));
        weekListView = weekRefreshList.getRefreshableView();
        weekListView.setOnScrollListener(weekScrollListener);
        weekEmptyView = (RelativeLayout) weekLayout.findViewById(R.id.weeknotcontentinfo);
        weekHeaderView = inflater.inflate(R.layout.room_top_rank_layout, null);
        // The header is added here, before setWeekData first calls setAdapter on this list, which
        // older ListView versions require.
        weekListView.addHeaderView(weekHeaderView);
        weekTipsView = (TextView) weekHeaderView.findViewById(R.id.user_top_rank_tips);
        weekUserLayout = weekHeaderView.findViewById(R.id.user_top_rank_user_layout);
        topUserImages[0] = (ImageView) weekHeaderView.findViewById(R.id.user_top_rank_user1);
        topUserImages[1] = (ImageView) weekHeaderView.findViewById(R.id.user_top_rank_user2);
        topUserImages[2] = (ImageView) weekHeaderView.findViewById(R.id.user_top_rank_user3);
        weekUserLayout.setOnClickListener(this);

        LinearLayout monthLayout = (LinearLayout) inflater.inflate(R.layout.monthcoupon_layout, null);
        viewList.add(monthLayout);
        monthRefreshList = (PullToRefreshListView) monthLayout.findViewById(R.id.monthcouponlist);
        monthRefreshList.setPullLoadEnabled(false);
        monthRefreshList.setScrollLoadEnabled(true);
        monthRefreshList.setOnRefreshListener(new GoldCouponPullToRefreshListenerSecond(UserGoldCouponActivity.this));
        monthListView = monthRefreshList.getRefreshableView();
        monthListView.setOnScrollListener(monthScrollListener);
        monthEmptyView = (RelativeLayout) monthLayout.findViewById(R.id.monthnotcontentinfo);

        LinearLayout allLayout = (LinearLayout) inflater.inflate(R.layout.allcoupon_layout, null);
        viewList.add(allLayout);
        allRefreshList = (PullToRefreshListView) allLayout.findViewById(R.id.allcouponlist);
        allRefreshList.setPullLoadEnabled(false);
        allRefreshList.setScrollLoadEnabled(true);
        allRefreshList.setOnRefreshListener(new GoldCouponPullToRefreshListenerThird(UserGoldCouponActivity.this));
        allListView = allRefreshList.getRefreshableView();
        allListView.setOnScrollListener(allScrollListener);
        allEmptyView = (RelativeLayout) allLayout.findViewById(R.id.allnotcontentinfo);

        viewPager.setAdapter(new ViewListPagerAdapter(viewList));
        viewPager.setOnPageChangeListener(new CouponPageChangeListener());
        // Item 0 matches currentIndex, so even if the pager reports page 0 as selected, selectTab
        // returns early and onCreate's loadRoomRank does the first load.
        viewPager.setCurrentItem(0);
    }

    /**
     * Tabs change only the pager item and leave the load to the page listener; the header's user
     * row opens UserLastWeekRankActivity with the same roomid extra.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.weekcoupon:
                viewPager.setCurrentItem(0);
                break;
            case R.id.monthcoupon:
                viewPager.setCurrentItem(1);
                break;
            case R.id.totalcoupon:
                viewPager.setCurrentItem(2);
                break;
            case R.id.user_top_rank_user_layout:
                Intent intent2 = new Intent(this, UserLastWeekRankActivity.class);
                intent2.putExtra("roomid", roomId);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldcoupon_layout);
        inflater = LayoutInflater.from(this);
        resources = this.getResources();
        roomId = getIntent().getStringExtra("roomid");
        initViews();
        initPages();
        // First load, made while tab 0 is current, so it also fetches the top-user data.
        loadRoomRank();
    }

    /**
     * Fetches the top-user data first, but only while the week tab (index 0) is current, then
     * always posts roomid to /live/rank/room_rank; the reply is parsed as CouponHttpResponse and
     * handled by CouponResponseCallback. The request does not depend on the tab, so every tab
     * switch refetches the same ranking.
     */
    public void loadRoomRank() {
        if (currentIndex == 0)
            loadTopRank();
        HashMap<String, String> params = com.zenroro.club.sv.util.CommonUtils.getLoginParams();
        params.put("roomid", roomId);
        String url = DomainConfig.buildUrl("/live/rank/room_rank");
        RequestParams requestParams = new RequestParams(params);
        HttpClientManager.postWithBuvid(url, requestParams, new CouponResponseCallback(this, CouponHttpResponse.class));
    }

    /**
     * Returns on a repeat of the current index; otherwise it moves the highlight from the old
     * title to the new one and reloads. All three branches call loadRoomRank, so the index matters
     * only through currentIndex. currentIndex is updated first, so it decides whether loadRoomRank
     * also fetches the top-user data.
     */
    private void selectTab(int index) {
        if (index == currentIndex) {
            return;
        }
        tabViews[currentIndex].setTextColor(resources.getColor(R.color.gray_99));
        currentIndex = index;
        tabViews[currentIndex].setTextColor(resources.getColor(R.color.black));
        if (index == 0) {
            loadRoomRank();
        } else if (index == 1) {
            loadRoomRank();
        } else if (index == 2) {
            loadRoomRank();
        }

    }


    /**
     * Requires a non-null coupon, and creates the adapter on the first call even when there is no
     * data. A non-empty history replaces allData's rows and shows the list. An empty or null
     * history hides the list and shows the empty view, leaving allData's previous rows in place.
     */
    public void setAllData(CouponHttpResponse.Coupon coupon) {
        if (allAdapter == null) {
            allAdapter = new CouponRankingAdapter(allData, this);
            allListView.setAdapter(allAdapter);
        }
        if (coupon.getHistoryList() != null && coupon.getHistoryList().size() > 0) {
            allEmptyView.setVisibility(View.GONE);
            allRefreshList.setVisibility(View.VISIBLE);
            allData.clear();
            allData.addAll(coupon.getHistoryList());
            allAdapter.notifyDataSetChanged();
        } else {
            allRefreshList.setVisibility(View.GONE);
            allEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as setAllData, reading getMonthList and using a CouponAdapter around monthData.
     */
    public void setMonthData(CouponHttpResponse.Coupon coupon) {
        if (monthAdapter == null) {
            monthAdapter = new CouponAdapter(monthData, this);
            monthListView.setAdapter(monthAdapter);
        }
        if (coupon.getMonthList() != null && coupon.getMonthList().size() > 0) {
            monthEmptyView.setVisibility(View.GONE);
            monthRefreshList.setVisibility(View.VISIBLE);
            monthData.clear();
            monthData.addAll(coupon.getMonthList());
            monthAdapter.notifyDataSetChanged();
        } else {
            monthRefreshList.setVisibility(View.GONE);
            monthEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the other tabs, the week list is never swapped for its empty view, so its header with
     * the tips and top users stays visible. weekData is cleared on every call and refilled from
     * getWeekList. When that list is null or empty, a single entry with uid -1 is added instead.
     */
    public void setWeekData(CouponHttpResponse.Coupon coupon) {
        if (weekAdapter == null) {
            weekAdapter = new CouponRankingAdapter(weekData, this);
            weekListView.setAdapter(weekAdapter);
        }
        weekData.clear();
        weekEmptyView.setVisibility(View.GONE);
        if (coupon.getWeekList() != null && coupon.getWeekList().size() > 0) {
            weekData.addAll(coupon.getWeekList());
            weekAdapter.notifyDataSetChanged();
        } else {
            // Placeholder entry so the list still shows an empty row
            CouponClass couponClass = new CouponClass();
            couponClass.setUid(-1);
            weekData.add(couponClass);
            weekAdapter.notifyDataSetChanged();
        }
        // The tips text shows only when present, and becomes clickable only when a link is also
        // present; when the tips are null the view is set to GONE.
        if (coupon.getWeekTips() != null) {
            weekTipsView.setText(coupon.getWeekTips());
            if (coupon.getWeekLink() != null) {
                weekTipsView.setOnClickListener(new WeekLinkClickListener(this, coupon));
            }
        } else
            weekTipsView.setVisibility(View.GONE);
    }


    /**
     * Moves the tab indicator during swipes and passes the settled page to selectTab.
     */
    private class CouponPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabLine
                    .getLayoutParams();
            // Each tab is a third of the width. The first term centers the indicator in a tab, and
            // the rest shifts it one tab per page in proportion to the swipe offset. E.g., with a
            // width of 720, tabWidth is 72 and tabs are 240 wide: page 0 gives (240 − 72) / 2 =
            // 84, halfway to page 1 gives 84 + 120 = 204, page 1 gives 324 and page 2 gives 564.
            lp.leftMargin = (int) ((DefaultSizes.defaultWidth
                    / tabViews.length - tabWidth) / 2.0F + position * DefaultSizes.defaultWidth / tabViews.length + DefaultSizes.defaultWidth / tabViews.length * positionOffset);
            tabLine.setLayoutParams(lp);
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
