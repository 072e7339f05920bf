/*
 * Shows two ranking lists in a two-page pager, loading the first with daytype "day" and the second
 * with "week" through loadRank. onCreate must run initViews before initPages, because initPages
 * reads the pager, the tab indicator and the inflater set up earlier. A swipe or a tap on a tab
 * header ends in the page listener, which calls selectTab to recolor the tab titles and reload
 * that page. setFirstData and setSecondData copy a result into a list the activity owns and switch
 * between that list and its empty view. showBottomPanel and hideBottomPanel slide a bottom panel
 * in and out.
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
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.zenroro.club.sv.bean.CouponHttpResponse;
import com.zenroro.club.sv.bean.CouponHttpResponse.CouponClass;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.view.pager.ViewListPagerAdapter;
import com.zenroro.club.sv.ranking.adapter.StarRankingAdapter;
import com.zenroro.club.sv.ranking.adapter.StarRankingAdapter2;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserConsumStarActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout backView;
    private TextView titleView;
    private ViewPager viewPager;
    private TextView tabLine;
    private LinearLayout totalTab, sensationTab;
    /**
     * Pixel width of the sliding tab indicator, set in initPages to a sixth of
     * DefaultSizes.defaultWidth; the page listener uses it to place the indicator.
     */
    private int tabWidth;
    private LayoutInflater inflater;
    private Resources resources;
    /**
     * Starts at 0 to match the pager's first page, so selectTab(0) at startup returns early and
     * onCreate has to issue the first load itself.
     */
    int currentIndex = 0;
    private TextView[] tabViews = new TextView[2];
    /**
     * Backing list handed to the first adapter; setFirstData refills this same instance rather
     * than replacing it, so the adapter keeps seeing current rows.
     */
    private List<CouponClass> firstData = new ArrayList<>();
    ImageView userImage;
    TextView starCountView, starView;
    PullToRefreshListView firstRefreshList;
    private ListView firstListView;
    private StarRankingAdapter firstAdapter;
    RelativeLayout firstEmptyView;
    private AnimatorSet showAnimator;
    private RelativeLayout bottomLayout;
    private AnimatorSet hideAnimator;

    /**
     * Slides bottomLayout back to translationY 0 over 500 ms, cancelling a running hide first. The
     * second check then passes, and the new animation starts from the current translationY, so an
     * interrupted hide reverses from where it stopped. If bottomLayout is null, the set starts
     * with no animators.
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
     * Mirror of showBottomPanel: cancels a running show and slides bottomLayout down by its own
     * height over 300 ms from its current offset. E.g., a 120 px panel stopped halfway at 60 moves
     * from 60 to 120.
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
     * The second page's views, adapter and backing list, used the same way as the first page's
     * fields.
     */
    RelativeLayout secondEmptyView;
    PullToRefreshListView secondRefreshList;
    private ListView secondListView;
    private StarRankingAdapter2 secondAdapter;
    private List<CouponClass> secondData = new ArrayList<>();

    /**
     * Builds both pages from the same layout resource and hands them to the pager. Each page gets
     * its own refresh listener and scroll listener, with pull-to-load off and scroll-to-load on.
     */
    public void initPages() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
        // The indicator is a sixth of the width, a third of each half-width tab;
        // StarPageChangeListener relies on this ratio to center it.
        lp.width = (int) (DefaultSizes.defaultWidth / 6.0f);
        tabWidth = lp.width;
        ArrayList<View> viewList = new ArrayList<>();

        LinearLayout roomLayout = (LinearLayout) inflater.inflate(R.layout.startranking_layout, null);
        viewList.add(roomLayout);
        firstRefreshList = (PullToRefreshListView) roomLayout.findViewById(R.id.startlist);
        firstRefreshList.setPullLoadEnabled(false);
        firstRefreshList.setScrollLoadEnabled(true);
        firstRefreshList.setOnRefreshListener(new StarConsumDayRefreshListener(UserConsumStarActivity.this));
        firstListView = firstRefreshList.getRefreshableView();
        firstEmptyView = (RelativeLayout) roomLayout.findViewById(R.id.startnotcontentinfo);
        firstListView.setOnScrollListener(firstScrollListener);

        LinearLayout sensationLayout = (LinearLayout) inflater.inflate(R.layout.startranking_layout, null);
        viewList.add(sensationLayout);
        secondRefreshList = (PullToRefreshListView) sensationLayout.findViewById(R.id.startlist);
        secondRefreshList.setPullLoadEnabled(false);
        secondRefreshList.setScrollLoadEnabled(true);
        secondRefreshList.setOnRefreshListener(new StarConsumWeekRefreshListener(UserConsumStarActivity.this));
        secondListView = secondRefreshList.getRefreshableView();
        secondEmptyView = (RelativeLayout) sensationLayout.findViewById(R.id.startnotcontentinfo);
        secondListView.setOnScrollListener(secondScrollListener);
        viewPager.setAdapter(new ViewListPagerAdapter(viewList));
        // Even if the pager reports page 0 as selected here, selectTab returns early because
        // currentIndex is already 0.
        viewPager.setOnPageChangeListener(new StarPageChangeListener());
        viewPager.setCurrentItem(0);
    }

    /**
     * tabViews[0] and tabViews[1] must line up with pages 0 and 1, since selectTab indexes them by
     * page position.
     */
    public void initViews() {
        backView = (RelativeLayout) findViewById(R.id.top_back);
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(R.string.usercenter_star);
        backView.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.usercenterstar_viewpager);
        tabLine = (TextView) findViewById(R.id.usercenter_tab_line);
        tabViews[0] = (TextView) findViewById(R.id.totallist_text);
        tabViews[1] = (TextView) findViewById(R.id.sensation3_text);
        totalTab = (LinearLayout) findViewById(R.id.totallist);
        sensationTab = (LinearLayout) findViewById(R.id.sensation3);
        totalTab.setOnClickListener(this);
        sensationTab.setOnClickListener(this);

        userImage = (ImageView) findViewById(R.id.myuserimg);
        starCountView = (TextView) findViewById(R.id.myuserstarnumber);
        starView = (TextView) findViewById(R.id.myuserstar);
        bottomLayout = (RelativeLayout) findViewById(R.id.mycouponbottom);
    }

    /**
     * Each list gets its own listener instance, built with the activity during field
     * initialization, before onCreate runs.
     */
    AbsListView.OnScrollListener firstScrollListener = new ConsumStarScrollListener(this);
    AbsListView.OnScrollListener secondScrollListener = new ConsumStarScrollListener(this);

    /**
     * Tab headers only change the pager item; the page listener then calls selectTab and starts
     * the load, so clicks and swipes share one path.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.totallist:
                viewPager.setCurrentItem(0);
                break;
            case R.id.sensation3:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_layout);
        inflater = LayoutInflater.from(this);
        resources = getResources();
        initViews();
        initPages();
        // First load for page 0, issued here because selectTab ignores the starting index.
        loadRank("rcost", "day");
    }

    /**
     * Returns on a repeat of the current index; otherwise it grays the old title, blackens the new
     * one and reloads that page's ranking on every selection, with no caching.
     */
    private void selectTab(int index) {
        if (index == currentIndex) {
            return;
        }
        //清除原来的状态
        tabViews[currentIndex].setTextColor(resources.getColor(R.color.gray_99));
        currentIndex = index;
        tabViews[currentIndex].setTextColor(resources.getColor(R.color.black));
        if (index == 0) {
            loadRank("rcost", "day");
        } else if (index == 1) {
            loadRank("rcost", "week");
        }

    }

    /**
     * Sends the login params plus type and daytype to /rank/getrank through postWithBuvid; the
     * reply is parsed as CouponHttpResponse and handled by StarConsumCallback, which receives this
     * activity.
     */
    public void loadRank(String type, final String daytype) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("type", type);
        params.put("daytype", daytype);
        String url = DomainConfig.buildUrl("/rank/getrank");
        RequestParams requestParams = new RequestParams(params);
        HttpClientManager.postWithBuvid(url, requestParams, new StarConsumCallback(UserConsumStarActivity.this, CouponHttpResponse.class));
    }

    /**
     * Replaces firstData's contents with data, treating null as an empty list. With one or more
     * rows it shows the list and notifies the adapter, which is created around firstData on first
     * use; with none it hides the list and shows the empty view.
     */
    public void setFirstData(List<CouponClass> data) {
        firstData.clear();
        if (data != null) firstData.addAll(data);
        if (firstData.size() > 0) {
            firstRefreshList.setVisibility(View.VISIBLE);
            firstEmptyView.setVisibility(View.GONE);
            if (firstAdapter == null) {
                firstAdapter = new StarRankingAdapter(firstData, this);
                firstListView.setAdapter(firstAdapter);
            }
            firstAdapter.notifyDataSetChanged();
        } else {
            firstRefreshList.setVisibility(View.GONE);
            firstEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as setFirstData for the second page, using StarRankingAdapter2 around secondData.
     */
    public void setSecondData(List<CouponClass> data) {
        secondData.clear();
        if (data != null) secondData.addAll(data);
        if (secondData.size() > 0) {
            secondRefreshList.setVisibility(View.VISIBLE);
            secondEmptyView.setVisibility(View.GONE);
            if (secondAdapter == null) {
                secondAdapter = new StarRankingAdapter2(secondData, this);
                secondListView.setAdapter(secondAdapter);
            }
            secondAdapter.notifyDataSetChanged();
        } else {
            secondRefreshList.setVisibility(View.GONE);
            secondEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the tab indicator during swipes and passes the settled page to selectTab.
     */
    private class StarPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabLine
                    .getLayoutParams();
            // Each tab spans half the width, three indicator widths, so an offset of one indicator
            // width centers it in a tab. E.g., with a width of 720, tabWidth is 120: page 0 gives
            // 120, halfway (offset 0.5) gives 120 + 180 = 300, and page 1 gives 480, centered in
            // 360 to 720.
            lp.leftMargin = (int) (tabWidth + position * tabWidth * 3 + tabWidth * 3 * positionOffset);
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
