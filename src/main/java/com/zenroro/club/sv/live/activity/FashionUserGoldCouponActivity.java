/*
 * Shows a room's user ranking in three tabbed pages (week, month, history), with the top three
 * entries in a shared header and the rest in each page's list. onCreate reads the room id, then
 * initViews binds the header and bottom bar, and initPages builds one page per tab and requests
 * the data. onCouponLoaded splits each response: the first three entries are cached per tab and
 * drawn by bindTopThree, and the remainder feeds that tab's list adapter. loadRankData redraws
 * tabs that are already loaded from the cache instead of sending a new request, and bindMyCoupon
 * fills the bottom bar with the viewer's own score and rank.
 */
package com.zenroro.club.sv.live.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.commonLib.glide.ImageLoader;
import com.google.android.material.appbar.AppBarLayout;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.CouponHttpResponse;
import com.zenroro.club.sv.bean.CouponHttpResponse.Coupon;
import com.zenroro.club.sv.bean.CouponHttpResponse.CouponClass;
import com.zenroro.club.sv.bean.CouponHttpResponse.MyCoupon;
import com.zenroro.club.sv.bean.HonorRoom;
import com.zenroro.club.sv.bean.http.UserTopRankResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.my.view.CustomSlidingTablayout;
import com.zenroro.club.sv.my.view.WrapContentListView;
import com.zenroro.club.sv.ranking.adapter.CouponAdapter2;
import com.zenroro.club.sv.view.pager.ViewListPagerAdapter;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class FashionUserGoldCouponActivity extends BaseActivity implements OnClickListener {

    /**
     * Tab order fixes the data mapping: index 0 is the weekly list, 1 the monthly list and 2 the
     * history list (see onCouponLoaded). The per-tab arrays below take their size from this
     * array's length.
     */
    String[] tabTitles = { "周榜", "月榜", "总榜" };
    private TextView myCouponText;
    private TextView myStarNumberText;
    private ImageView myUserImage;
    private RelativeLayout myCouponBottom;
    
    private ViewPager viewPager;
    /**
     * These arrays are indexed by tab and filled by initPages, so they hold nulls until initPages
     * has run.
     */
    private NestedScrollView[] scrollViews = new NestedScrollView[tabTitles.length];
    private WrapContentListView[] listViews = new WrapContentListView[tabTitles.length];
    private View[] emptyViews = new View[tabTitles.length];
    private LayoutInflater inflater;
    
    private CustomSlidingTablayout tabLayout;

    private String roomId;
    
    private AppBarLayout appBar;
    private CouponAdapter2 rankAdapter;

    
    private TextView topNameText;
    private TextView secondNameText;
    private TextView thirdNameText;

    private TextView topLevelText;
    private TextView secondLevelText;
    private TextView thirdLevelText;
    private TextView topNumText;
    private TextView secondNumText;
    private TextView thirdNumText;

    private ImageView topIcon;
    private ImageView secondIcon;
    private ImageView thirdIcon;
    private LinearLayout topHonorLayout;
    private LinearLayout secondHonorLayout;
    private LinearLayout thirdHonorLayout;

    private LayoutInflater headerInflater;

    /**
     * Each show or hide call cancels the other animator before it starts its own, so the two do
     * not fight over the bar's position.
     */
    private AnimatorSet slideInAnimator;
    private AnimatorSet slideOutAnimator;
    private View lastWeekTopLayout;
    CustomSlidingTablayout secondTabLayout;
    private Resources resources;
    /**
     * Image views inside the weekly page's last-week block; initPages assigns them only for the
     * weekly tab.
     */
    ImageView[] rankImages = new ImageView[3];

    /**
     * Holds the top three entries for each tab. onCouponLoaded fills it, so returning to a tab can
     * redraw the header without a request.
     */
    private HashMap<Integer, ArrayList<CouponClass>> couponsByTab = new HashMap<Integer, ArrayList<CouponClass>>();
    /**
     * Tabs whose list adapter has been set. Tabs are only ever added, and only when the response
     * held more than three entries.
     */
    private HashSet<Integer> loadedTabs = new HashSet<Integer>();
    /**
     * Index of the visible tab. It decides which list loadRankData requests or redraws and which
     * score bindMyCoupon shows.
     */
    int currentTab = 0;
    /**
     * Set to currentTab when a request starts, recording which tab the pending response belongs
     * to.
     */
    int loadingTab = 0;
    /**
     * Result of the latest membership check in loadRankData.
     */
    private boolean tabLoaded = false;
    
    /**
     * Slides the bottom bar back into place by animating translationY from its current value to 0
     * over 500 ms. A new set is built on each call, so reversing a half-finished hide starts from
     * where the bar is and does not jump.
     */
    final void showCouponBar() {
        if (slideOutAnimator != null && slideOutAnimator.isRunning()) {
            slideOutAnimator.cancel();
        }
        if (slideOutAnimator != null && slideOutAnimator.isRunning())
            return;
        
        slideInAnimator = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        if (null != myCouponBottom) {
            animators.add(ObjectAnimator.ofFloat(myCouponBottom, "translationY", myCouponBottom.getTranslationY(),
                    0));
        }
        slideInAnimator.setDuration(500);
        slideInAnimator.playTogether(animators);
        slideInAnimator.start();
    }
    
    /**
     * Slides the bottom bar below its own bottom edge over 300 ms. The extra 15 dp pushes it fully
     * out of view: for example, a 60 px bar at 2x density ends at 60 + 30 = 90 px.
     */
    final void hideCouponBar() {
        if (slideInAnimator != null && slideInAnimator.isRunning()) {
            slideInAnimator.cancel();
        }
        if (slideInAnimator != null && slideInAnimator.isRunning())
            return;
        
        slideOutAnimator = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        if (null != myCouponBottom) {
            animators.add(ObjectAnimator.ofFloat(myCouponBottom, "translationY", myCouponBottom.getTranslationY(),
                    myCouponBottom.getHeight() + ScreenUtil.dip2px(15)));
        }
        slideOutAnimator.setDuration(300);
        slideOutAnimator.playTogether(animators);
        slideOutAnimator.start();
    }
    
    /**
     * Only the weekly tab also refreshes the top-one ranking. Every tab then goes through
     * loadRankData, which skips the request if the tab is already loaded.
     */
    final void refreshRank() {        
        if (currentTab == 0) {
            requestTopRank();
        }
        loadRankData();
    }
    
    /**
     * Posts the login parameters plus the room id as tuid and last=1. The response goes to
     * FashionTopRankCallback, which holds this activity.
     */
    public void requestTopRank() {
        HashMap<String, String> p = CommonUtils.getLoginParams();
        p.put("tuid", roomId);
        p.put("last", "1");
        String url = DomainConfig.buildUrl("/rank/user_top1_rank");
        HttpClientManager.postWithBuvid(
                url,
                new RequestParams(p), new FashionTopRankCallback(this, UserTopRankResponse.class));
    }
    
    /**
     * Must run before initPages, because it assigns the inflater and the two tab layouts that
     * initPages uses.
     */
    public void initViews() {
        ((TextView) findViewById(R.id.top_title)).setText("粉丝贡献榜");
        findViewById(R.id.top_back).setOnClickListener(this);
        inflater = LayoutInflater.from(this);
        myUserImage = (ImageView) findViewById(R.id.myuserimg);
        myStarNumberText = (TextView) findViewById(R.id.myuserstarnumber);
        myCouponText = (TextView) findViewById(R.id.myusercoupon);
        myCouponBottom = (RelativeLayout) findViewById(R.id.mycouponbottom);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        appBar = (AppBarLayout) findViewById(R.id.app_bar);
        
        topNameText = (TextView)findViewById(R.id.topNameTv);
        secondNameText = (TextView)findViewById(R.id.secondNameTv);
        thirdNameText = (TextView)findViewById(R.id.thirdNameTv);

        topLevelText = (TextView)findViewById(R.id.topLevleTv);
        secondLevelText = (TextView)findViewById(R.id.secondLevleTv);
        thirdLevelText = (TextView)findViewById(R.id.thirdLevleTv);

        topNumText = (TextView)findViewById(R.id.topNumTv);
        secondNumText = (TextView)findViewById(R.id.secondNumTv);
        thirdNumText = (TextView)findViewById(R.id.thirdNumTv);

        topIcon = (ImageView)findViewById(R.id.topIv);
        secondIcon = (ImageView)findViewById(R.id.secondIv);
        thirdIcon = (ImageView)findViewById(R.id.thirdIv);
        topHonorLayout = (LinearLayout)findViewById(R.id.topHonorLl);
        secondHonorLayout = (LinearLayout)findViewById(R.id.secondHonorLl);
        thirdHonorLayout = (LinearLayout)findViewById(R.id.thirdHonorLl);
        
        AnalyticsTracker.getInstance();
        // Records the title of the starting tab for analytics.
        AnalyticsTracker.rankingModule = tabTitles[currentTab];

        // The bottom bar is shown only when a room id is present and it does not equal the
        // session's getSex() value as a string.
        if (!TextUtils.isEmpty(roomId) && !roomId.equals("" + SessionState.getInstance().getSex())) {
            myCouponBottom.setVisibility(View.VISIBLE);
        } else {
            myCouponBottom.setVisibility(View.GONE);
        }
        tabLayout = (CustomSlidingTablayout) findViewById(R.id.tablayout);
        secondTabLayout = (CustomSlidingTablayout) findViewById(R.id.tablayout1);
        
        // App bar offset changes go to FashionCouponAppBarListener, which holds this activity.
        appBar.addOnOffsetChangedListener(new FashionCouponAppBarListener(this));
    }
    
    /**
     * Each page is its own inflated layout with a list and an empty view. Pages are added in
     * tabTitles order, so a page's index equals its tab index.
     */
    public void initPages() {
        ArrayList<View> pageViews = new ArrayList<View>();
        for (int i = 0; i < tabTitles.length; i++) {
            scrollViews[i] = (NestedScrollView) inflater.inflate(R.layout.fashion_user_gold_coupon_list, null);
            listViews[i] = (WrapContentListView) scrollViews[i].findViewById(R.id.gold_coupon_list);
            emptyViews[i] = scrollViews[i].findViewById(R.id.emptyRl);
            
            // Only the weekly page shows the last-week block. Tapping it reaches onClick, which
            // opens UserLastWeekRankActivity.
            if (tabTitles[i].equals("周榜")) {
                lastWeekTopLayout = scrollViews[i].findViewById(R.id.lastWeekTopLayout);
                lastWeekTopLayout.setVisibility(View.VISIBLE);  
                rankImages[0] = (ImageView)lastWeekTopLayout.findViewById(R.id.rank1);
                rankImages[1] = (ImageView)lastWeekTopLayout.findViewById(R.id.rank2);
                rankImages[2] = (ImageView)lastWeekTopLayout.findViewById(R.id.rank3);
                lastWeekTopLayout.setOnClickListener(this);
            } 
            pageViews.add(scrollViews[i]);
        }
        viewPager.setAdapter(new ViewListPagerAdapter(pageViews));
        viewPager.setOnPageChangeListener(new FashionCouponPageListener(this));
        // Data for the starting tab is requested before the tab strips are attached to the pager.
        loadRankData();
        tabLayout.setViewPager(viewPager, tabTitles);
        // Both tab strips follow the same pager, so they track the same selected page.
        secondTabLayout.setViewPager(viewPager, tabTitles);
    }

    public void loadRankData() {
        // Tabs whose list was already loaded are served from the cached top three
        for (Integer tab : loadedTabs) {
            if (currentTab == tab) {
                tabLoaded = true;
                break;
            } else {
                tabLoaded = false;
            }
        }
        if (!tabLoaded) {
            // For a tab not yet loaded, this records the tab, shows loading and requests the room
            // ranking. FashionCouponCallback handles the response.
            loadingTab = currentTab;
            loading();
            
            HashMap<String, String> p = CommonUtils.getLoginParams();
            p.put("roomid", roomId);
            String url = DomainConfig.buildUrl("/live/rank/room_rank");
            HttpClientManager.postWithBuvid(url,
                    new RequestParams(p), new FashionCouponCallback(this, CouponHttpResponse.class));

            // The progress dialog is dismissed after 5 seconds, whether or not the response has
            // arrived.
            new Handler().postDelayed(() -> dismissProgerssDialog(), 5000);
        } else {
            // A loaded tab still has its adapter on its own page, so only the shared header needs
            // redrawing from the cache.
            ArrayList<CouponClass> cacheCoupons = couponsByTab.get(currentTab);
            if(cacheCoupons != null) {
                bindTopThree(cacheCoupons);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.top_back:
            finish();
            break;
        case R.id.lastWeekTopLayout:
            // Passes the room id on under the same roomid extra that this activity was started
            // with.
            Intent intent = new Intent(this, UserLastWeekRankActivity.class);
            intent.putExtra("roomid", roomId);
            startActivity(intent);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldcoupon_layout_fashion);
        headerInflater = LayoutInflater.from(FashionUserGoldCouponActivity.this);
        resources = getResources();
        // Read before initViews, which uses it to decide whether the bottom bar shows, and before
        // initPages, whose request sends it.
        roomId = getIntent().getStringExtra("roomid");
        initViews();
        initPages();
    }
    
    /**
     * Fills the three header slots from the first three entries. Slots with no entry are cleared,
     * so a list of two leaves the third slot empty instead of showing an earlier tab's name.
     */
    private void bindTopThree(final ArrayList<CouponClass> coupons) {
        for (int i = 0; i < 3; i++) {
            TextView nameTextView;
            TextView levelTextView;
            ImageView iconView;
            LinearLayout honorLayout;
            TextView numTextView;
            if (i >= coupons.size()) {
                // Index 0 maps to the top slot, 1 to the second slot, and anything else to the
                // third.
                switch (i) {
                    case 0:
                        nameTextView = topNameText;
                        levelTextView = topLevelText;
                        iconView = topIcon;
                        numTextView = topNumText;
                        honorLayout = topHonorLayout;
                        break;
                    case 1:
                        nameTextView = secondNameText;
                        levelTextView = secondLevelText;
                        iconView = secondIcon;
                        numTextView = secondNumText;
                        honorLayout = secondHonorLayout;
                        break;
                    default:
                        nameTextView = thirdNameText;
                        levelTextView = thirdLevelText;
                        iconView = thirdIcon;
                        numTextView = thirdNumText;
                        honorLayout = thirdHonorLayout;
                        break;
                }
                nameTextView.setText("");
                levelTextView.setText("");
                iconView.setImageDrawable(null);
                honorLayout.removeAllViews();
                numTextView.setText("");
            } else {
                CouponClass classInfo = coupons.get(i);
                switch (i) {
                    case 0:
                        nameTextView = topNameText;
                        levelTextView = topLevelText;
                        iconView = topIcon;
                        numTextView = topNumText;
                        honorLayout = topHonorLayout;
                        break;
                    case 1:
                        nameTextView = secondNameText;
                        levelTextView = secondLevelText;
                        iconView = secondIcon;
                        numTextView = secondNumText;
                        honorLayout = secondHonorLayout;
                        break;
                    default:
                        nameTextView = thirdNameText;
                        levelTextView = thirdLevelText;
                        iconView = thirdIcon;
                        numTextView = thirdNumText;
                        honorLayout = thirdHonorLayout;
                        break;
                }
                // The score is shown as a plain number string.
                numTextView.setText(classInfo.getSocre() + "");

                // The avatar loads cropped to a circle, with a placeholder image and disk caching
                // of the transformed result.
                ImageLoader.with(FashionUserGoldCouponActivity.this).load(classInfo.getAppface()).placeholder(R.drawable.default_newblogface).dontAnimate()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).into(iconView);
                nameTextView.setText(classInfo.getNickname());

                if (classInfo.getIsmystery() == 1) {
                    levelTextView.setVisibility(View.GONE);
                } else {
                    levelTextView.setVisibility(View.VISIBLE);
                }
                // The level is hidden when getMystery is 1. Otherwise the badge style is 1 or 2,
                // depending on whether the session user's getSex() is 1.
                if (classInfo.getMystery() == 1) {
                    levelTextView.setVisibility(View.GONE);
                } else {
                    levelTextView.setVisibility(View.VISIBLE);
                    if (SessionState.getInstance().getSex() == 1) {
                        CommonUtils.setLevelBadge(levelTextView, 1, classInfo.getLevel());
                    } else {
                        CommonUtils.setLevelBadge(levelTextView, 2, classInfo.getLevel());
                    }
                }
                
                // The honor row is shown only when the entry has a non-empty user honor list;
                // otherwise it is hidden.
                if (classInfo.getHonor() != null && classInfo.getHonor().getU() != null && classInfo.getHonor().getU().size() > 0) {
                    honorLayout.setVisibility(View.VISIBLE);
                    // Cleared before adding, so redrawing a slot does not stack honor images left
                    // from an earlier tab.
                    honorLayout.removeAllViews();

                    LinearLayout.LayoutParams lp = null;
                    for (HonorRoom honor : classInfo.getHonor().getU()) {
                        int widthDP = honor.getWidth();
                        // The width halves the honor's width with integer division before the dp
                        // conversion, so 45 becomes 22 dp. The height is fixed at 15 dp, with a 4
                        // dp gap on the right.
                        lp = new LinearLayout.LayoutParams(ScreenUtil.dip2px(widthDP / 2), ScreenUtil.dip2px(15));
                        lp.rightMargin = ScreenUtil.dip2px(4f);
                        final ImageView honorView = new ImageView(this);
                        honorView.setLayoutParams(lp);
                        honorView.setScaleType(ScaleType.FIT_CENTER);
                        honorLayout.addView(honorView);
                        // Each honor image URL is built from the user honor type and the honor id,
                        // with no placeholder image.
                        ImageLoader.with(this).load(DomainConfig.buildHonorImageUrl("user", honor.getHid()))
                                .placeholder(0).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(honorView);
                    }
                } else {
                    honorLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Called with the tab whose request completed. It picks that tab's list, moves up to three
     * leading entries out of it into the header cache, and gives the rest to the page's list.
     */
    public void onCouponLoaded(final int tab, final Coupon coupon) {
        if (coupon != null) {
            List<CouponClass> coups = null;
            if(tab == 0) {
                coups = coupon.getWeekList();
            } else if(tab == 1) {
                coups = coupon.getMonthList();
            } else {
                coups = coupon.getHistoryList();
            }
            ArrayList<CouponClass> tempCoups = new ArrayList<>();
            for(int i=0; i<3; i++) {
                if((coups != null && coups.size() > 0)) {
                    // remove(0) changes the response list itself, so the list adapter below starts
                    // from the fourth entry. For example, 10 entries give 3 header rows and 7 list
                    // rows.
                    tempCoups.add(coups.remove(0));
                }  
            }
            couponsByTab.put(tab, tempCoups);
            bindTopThree(tempCoups);
            
            // With three or fewer entries the list part is empty. The empty view then shows and
            // the tab is not added to loadedTabs, so switching back to it sends the request again.
            if (coups != null && coups.size() > 0) {
                // Same visibility rule for the bottom bar as in initViews.
                if (!TextUtils.isEmpty(roomId) && !roomId.equals("" + SessionState.getInstance().getSex())) {
                    myCouponBottom.setVisibility(View.VISIBLE);
                }
                emptyViews[tab].setVisibility(View.GONE);
                loadedTabs.add(tab);
                // rankAdapter is replaced on every load, so it refers to the adapter of the most
                // recently loaded tab.
                rankAdapter = new CouponAdapter2(coups, this);
                listViews[tab].setAdapter(rankAdapter);
            } else {
                emptyViews[tab].setVisibility(View.VISIBLE);
                myCouponBottom.setVisibility(View.GONE);
                emptyViews[tab].setVisibility(View.VISIBLE);
            }
        } else {
            // On a null payload the header keeps whatever was drawn before, since neither the
            // cache nor bindTopThree is touched.
            myCouponBottom.setVisibility(View.GONE);
            emptyViews[tab].setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Shows the viewer's own score and rank for the current tab: week for 0, month for 1, history
     * otherwise. A rank of 0 or less shows the not-ranked text, and a null argument changes
     * nothing.
     */
    final void bindMyCoupon(MyCoupon coupon) {
        if (coupon != null) {
            if (currentTab == 0) {
                CommonUtils.loadCircleImage(getApplicationContext(), coupon.getAppface(), R.drawable.default_newblogfaceico, myUserImage);
                // The score is wrapped in a white font tag and the rank in a yellow one, both
                // rendered through Html.fromHtml.
                myStarNumberText.setText(Html.fromHtml("贡献 <font color='" + "#ffffff" + "'>" + coupon.getWeekScore()
                        + "</font>"));
                if (coupon.getWeekRank() > 0) {
                    myCouponText.setText(
                            Html.fromHtml("排 <font color='" + "#ffdb36" + "'>" + coupon.getWeekRank() + "</font> 位"));
                } else {
                    myCouponText.setText("未上榜");
                }
            } else if(currentTab == 1) {
                CommonUtils.loadCircleImage(getApplicationContext(), coupon.getAppface(), R.drawable.default_newblogfaceico, myUserImage);
                myStarNumberText.setText(Html.fromHtml("贡献 <font color='" + "#ffffff" + "'>" + coupon.getMonthScore()
                        + "</font>"));
                if (coupon.getMonthRank() > 0) {
                    myCouponText.setText(
                            Html.fromHtml("排 <font color='" + "#ffdb36" + "'>" + coupon.getMonthRank() + "</font> 位"));
                } else {
                    myCouponText.setText("未上榜");
                }
            } else {
                CommonUtils.loadCircleImage(FashionUserGoldCouponActivity.this, coupon.getAppface(), R.drawable.default_newblogfaceico, myUserImage);
                myStarNumberText.setText(Html.fromHtml("贡献 <font color='" + "#ffffff" + "'>" + coupon.getHistoryScore()
                        + "</font>"));
                if (coupon.getHistoryRank() > 0) {
                    myCouponText.setText(
                            Html.fromHtml("排 <font color='" + "#ffdb36" + "'>" + coupon.getHistoryRank() + "</font> 位"));
                } else {
                    myCouponText.setText("未上榜");
                }
            }
        }
    }
}
