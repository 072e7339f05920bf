/*
 * Shows nine ranking lists, one per ViewPager page, with a tappable title strip and a TabLayout
 * above them. onCreate measures the screen, builds the strip and pages, and picks the first page
 * from the intent. For each selected page, updateTitleAndLoad maps currentIndex to a ranking type
 * and period by the user's score, and loadRank either posts a request or redraws from stored
 * values. onRankLoaded fills per-tab arrays indexed by tab (value, rank, avatar, height, total),
 * and updateHeader reads them back. The bottom bar with the user's own standing slides in and out
 * through a pair of animators.
 */
package com.zenroro.club.sv.my.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.commonLib.glide.ImageLoader;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.SlowHorizontalScrollView;
import com.zenroro.club.sv.bean.CouponHttpResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.adapter.CouponRankingAdapter;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.my.view.ObservableScrollView;
import com.zenroro.club.sv.my.view.TabLayout;
import com.zenroro.club.sv.my.view.WrapContentListView;
import com.zenroro.club.sv.view.pager.ViewListPagerAdapter;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.DefaultSizes;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewRankingListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Index into titles of the page being shown. It also selects the request parameters in
     * updateTitleAndLoad and the slot in the per-tab arrays.
     */
    int currentIndex;
    LinearLayout.LayoutParams pageLayoutParams;
    private LinearLayout titleContent;
    private LayoutInflater inflater;
    private CouponRankingAdapter rankAdapter;
    private TextView titleView;
    TabLayout tabLayout;
    LinearLayout titleMenu;
    private ImageView rightImage;
    private RelativeLayout backView;
    private View rightView;
    /**
     * Order of the lists. buildTitleTabs replaces the constructor's order with one that depends on
     * the user's score. Every per-tab array is sized from this length, 9, so both orders must keep
     * that count.
     */
    String[] titles;
    WrapContentListView[] listViews;
    private View[] emptyViews;
    private ViewGroup[] pageViews;
    /**
     * Tab indexes that have received a non-empty reply, added once per such reply. loadRank reads
     * it to skip a repeat request.
     */
    private List<Integer> loadedPages;
    /**
     * Text put before and after the user's own value in myStarNumber. It is set by
     * updateTitleAndLoad before loadRank, so both a fresh reply and a stored redraw use the label
     * of the current tab.
     */
    private String scorePrefix;
    private String scoreSuffix;
    private int screenWidth;
    int screenHeight;
    private boolean firstScroll;
    private ObservableScrollView scrollView;
    private TextView myStarText;
    private TextView myStarNumber;
    private ImageView myAvatar;
    private RelativeLayout couponBottom;
    /**
     * Set once any tab gets a non-empty reply and never cleared here. loadRank treats a tab as
     * stored only while this is true.
     */
    private boolean hasData;
    private boolean pageCached;
    RelativeLayout headerLayout;
    ViewPager viewPager;
    ImageView titleImage;
    private SlowHorizontalScrollView titleScrollView;
    private View hourTopLayout;
    View[] rankTopItems;
    ImageView[] rankTopImages;
    private int itemWidth;
    private int itemHeight;
    private int visibleItemCount;
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;
    /**
     * myValues, myRanks, avatarUrls, listHeights and rankTotals hold one slot per tab.
     * onRankLoaded writes them and updateHeader reads them back.
     */
    private int[] myValues;
    private int[] myRanks;
    private String[] avatarUrls;
    private int[] listHeights;
    private long[] rankTotals;

    public NewRankingListActivity() {
        titles = new String[]{"小时女神", "今日女神", "新晋女神", "本周女神", "本月女神", "今日富豪", "新晋富豪", "本周富豪", "本月富豪"};
        listViews = new WrapContentListView[titles.length];
        emptyViews = new View[titles.length];
        pageViews = new ViewGroup[titles.length];
        loadedPages = new ArrayList();
        scorePrefix = "";
        scoreSuffix = "";
        firstScroll = true;
        rankTopItems = new View[3];
        rankTopImages = new ImageView[3];
        currentIndex = 0;
        myValues = new int[titles.length];
        myRanks = new int[titles.length];
        avatarUrls = new String[titles.length];
        listHeights = new int[titles.length];
        rankTotals = new long[titles.length];
    }

    /**
     * Each of the two animators cancels the other before starting. After cancel() the other is no
     * longer running, so the second test passes and a new set is built. Each animation starts from
     * the bar's current translationY, so reversing halfway has no jump. Showing moves the bar back
     * to 0 over 500 ms.
     */
    final void showCouponBottom() {
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        if (hideAnimator == null || !hideAnimator.isRunning()) {
            showAnimator = new AnimatorSet();
            List<Animator> animators = new ArrayList<>();
            if (couponBottom != null) {
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(couponBottom, "translationY",
                        couponBottom.getTranslationY(), 0);
                animators.add(scaleX);
            }
            showAnimator.setDuration(500);
            showAnimator.playTogether(animators);
            showAnimator.start();
        }
    }

    final void hideCouponBottom() {
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        if (showAnimator == null || !showAnimator.isRunning()) {
            // Hiding moves the bar down by its own height over 300 ms. For a 180 px bar at rest,
            // it goes from 0 to 180.
            hideAnimator = new AnimatorSet();
            List<Animator> animators = new ArrayList<>();
            if (couponBottom != null) {
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(couponBottom, "translationY",
                        couponBottom.getTranslationY(), couponBottom.getHeight());
                animators.add(scaleX);
            }
            hideAnimator.setDuration(300);
            hideAnimator.playTogether(animators);
            hideAnimator.start();
        }
    }

    /**
     * Maps the "page" extra to a start index that matches the score-dependent title order. For
     * example, "rank_rcost_day" gives 1 when the score is 1 (hour list first) and 5 otherwise.
     * "rank_cost_day" gives 5 or 0, and "rank_rcost_hour" gives 0 or 4. A missing intent, an empty
     * extra or an unknown value gives 0.
     */
    private void selectInitialPage() {
        Intent intent = getIntent();
        int page;
        if (intent != null) {
            String data = intent.getStringExtra("page");
            if (!TextUtils.isEmpty(data)) {
                if (data.equals("rank_cost_day")) {
                    if (SessionState.getInstance().getScore() != 1) {
                        page = 0;
                    } else {
                        page = 5;
                    }
                } else if (data.equals("rank_rcost_day")) {
                    if (SessionState.getInstance().getScore() == 1) {
                        page = 1;
                    } else {
                        page = 5;
                    }
                } else if (data.equals("rank_rcost_hour")) {
                    if (SessionState.getInstance().getScore() == 1) {
                        page = 0;
                    } else {
                        page = 4;
                    }
                } else {
                    page = 0;
                }
            } else {
                page = 0;
            }
        } else {
            page = 0;
        }
        viewPager.setCurrentItem(page);
        // Page 0 raises no page change, so load it here
        if (page == 0) {
            currentIndex = page;
            AnalyticsTracker.getInstance().setRankingModule(titles[currentIndex]);
            highlightTab(currentIndex);
            updateTitleAndLoad();
        }
    }

    /**
     * Rebuilds the title strip as one TextView per title. Each view's id is its index, and
     * highlightTab and RankingTabClickListener rely on that.
     */
    private void buildTitleTabs() {
        titleContent.removeAllViews();
        // The order of the lists depends on the user's type
        if (SessionState.getInstance().getScore() == 1) {
            titles = new String[]{"小时女神", "今日女神", "新晋女神", "本周女神", "本月女神", "今日富豪", "新晋富豪", "本周富豪", "本月富豪"};
        } else {
            titles = new String[]{"今日富豪", "新晋富豪", "本周富豪", "本月富豪", "小时女神", "今日女神", "新晋女神", "本周女神", "本月女神"};
        }
        AnalyticsTracker.getInstance().setRankingModule(titles[currentIndex]);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleContent.getLayoutParams();
        // Equals (itemWidth + 10dp) × (count − 1) + defaultMargin. With itemWidth 290 px and 10dp
        // = 30 px, that is 320 × 8 = 2560 px plus defaultMargin.
        int width = (int) (((itemWidth + ScreenUtil.dip2px(10.0f)) * titles.length) +
                (DefaultSizes.defaultMargin - (itemWidth + ScreenUtil.dip2px(10.0f))));
        layoutParams.width = width;
        for (int index = 0; index < titles.length; index++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(this.itemWidth,
                    -2);
            // Only the first item gets a left margin, so spacing is 10dp on the outer edge and
            // between items. Index 0 is also drawn selected, because currentIndex starts at 0.
            if (index == 0) {
                lp.leftMargin = ScreenUtil.dip2px(10.0f);
            }
            lp.rightMargin = ScreenUtil.dip2px(10.0f);
            TextView tv = new TextView(this);
            tv.setTextAppearance(this, R.style.top_category_scroll_view_item_text);
            tv.setId(index);
            tv.setGravity(Gravity.CENTER);
            tv.setAlpha(0.7f);
            tv.setText(this.titles[index]);
            tv.setTextColor(this.getResources().getColor(R.color.color_cbcbcb));
            tv.setLayoutParams(lp);
            if (index == 0) {
                tv.setTextColor(this.getResources().getColor(R.color.white));
                tv.getPaint().setFakeBoldText(true);
                tv.setTextSize(22.0f);
            }
            tv.setOnClickListener(new RankingTabClickListener(this, index));
            titleContent.addView(tv);
        }
    }

    private void initTabs() {
        buildTitleTabs();
        setupPages();
    }

    /**
     * The branches must follow the order set in buildTitleTabs, because each index stands for one
     * (type, daytype) pair. For a score of 1 the hour list sits at 0; for any other score it sits
     * at 4. Changing one order without the other loads the wrong list under a title. The hour list
     * also requests the previous hour's ranking.
     */
    final void updateTitleAndLoad() {
        if (SessionState.getInstance().getScore() == 1) {
            if (currentIndex == 0) {
                this.scorePrefix = "小时魅力  ";
                this.scoreSuffix = "";
                loadRank("rcost", "hour");
                loadLastHourRank();
            } else if (currentIndex == 1) {
                this.scorePrefix = "今日魅力  ";
                this.scoreSuffix = "";
                loadRank("rcost", "day");
            } else if (currentIndex == 2) {
                this.scorePrefix = "今日魅力  ";
                this.scoreSuffix = "";
                loadRank("rcost", "rookie");
            } else if (currentIndex == 3) {
                this.scorePrefix = "本周魅力  ";
                this.scoreSuffix = "";
                loadRank("rcost", "week");
            } else if (currentIndex == 4) {
                this.scorePrefix = "本月魅力  ";
                this.scoreSuffix = "";
                loadRank("rcost", "month");
            } else if (currentIndex == 5) {
                this.scorePrefix = "今日贡献  ";
                this.scoreSuffix = "";
                loadRank("cost", "day");
            } else if (currentIndex == 6) {
                this.scorePrefix = "今日贡献  ";
                this.scoreSuffix = "";
                loadRank("cost", "rookie");
            } else if (currentIndex == 7) {
                this.scorePrefix = "本周贡献  ";
                this.scoreSuffix = "";
                loadRank("cost", "week");
            } else if (currentIndex == 8) {
                this.scorePrefix = "本月贡献  ";
                this.scoreSuffix = "";
                loadRank("cost", "month");
            }
        } else {
            if (currentIndex == 0) {
                this.scorePrefix = "今日贡献  ";
                this.scoreSuffix = "";
                loadRank("cost", "day");
            } else if (currentIndex == 1) {
                this.scorePrefix = "今日贡献  ";
                this.scoreSuffix = "";
                loadRank("cost", "rookie");
            } else if (currentIndex == 2) {
                this.scorePrefix = "本周贡献  ";
                this.scoreSuffix = "";
                loadRank("cost", "week");
            } else if (currentIndex == 3) {
                this.scorePrefix = "本月贡献  ";
                this.scoreSuffix = "";
                loadRank("cost", "month");
            } else if (currentIndex == 4) {
                this.scorePrefix = "小时魅力  ";
                this.scoreSuffix = "";
                loadRank("rcost", "hour");
                loadLastHourRank();
            } else if (currentIndex == 5) {
                this.scorePrefix = "今日魅力  ";
                this.scoreSuffix = "";
                loadRank("rcost", "day");
            } else if (currentIndex == 6) {
                this.scorePrefix = "今日魅力  ";
                this.scoreSuffix = "";
                loadRank("rcost", "rookie");
            } else if (currentIndex == 7) {
                this.scorePrefix = "本周魅力  ";
                this.scoreSuffix = "";
                loadRank("rcost", "week");
            } else if (currentIndex == 8) {
                this.scorePrefix = "本月魅力  ";
                this.scoreSuffix = "";
                loadRank("rcost", "month");
            }
        }
    }

    /**
     * The 150 ms delay lets the current layout pass finish before LabelSlideRunnable runs. new
     * Handler() binds to the calling thread's looper.
     */
    public void scheduleTabScroll() {
        Handler handler = new Handler();
        handler.postDelayed(new LabelSlideRunnable(this), 150);
    }

    /**
     * Uses the same endpoint as loadRank with last=1 added. The reply goes to RankingListCallback,
     * not RankingCouponCallback. RankingDismissProgressRunnable is posted to run 5 s later
     * whatever the reply.
     */
    public void loadLastHourRank() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("type", "rcost");
        params.put("daytype", "hour");
        params.put("last", "1");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/rank/getrank"),
                new RequestParams(params), new RankingListCallback(this, CouponHttpResponse.class));
        Handler handler = new Handler();
        handler.postDelayed(new RankingDismissProgressRunnable(this), 5000);
    }

    /**
     * Must run after buildTitleTabs, because it reads the rebuilt titles. One page is inflated per
     * title, and its list and empty view are kept at the same index.
     */
    public void setupPages() {
        ArrayList<View> views = new ArrayList<>();
        for (int index = 0; index < titles.length; index++) {
            this.pageViews[index] = (ViewGroup) inflater.inflate(R.layout.newranking_layout, null);
            this.listViews[index] = (WrapContentListView) this.pageViews[index].findViewById(R.id.ranking_list);
            this.emptyViews[index] = this.pageViews[index].findViewById(R.id.ranking_empty);
            // Only the page titled "小时女神" shows the three-slot header. rankTopItems and
            // rankTopImages therefore always refer to that page, wherever the score order puts it.
            if (titles[index].equals("小时女神")) {
                hourTopLayout = this.pageViews[index].findViewById(R.id.rank_hour_top_layout);
                hourTopLayout.setVisibility(View.VISIBLE);
                rankTopItems[0] = hourTopLayout.findViewById(R.id.rank_hour_top_rank1);
                rankTopItems[1] = hourTopLayout.findViewById(R.id.rank_hour_top_rank2);
                rankTopItems[2] = hourTopLayout.findViewById(R.id.rank_hour_top_rank3);
                rankTopImages[0] = (ImageView) hourTopLayout.findViewById(R.id.rank_hour_top_img1);
                rankTopImages[1] = (ImageView) hourTopLayout.findViewById(R.id.rank_hour_top_img2);
                rankTopImages[2] = (ImageView) hourTopLayout.findViewById(R.id.rank_hour_top_img3);
                hourTopLayout.setOnClickListener(new RankLastHourClickListener(this));
            }
            views.add(this.pageViews[index]);
        }
        viewPager.setAdapter(new ViewListPagerAdapter(views));
        this.tabLayout.setNormalColor(this.getResources().getColor(R.color.gray_99));
        this.tabLayout.setTabWidth(itemWidth, true);
        for (int index = 0; index < titles.length; index++) {
            this.tabLayout.addTab(index, titles[index]);
        }
        this.tabLayout.refreshTabs();
        this.viewPager.setOnPageChangeListener(new RankingPageChangeListener(this));
        this.tabLayout.setOnSelectedCallBack(new RankingTabSelectListener(this));
    }

    /**
     * Relies on onCreate having set screenHeight and itemWidth. visibleItemCount and the tab
     * widths use them. pageLayoutParams is taken here, and every later height change writes into
     * this one object.
     */
    public void initView() {
        this.backView = (RelativeLayout) this.findViewById(R.id.top_back);
        this.titleView = (TextView) this.findViewById(R.id.top_title);
        this.titleView.setText("排行榜");
        this.backView.setOnClickListener(this);
        this.rightView = this.findViewById(R.id.top_right);
        this.rightImage = (ImageView) this.findViewById(R.id.top_right_img);
        this.rightImage.setImageDrawable(getResources().getDrawable(R.drawable.rank_top_help));
        this.rightView.setVisibility(View.VISIBLE);
        this.rightView.setOnClickListener(this);
        this.titleImage = (ImageView) this.findViewById(R.id.titleimageView);
        this.viewPager = (ViewPager) this.findViewById(R.id.merchant_view_pager);
        this.titleScrollView = (SlowHorizontalScrollView) this.findViewById(R.id.titleScrollView);
        this.titleContent = (LinearLayout) this.findViewById(R.id.titleContent);
        this.myAvatar = (ImageView) this.findViewById(R.id.myuserimg);
        this.myStarNumber = (TextView) this.findViewById(R.id.myuserstarnumber);
        this.myStarText = (TextView) this.findViewById(R.id.myuserstar);
        this.scrollView = (ObservableScrollView) this.findViewById(R.id.myScrollView);
        this.couponBottom = (RelativeLayout) this.findViewById(R.id.mycouponbottom);
        this.headerLayout = (RelativeLayout) this.findViewById(R.id.myheader);
        this.titleMenu = (LinearLayout) this.findViewById(R.id.visibilitytitlemenu);
        this.tabLayout = (TabLayout) this.findViewById(R.id.tab_FindFragment_title);
        this.itemHeight = ScreenUtil.dip2px(75.0f);
        // Number of 75dp rows that fit below the 144dp of chrome. At density 3 with a 1920 px
        // screen: (1920 − 432) / 225 = 6.
        this.visibleItemCount = (screenHeight - ScreenUtil.dip2px(144.0f)) / itemHeight;
        this.pageLayoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        this.initTabs();
        this.scrollView.setOnScrollChangedListener(new RankingListScrollListener(this));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.top_back) {
            finish();
        } else if (i == R.id.top_right) {
            Intent rankHelpIntent = new Intent(this, BannerWebViewActivity.class);
            rankHelpIntent.putExtra("hall_master_data", "http://help.example/?p=917");
            rankHelpIntent.putExtra("title", "排行榜排序规则");
            startActivity(rankHelpIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ranking_layout);
        this.inflater = LayoutInflater.from(this);
        Display display = getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        // The screen size and itemWidth must be set before initView, which builds the tabs and row
        // counts from them. For a 1080 px wide screen, itemWidth = 270 + 20 = 290.
        screenWidth = screenSize.x;
        screenHeight = screenSize.y;
        itemWidth = (screenWidth / 4) + 20;
        this.initView();
        selectInitialPage();
    }

    /**
     * Draws the chosen tab white, opaque, bold and at 22sp, and every other tab gray, 0.7 alpha
     * and at 18sp. Every child is cast to TextView, which holds because buildTitleTabs adds only
     * TextViews.
     */
    final void highlightTab(int tabIndex) {
        for (int index = 0; index < this.titleContent.getChildCount(); index++) {
            TextView tv = (TextView) this.titleContent.getChildAt(index);
            if (index == tabIndex) {
                tv.setTextColor(this.getResources().getColor(R.color.white));
                tv.setAlpha(1);
                tv.getPaint().setFakeBoldText(true);
                tv.setTextSize(22.0f);
            } else {
                tv.setTextColor(this.getResources().getColor(R.color.color_cbcbcb));
                TextPaint paint = tv.getPaint();
                tv.setAlpha(0.7f);
                paint.setFakeBoldText(false);
                tv.setTextSize(18.0f);
            }
        }
    }

    /**
     * The loop sets pageCached to false for each entry before a match and stops at the first
     * match. On an empty list the loop does not run, and the flag keeps its earlier value, which
     * is false at start.
     */
    public void loadRank(String sortType, String period) {
        // Pages loaded before are shown from their stored values
        for (int index = 0; index < loadedPages.size(); index++) {
            if (currentIndex == loadedPages.get(index) && hasData) {
                pageCached = true;
                break;
            }
            pageCached = false;
        }
        if (!pageCached) {
            loading();
            HashMap<String, String> params = CommonUtils.getLoginParams();
            params.put("type", sortType);
            params.put("daytype", period);
            // The index passed to RankingCouponCallback is currentIndex at request time, so the
            // reply is tied to the tab that asked for it. DismissDialogRunnable2 is posted to run
            // 5 s after every request.
            HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/rank/getrank"),
                    new RequestParams(params), new RankingCouponCallback(this,
                            CouponHttpResponse.class, currentIndex));
            Handler handler = new Handler();
            handler.postDelayed(new DismissDialogRunnable2(this), 5000);
        } else {
            updateHeader(currentIndex);
        }
    }

    /**
     * The first call jumps straight there and later calls scroll over 400 ms. The target x is
     * (itemWidth + 10dp) × tabIndex, for example 320 × 3 = 960 px.
     */
    public void scrollToTab(int tabIndex) {
        if (firstScroll) {
            firstScroll = false;
            titleScrollView.scrollTo((itemWidth + ScreenUtil.dip2px(10.0f)) * tabIndex, 0);
        } else {
            titleScrollView.slowScrollTo((itemWidth + ScreenUtil.dip2px(10.0f)) * tabIndex, 0, 400);
        }
    }

    /**
     * Redraws a stored tab from the per-tab arrays. An empty adapter hides the bottom bar. Either
     * way, the pager gets the height onRankLoaded stored for this tab. In debug builds the title
     * shows the stored total.
     */
    public void updateHeader(int tabIndex) {
        if (listViews[tabIndex].getAdapter().getCount() == 0) {
            couponBottom.setVisibility(View.GONE);
        } else {
            ImageLoader.with(this.getApplicationContext()).load(avatarUrls[tabIndex]).placeholder(0).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(titleImage);
            scheduleTabScroll();
            myStarNumber.setText(scorePrefix + myValues[tabIndex] + scoreSuffix);
            // A rank of 0 or below shows the "not ranked" text; a positive rank is shown as an
            // inline highlighted number.
            if (myRanks[tabIndex] > 0) {
                myStarText.setText(Html.fromHtml("排 <font color='" + "#ff5676" + "'>" +
                        myRanks[tabIndex] + "</font> 位"));
            } else {
                myStarText.setText("未上榜");
            }
            couponBottom.setVisibility(View.VISIBLE);
        }
        pageLayoutParams.height = (listHeights[tabIndex]);
        viewPager.setLayoutParams(pageLayoutParams);
        if (LoginManager.getInstance().isDebugBuild()) {
            titleView.setText("排行榜(" + rankTotals[tabIndex] + ")");
        }
    }

    /**
     * Applies a ranking reply. The row data, stored values, empty view and loadedPages all use
     * tabIndex.
     */
    public void onRankLoaded(int tabIndex, CouponHttpResponse.Coupon coupon) {
        if (coupon != null && coupon.getRank() != null && coupon.getRank().size() > 0) {
            couponBottom.setVisibility(View.VISIBLE);
            emptyViews[tabIndex].setVisibility(View.GONE);
            // A non-empty reply marks the tab as stored so loadRank can skip it next time. The
            // first row's avatar becomes the header image and is also kept for updateHeader.
            hasData = true;
            loadedPages.add(tabIndex);
            myStarNumber.setText(scorePrefix + coupon.getMy_value() + scoreSuffix);
            CommonUtils.loadCircleImage(this.getApplicationContext(), coupon.getMy_appface(),
                    R.drawable.default_newblogfaceico, myAvatar);
            if (coupon.getMy_rank() > 0) {
                myStarText.setText(Html.fromHtml("排 <font color='" + "#ff5676" + "'>" +
                        coupon.getMy_rank() + "</font> 位"));
            } else {
                myStarText.setText("未上榜");
            }
            myValues[tabIndex] = (coupon.getMy_value());
            myRanks[tabIndex] = (coupon.getMy_rank());
            avatarUrls[tabIndex] = (coupon.getRank().get(0).getAppface());
            ImageLoader.with(this).load(coupon.getRank().get(0).getAppface()).placeholder(0).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).transition(DrawableTransitionOptions.withCrossFade()).into(titleImage);
            scheduleTabScroll();
            // Long lists get one 75dp row per entry plus one spare. For example, 20 entries at 225
            // px give 4725 px. Shorter lists fill the screen below the chrome: 1920 − 432 = 1488
            // px. The hour list adds 70dp for its top-three header.
            if (coupon.getRank().size() > visibleItemCount) {
                this.pageLayoutParams.height = (itemHeight * (coupon.getRank().size() + 1));
            } else {
                this.pageLayoutParams.height = (screenHeight - ScreenUtil.dip2px(144.0f));
            }
            if (titles[tabIndex].equals("小时女神")) {
                this.pageLayoutParams.height += ScreenUtil.dip2px(70.0f);
            }
            this.rankAdapter = new CouponRankingAdapter(coupon.getRank(), this, coupon.getShow_score(), tabIndex);
            this.listViews[tabIndex].setAdapter(this.rankAdapter);
            if (LoginManager.getInstance().isDebugBuild()) {
                // Debug builds sum every entry's value and show it in the title. The sum is also
                // stored for updateHeader.
                int total = 0;
                if (coupon.getRank() != null && coupon.getRank().size() > 0) {
                    for (CouponHttpResponse.CouponClass c : coupon.getRank()) {
                        total += c.getValue();
                    }
                }
                titleView.setText("排行榜(" + total + ")");
                rankTotals[tabIndex] = total;
            }
        } else {
            // An empty or missing reply leaves this tab out of loadedPages, so opening the tab
            // again sends a new request.
            couponBottom.setVisibility(View.GONE);
            emptyViews[tabIndex].setVisibility(View.VISIBLE);
            this.pageLayoutParams.height = (screenHeight - ScreenUtil.dip2px(144.0f));
        }
        // The list and the pager are given the same height, and it is stored so a later redraw
        // from updateHeader restores it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listViews[tabIndex].getLayoutParams();
        layoutParams.height = (pageLayoutParams.height);
        listHeights[tabIndex] = (pageLayoutParams.height);
        viewPager.setLayoutParams(pageLayoutParams);
    }
}
