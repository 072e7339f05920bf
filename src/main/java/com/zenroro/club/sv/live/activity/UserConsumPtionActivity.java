/*
 * Shows two consumption ranking pages, day and week, in a ViewPager; each page is a
 * pull-to-refresh list with its own adapter, backing list and empty-state layout. Tab clicks and
 * swipes both lead to onPageSelected, which calls selectTab to recolor the tab labels and request
 * the matching ranking through loadRank. onCreate requests the day ranking directly, because page
 * 0 is already current. showTodayCoupons and showWeekCoupons take a result list and fill the
 * matching page. hideBottomBar and showBottomBar slide a bottom layout out and back, each
 * cancelling the other's running animation.
 */
package com.zenroro.club.sv.live.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.os.Bundle;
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
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.zenroro.club.sv.bean.CouponHttpResponse;
import com.zenroro.club.sv.bean.CouponHttpResponse.CouponClass;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.ranking.adapter.ConsumptionRankingAdapter;
import com.zenroro.club.sv.ranking.adapter.ConsumptionRankingAdapterV2;
import com.zenroro.club.sv.view.pager.ViewListPagerAdapter;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserConsumPtionActivity extends BaseActivity implements View.OnClickListener {
    private LayoutInflater inflater;
    private Resources resources;
    private RelativeLayout backLayout;
    private ViewPager viewPager;
    private LinearLayout todayTab;
    private LinearLayout weekTab;
    private static final int INDEX_TODAY = 0;
    private static final int INDEX_WEEK = 1;

    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;
    ImageView userImage;
    TextView userStar;
    TextView userStarNumber;
    TextView userStarTitle;
    private RelativeLayout bottomLayout;
    private TextView tabLine;
    /**
     * Indexed like the pages: 0 is the day tab label and 1 is the week tab label.
     */
    private TextView[] tabTexts = new TextView[2];

    private ConsumptionRankingAdapter todayAdapter;
    private ConsumptionRankingAdapterV2 weekAdapter;

    private ListView todayList;
    private ListView weekList;

    PullToRefreshListView todayRefresh;
    PullToRefreshListView weekRefresh;

    /**
     * Backing lists owned by this activity. The adapters keep references to them, so a refresh
     * clears and refills them in place rather than replacing them.
     */
    private List<CouponClass> todayCoupons = new ArrayList<>();
    private List<CouponClass> weekCoupons = new ArrayList<>();
    private TextView titleView;
    RelativeLayout todayEmptyLayout;
    RelativeLayout weekEmptyLayout;
    /**
     * Width of the tab indicator in pixels, and also the unit for its position in onPageScrolled.
     */
    private int tabWidth;
    AbsListView.OnScrollListener todayScrollListener = new ConsumPtionScrollListener(this);
    AbsListView.OnScrollListener weekScrollListener = new ConsumPtionScrollListenerAlt(this);

    final void showBottomBar() {
        // Cancels a hide in progress, so the two animations never compete for translationY.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        if (hideAnimator == null || !hideAnimator.isRunning()) {
            showAnimator = new AnimatorSet();
            List<Animator> animators = new ArrayList<Animator>();
            if (bottomLayout != null) {
                // Animates from the bar's current position back to 0 over 500 ms, so a half-hidden
                // bar returns from where it is. If bottomLayout is null, the set starts with no
                // animations.
                ObjectAnimator rightAnim = ObjectAnimator.ofFloat(bottomLayout, "translationY",
                        bottomLayout.getTranslationY(), 0);
                animators.add(rightAnim);
            }
            showAnimator.setDuration(500);
            showAnimator.playTogether(animators);
            showAnimator.start();
        }
    }

    final void hideBottomBar() {
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        if (showAnimator == null || !showAnimator.isRunning()) {
            hideAnimator = new AnimatorSet();
            List<Animator> animators = new ArrayList<Animator>();
            if (bottomLayout != null) {
                // Moves the bar down by its own height over 300 ms. Starting from the current
                // translation lets an interrupted show reverse smoothly.
                ObjectAnimator rightAnim = ObjectAnimator.ofFloat(bottomLayout, "translationY",
                        bottomLayout.getTranslationY(), bottomLayout.getHeight());
                animators.add(rightAnim);
            }
            hideAnimator.setDuration(300);
            hideAnimator.playTogether(animators);
            hideAnimator.start();
        }
    }

    public void initListViews() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
        // The indicator is one sixth of the default margin wide, and the same value becomes
        // tabWidth.
        lp.width = (int) (DefaultSizes.defaultMargin / 6.0f);
        tabWidth = lp.width;
        ArrayList<View> pageList = new ArrayList<View>();

        // Both pages inflate the same layout, so ids such as todaylist and todaynotcontentinfo are
        // looked up inside each page root rather than in the activity.
        LinearLayout todayRanking = (LinearLayout) inflater.inflate(R.layout.todayranking_layout, null);
        pageList.add(todayRanking);

        todayRefresh = (PullToRefreshListView) todayRanking.findViewById(R.id.todaylist);
        // Pull-up loading is off and loading on scrolling to the end is on. Refreshes go to the
        // day or week refresh listener, each of which holds this activity.
        todayRefresh.setPullLoadEnabled(false);
        todayRefresh.setScrollLoadEnabled(true);
        todayRefresh.setOnRefreshListener(new ConsumPtionDayRefreshListener(this));
        todayList = todayRefresh.getRefreshableView();

        todayEmptyLayout = (RelativeLayout) todayRanking.findViewById(R.id.todaynotcontentinfo);
        todayList.setOnScrollListener(todayScrollListener);

        LinearLayout weekRanking = (LinearLayout) inflater.inflate(R.layout.todayranking_layout, null);
        pageList.add(weekRanking);

        weekRefresh = (PullToRefreshListView) weekRanking.findViewById(R.id.todaylist);
        weekRefresh.setPullLoadEnabled(false);
        weekRefresh.setScrollLoadEnabled(true);
        weekRefresh.setOnRefreshListener(new ConsumPtionWeekRefreshListener(this));
        weekList = weekRefresh.getRefreshableView();

        weekEmptyLayout = (RelativeLayout) weekRanking.findViewById(R.id.todaynotcontentinfo);
        weekList.setOnScrollListener(weekScrollListener);
        viewPager.setAdapter(new ViewListPagerAdapter(pageList));
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // Even if this reports page 0 as selected, selectTab returns early because currentTab is
        // already 0, so no load starts here.
        viewPager.setCurrentItem(INDEX_TODAY);
    }

    public void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.top_back);
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(R.string.usercenter_couson);
        backLayout.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.usercenterstar_viewpager);
        tabLine = (TextView) findViewById(R.id.usercenter_tab_line);
        tabTexts[0] = (TextView) findViewById(R.id.todaycoupon_text);
        tabTexts[1] = (TextView) findViewById(R.id.week_text);
        todayTab = (LinearLayout) findViewById(R.id.today);
        weekTab = (LinearLayout) findViewById(R.id.week);
        todayTab.setOnClickListener(this);
        weekTab.setOnClickListener(this);
        userImage = (ImageView) findViewById(R.id.myuserimg);
        userStarNumber = (TextView) findViewById(R.id.myuserstarnumber);
        userStar = (TextView) findViewById(R.id.myuserstar);
        bottomLayout = (RelativeLayout) findViewById(R.id.mycouponbottom);
        userStarTitle = (TextView) findViewById(R.id.myuserstartitle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.today:
                // Tab clicks only switch the page; the load follows when onPageSelected calls
                // selectTab.
                viewPager.setCurrentItem(INDEX_TODAY);
                break;
            case R.id.week:
                viewPager.setCurrentItem(INDEX_WEEK);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumption_layout);
        inflater = LayoutInflater.from(this);
        resources = getResources();
        initViews();
        initListViews();
        // Runs after initViews and initListViews, so the views exist before the request goes out.
        loadRank("cost", "day");
    }

    /**
     * Index of the highlighted tab, kept in step with the ViewPager page; it starts at 0 to match
     * INDEX_TODAY.
     */
    int currentTab = 0;

    private void selectTab(int currIndex) {
        // Selecting the tab that is already highlighted does nothing, so selecting the same page
        // again sends no request.
        if (currIndex == currentTab)
            return;
        int nextTabIndex;
        nextTabIndex = currIndex;
        // Grays the old label before currentTab changes and then turns the new one black; doing
        // these in the other order would recolor the same label twice.
        tabTexts[currentTab].setTextColor(resources.getColor(R.color.gray_99));
        currentTab = nextTabIndex;
        tabTexts[currentTab].setTextColor(resources.getColor(R.color.black));
        // Both tabs request the cost ranking and differ only in daytype: day for index 0 and week
        // for index 1.
        if (nextTabIndex == 0) {
            loadRank("cost", "day");
        } else if (nextTabIndex == 1) {
            loadRank("cost", "week");
        }
    }

    public void loadRank(String type, String dayType) {
        String url = DomainConfig.buildUrl("/rank/getrank");
        // The login parameters are extended with type and daytype and posted to /rank/getrank;
        // ConsumPtionCallback receives the reply as CouponHttpResponse.
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("type", type);
        params.put("daytype", dayType);
        RequestParams rp1 = new RequestParams(params);
        HttpClientManager.postWithBuvid(url, rp1, new ConsumPtionCallback(this, CouponHttpResponse.class));
    }

    public void showTodayCoupons(List<CouponClass> dataList) {
        // A null list is ignored and the page keeps what it already showed. An empty list hides
        // the list and shows the empty layout.
        if (dataList != null) {
            todayCoupons.clear();
            todayCoupons.addAll(dataList);
            if (todayCoupons.size() > 0) {
                todayRefresh.setVisibility(View.VISIBLE);
                todayEmptyLayout.setVisibility(View.GONE);
                // The adapter is created on the first non-empty result and bound to todayCoupons.
                // Later results refill that list, and notifyDataSetChanged redraws it.
                if (todayAdapter == null) {
                    todayAdapter = new ConsumptionRankingAdapter(todayCoupons, this);
                    todayList.setAdapter(todayAdapter);
                }
                todayAdapter.notifyDataSetChanged();
            } else {
                todayRefresh.setVisibility(View.GONE);
                todayEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showWeekCoupons(List<CouponClass> dataList) {
        // Follows the same rules as the day page, using the week list, its empty layout and
        // ConsumptionRankingAdapterV2.
        if (dataList != null) {
            weekCoupons.clear();
            weekCoupons.addAll(dataList);
            if (weekCoupons.size() > 0) {
                weekRefresh.setVisibility(View.VISIBLE);
                weekEmptyLayout.setVisibility(View.GONE);
                if (weekAdapter == null) {
                    weekAdapter = new ConsumptionRankingAdapterV2(weekCoupons, this);
                    weekList.setAdapter(weekAdapter);
                }
                weekAdapter.notifyDataSetChanged();
            } else {
                weekRefresh.setVisibility(View.GONE);
                weekEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        public PageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
            // Places the indicator one tab width in and moves it three tab widths per page. With
            // tabWidth 20, page 0 at offset 0 gives 20, halfway to page 1 gives 20 + 30 = 50, and
            // page 1 gives 80.
            lp.leftMargin = (int) (tabWidth + position * tabWidth * 3 + tabWidth * 3 * positionOffset);
            tabLine.setLayoutParams(lp);
        }

        @Override
        public void onPageSelected(int position) {
            // Runs for both swipes and tab clicks, so every page change goes through selectTab.
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // ignoring scroll state changes
        }
    }
}
