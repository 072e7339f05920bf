/*
 * Shows nine ranking pages in a ViewPager, one list per period and category, with a header for the
 * first-ranked user and a bottom bar for the viewer's own rank. onCreate picks the tab order from
 * SessionState's score, builds the pages, then chooses a starting page from the "page" extra.
 * loadRankForCurrentIndex maps currentIndex to a type/daytype pair, and loadRank then either posts
 * to /rank/getrank or rebinds from per-page caches. onRankLoaded fills those caches and the page's
 * list. The hour page also sends a second getrank request with last=1 through requestHourRank.
 */
package com.zenroro.club.sv.my.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.commonLib.glide.ImageLoader;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.CouponHttpResponse;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.adapter.FashionRankingAdapter;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.zenroro.club.sv.my.view.CustomSlidingTablayout;
import com.zenroro.club.sv.my.view.WrapContentListView;
import com.zenroro.club.sv.view.pager.ViewListPagerAdapter;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class FashionRankingListActivity extends BaseActivity{
    private AppBarLayout appBarLayout;
    private ViewPager viewPager;
    private ImageView headImage;
    private TextView nameText;
    private TextView levelText;
    private RelativeLayout bottomLayout;
    private ImageView myUserImage;
    private TextView myStarNumberText;
    private TextView myStarText;
    private LayoutInflater inflater;
    TextView chatText;
    SimpleDraweeView animationView;
    private FashionRankingAdapter rankAdapter;
    private CustomSlidingTablayout tabLayout;
    CustomSlidingTablayout tabLayoutSecond;
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;
    /**
     * Three slots each for the rank views and images of the hour page's top-three block; only
     * setupPages fills them, and only for the page titled "小时女神".
     */
    View hourTopRankViews[] = new View[3];
    ImageView hourTopImages[] = new ImageView[3];
    private View hourTopLayout;





    public FashionRankingListActivity() {
    }





    /**
     * Slides the bottom bar back to translationY 0 over 500 ms. A running hide animation is
     * cancelled first, and the new animation starts from the bar's current translationY, so
     * reversing mid-slide continues from where the bar stopped instead of jumping.
     */
    final void showBottomLayout(){
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        if (hideAnimator == null || !hideAnimator.isRunning()){
            showAnimator = new AnimatorSet();
            ArrayList<Animator> animatorList = new ArrayList<>();

            // Without the bar, the set is still started but has no child animations.
            if (bottomLayout != null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(bottomLayout, "translationY", new float[] {bottomLayout.getTranslationY(), 0});
                animatorList.add(animator);
            }
            showAnimator.setDuration(500);
            showAnimator.playTogether(animatorList);
            showAnimator.start();
        }
    }

    /**
     * Mirror of showBottomLayout: it moves the bar down by its own height plus 15 dp over 300 ms,
     * so the bar ends fully below its resting place with a margin. For example, a 120 px bar at
     * density 3 ends at 120 + 45 = 165 px.
     */
    final void hideBottomLayout(){
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        if (showAnimator == null || !showAnimator.isRunning()){
            hideAnimator = new AnimatorSet();
            ArrayList<Animator> animatorList = new ArrayList<>();

            if (bottomLayout != null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(bottomLayout, "translationY", new float[] {bottomLayout.getTranslationY(), bottomLayout.getHeight() + ScreenUtil.dip2px(15)});
                animatorList.add(animator);
            }
            hideAnimator.setDuration(300);
            hideAnimator.playTogether(animatorList);
            hideAnimator.start();
        }
    }

    /**
     * Default tab order, used when the fields are initialized to size the per-page arrays below.
     * onCreate replaces it with a score-dependent order; both orders have nine entries, so indexes
     * stay inside those arrays.
     */
    String[] titles = new String[]{"小时女神", "今日女神", "新晋女神", "本周女神", "本月女神",
            "新晋富豪", "今日富豪", "本周富豪", "本月富豪"};
    /**
     * Maps the "page" extra to a tab index, and the index depends on the tab order because the
     * same ranking sits at different positions. For "rank_cost_day", score 1 puts 今日富豪 at index 6,
     * while the other order puts it at index 1. Missing or unknown values fall back to 0.
     */
    private void selectInitialPage() {
        int initialIndex = 0;
        Intent intent = getIntent();
        if (intent != null) {
            String page = intent.getStringExtra("page");
            if (!TextUtils.isEmpty(page)) {
                if (page.equals("rank_cost_day")) {
                    initialIndex= SessionState.getInstance().getScore() == 1 ? 6 : 1;
                } else if (page.equals("rank_rcost_day")) {
                    initialIndex = SessionState.getInstance().getScore() == 1 ? 1 : 5;
                } else if (page.equals("rank_rcost_hour")) {
                    initialIndex = SessionState.getInstance().getScore() == 1 ? 0 : 4;
                }
            }
        }
        viewPager.setCurrentItem(initialIndex);
        // For index 0, which the pager already shows, the rank is loaded here directly.
        if (initialIndex == 0) {
            currentIndex = initialIndex;
            loadRankForCurrentIndex();
        }
    }

    /**
     * Per-page views indexed like titles, sized from the default nine-entry titles array when the
     * field is initialized.
     */
    private WrapContentListView[] rankLists = new WrapContentListView[titles.length];
    private View[] emptyViews = new View[titles.length];
    private NestedScrollView[] pageViews = new NestedScrollView[titles.length];
    /**
     * Inflates one newranking_layout per title and keeps its list and empty view by index.
     * inflater, viewPager and both tab layouts must already be set, as onCreate does. Only the
     * page titled "小时女神" shows the hour top-three block, and tapping that block opens
     * RankLastHourActivity. That page is index 0 or 4, depending on the tab order.
     */
    private void setupPages() {
        ArrayList<View> pages = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            pageViews[i] = (NestedScrollView) inflater.inflate(R.layout.newranking_layout, null);
            rankLists[i] = pageViews[i].findViewById(R.id.ranking_list);
            emptyViews[i] = pageViews[i].findViewById(R.id.ranking_empty);
            if (titles[i].equals("小时女神")) {
                hourTopLayout = pageViews[i].findViewById(R.id.rank_hour_top_layout);
                hourTopLayout.setVisibility(View.VISIBLE);
                hourTopRankViews[0] = hourTopLayout.findViewById(R.id.rank_hour_top_rank1);
                hourTopRankViews[1] = hourTopLayout.findViewById(R.id.rank_hour_top_rank2);
                hourTopRankViews[2] = hourTopLayout.findViewById(R.id.rank_hour_top_rank3);
                hourTopImages[0] = hourTopLayout.findViewById(R.id.rank_hour_top_img1);
                hourTopImages[1] = hourTopLayout.findViewById(R.id.rank_hour_top_img2);
                hourTopImages[2] = hourTopLayout.findViewById(R.id.rank_hour_top_img3);
                hourTopLayout.setOnClickListener(v -> {
                    Intent hourIntent = new Intent(this, RankLastHourActivity.class);
                    startActivity(hourIntent);
                });
            }

            pages.add(pageViews[i]);
        }
        viewPager.setAdapter(new ViewListPagerAdapter(pages));
        viewPager.setOnPageChangeListener(new RankingPageListener(this));
        // currentIndex is still 0 here, so the first page is loaded once the adapter and page
        // listener are in place; both tab layouts are then bound to the same pager.
        loadRankForCurrentIndex();
        tabLayout.setViewPager(viewPager, titles);
        tabLayoutSecond.setViewPager(viewPager, titles);
    }

    /**
     * currentIndex is the page whose data is loaded and shown; requestedIndex records the page
     * that a network rank request was made for.
     */
    int currentIndex = 0;
    int requestedIndex = 0;
    /**
     * Label text placed around the viewer's value in the bottom bar. loadRankForCurrentIndex sets
     * it before each load, so bindMyRank uses the selected page's label.
     */
    private String prefix = "";
    private String suffix = "";

    /**
     * Turns currentIndex into a label and a type/daytype pair, with a separate table for each tab
     * order: rcost pages are the 女神 tabs and cost pages are the 富豪 tabs. For example, with score
     * 1, index 3 (本周女神) loads rcost/week with the label 本周魅力, while in the other order index 3
     * (本月富豪) loads cost/month. Only the hour page also calls requestHourRank. An index outside 0
     * to 8 does nothing.
     */
    final void loadRankForCurrentIndex() {
        if (SessionState.getInstance().getScore() == 1) {
            if (currentIndex == 0) {
                prefix = "小时魅力  ";
                suffix = "";
                loadRank("rcost", "hour");
                requestHourRank();
            } else if (currentIndex == 1) {
                prefix = "今日魅力  ";
                suffix = "";
                loadRank("rcost", "day");
            } else if (currentIndex == 2) {
                prefix = "今日魅力  ";
                suffix = "";
                loadRank("rcost", "rookie");
            } else if (currentIndex == 3) {
                prefix = "本周魅力  ";
                suffix = "";
                loadRank("rcost", "week");
            } else if (currentIndex == 4) {
                prefix = "本月魅力  ";
                suffix = "";
                loadRank("rcost", "month");
            } else if (currentIndex == 5) {
                prefix = "今日贡献  ";
                suffix = "";
                loadRank("cost", "rookie");
            } else if (currentIndex == 6) {
                prefix = "今日贡献  ";
                suffix = "";
                loadRank("cost", "day");
            } else if (currentIndex == 7) {
                prefix = "本周贡献  ";
                suffix = "";
                loadRank("cost", "week");
            } else if (currentIndex == 8) {
                prefix = "本月贡献  ";
                suffix = "";
                loadRank("cost", "month");
            }
        } else {
            if (currentIndex == 0) {
                prefix = "今日贡献  ";
                suffix = "";
                loadRank("cost", "rookie");
            } else if (currentIndex == 1) {
                prefix = "今日贡献  ";
                suffix = "";
                loadRank("cost", "day");
            } else if (currentIndex == 2) {
                prefix = "本周贡献  ";
                suffix = "";
                loadRank("cost", "week");
            } else if (currentIndex == 3) {
                prefix = "本月贡献  ";
                suffix = "";
                loadRank("cost", "month");
            } else if (currentIndex == 4) {
                prefix = "小时魅力  ";
                suffix = "";
                loadRank("rcost", "hour");
                requestHourRank();
            } else if (currentIndex == 5) {
                prefix = "今日魅力  ";
                suffix = "";
                loadRank("rcost", "day");
            } else if (currentIndex == 6) {
                prefix = "今日魅力  ";
                suffix = "";
                loadRank("rcost", "rookie");
            } else if (currentIndex == 7) {
                prefix = "本周魅力  ";
                suffix = "";
                loadRank("rcost", "week");
            } else if (currentIndex == 8) {
                prefix = "本月魅力  ";
                suffix = "";
                loadRank("rcost", "month");
            }
        }
    }

    /**
     * Posts the ranked user's uid as roomid, along with the login parameters, to
     * /live/room/user_chatroom_info; HallMasterCallback receives the response as a
     * ChatRoomUserInfoResponse.
     */
    private void requestChatRoomInfo(String targetUid) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", targetUid);
        RequestParams requestParams = new RequestParams(params);
        String url = DomainConfig.buildUrl("/live/room/user_chatroom_info");
        HttpClientManager.postWithBuvid(url, requestParams, new HallMasterCallback(FashionRankingListActivity.this, ChatRoomUserInfoResponse.class));
    }

    /**
     * Separate getrank request for the hour page with last set to 1, answered by HourRankCallback.
     * The delayed call closes the progress dialog after 5 seconds even if no response arrives.
     */
    public void requestHourRank(){
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("type", "rcost");
        params.put("daytype", "hour");
        params.put("last", "1");
        RequestParams requestParams = new RequestParams(params);
        String url = DomainConfig.buildUrl("/rank/getrank");
        HttpClientManager.postWithBuvid(url, requestParams, new HourRankCallback(FashionRankingListActivity.this, CouponHttpResponse.class));
        new Handler().postDelayed(this::dismissProgerssDialog, 5*1000);
    }

    /**
     * First-ranked entry for each page index, shown in the header when a page is revisited.
     */
    private HashMap<Integer, CouponHttpResponse.CouponClass> couponCache = new HashMap<>();

    /**
     * Full response for each page index, reused for the bottom bar's own-rank values. Its rank
     * list has already lost its first entry in onRankLoaded.
     */
    private HashMap<Integer, CouponHttpResponse.Coupon> myRankCache = new HashMap<>();

    /**
     * Page indexes that received a non-empty ranking. onRankLoaded never adds pages with empty
     * responses, so those pages are requested again on the next visit.
     */
    private HashSet<Integer> loadedPages = new HashSet<>();

    private boolean hasLoaded = false;

    /**
     * If currentIndex has not been loaded, shows the loading state, posts type and daytype to
     * /rank/getrank, and schedules a 5-second dialog dismiss as a fallback. Otherwise it rebinds
     * the header and bottom bar from the caches without a request, and the page's list keeps the
     * adapter it already has.
     */
    public void loadRank(String type, String dateType) {
        // pages already loaded are shown from the cache instead of being requested again
        for (Integer page : loadedPages) {
            // Once an entry matches, the break keeps hasLoaded true; a non-matching entry sets it
            // to false before the next entry is checked.
            if (currentIndex == page) {
                hasLoaded = true;
                break;
            }
            hasLoaded = false;
        }
        if (!hasLoaded) {
            // Set before the request is sent, so it names the page that this request was made for.
            requestedIndex = currentIndex;
            loading();
            HashMap<String, String> params = CommonUtils.getLoginParams();
            params.put("type", type);
            params.put("daytype", dateType);
            RequestParams requestParams = new RequestParams(params);
            String url = DomainConfig.buildUrl("/rank/getrank");
            HttpClientManager.postWithBuvid(url, requestParams, new CouponCallback(FashionRankingListActivity.this, CouponHttpResponse.class));
            new Handler().postDelayed(this::dismissProgerssDialog, 5*1000);
        } else {
            if (couponCache.get(currentIndex) != null) {
                bindTopUser(couponCache.get(currentIndex));
            }
            if (myRankCache.get(currentIndex) != null) {
                bindMyRank(myRankCache.get(currentIndex));
            }
        }
    }

    /**
     * Fills the header with the first-ranked user: a circle-cropped avatar with a placeholder, the
     * nickname, a level badge, and either a chat button or a live marker. The badge call passes 2
     * when score is 1 and 1 otherwise.
     */
    private void bindTopUser(CouponHttpResponse.CouponClass coupon) {
        ImageLoader.with(this)
                .load(coupon.getAppface())
                .placeholder(R.drawable.default_newblogface)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new CircleCrop())
                .into(headImage);

        nameText.setText(coupon.getNickname());
        if (coupon.getIsmystery() == 1) {
            levelText.setVisibility(View.GONE);
        } else {
            levelText.setVisibility(View.VISIBLE);
        }

        if (SessionState.getInstance().getScore() == 1) {
            CommonUtils.setLevelBadge(levelText, 2, coupon.getLevel());
        } else {
            CommonUtils.setLevelBadge(levelText, 1, coupon.getLevel());
        }
        if (coupon.getIsLive() == 0) {
            chatText.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
        } else {
            chatText.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
            AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            controllerBuilder.setAutoPlayAnimations(true);
            Uri uri = Uri.parse("res://" + getPackageName() + "/" + R.drawable.shape_liveing);
            AbstractDraweeControllerBuilder uriBuilder = ((PipelineDraweeControllerBuilder) controllerBuilder).setUri(uri);
            uriBuilder.setOldController(animationView.getController());
            AbstractDraweeController newController = ((PipelineDraweeControllerBuilder) uriBuilder).build();
            animationView.setController(newController);
        }

        // Both listeners are replaced on each bind, so they act on the user most recently bound. A
        // mystery user gets a toast instead of a P2P chat, and tapping the live marker requests
        // that user's chat room info.
        chatText.setOnClickListener(v -> {
            if (coupon != null) {
                if ((coupon.getIsmystery() == 1)) {
                    CommonUtils.showToast(FashionRankingListActivity.this, "不支持和神秘人聊天哦");
                } else {
                    SessionLauncher.startP2PChat(FashionRankingListActivity.this, coupon.getUid()+"", null, coupon.getNickname());
                }
            }
        });
        animationView.setOnClickListener(v -> requestChatRoomInfo(String.valueOf(coupon.getUid())));
    }

    /**
     * Views must be looked up and the inflater set before setupPages, which uses viewPager, both
     * tab layouts and inflater. titles is chosen before setupPages so the pages and tabs follow
     * the score-dependent order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fashion_ranking_list);
        TextView topTitleTextView = (TextView) findViewById(R.id.top_title);
        topTitleTextView.setText("排行榜");
        findViewById(R.id.top_back).setOnClickListener(view -> this.finish());
        headImage = (ImageView) findViewById(R.id.topHeadImg);
        nameText = (TextView) findViewById(R.id.topNameTv);
        levelText = (TextView) findViewById(R.id.user_levle);
        chatText = (TextView) findViewById(R.id.chatTv);
        animationView = (SimpleDraweeView) findViewById(R.id.animation_iv);
        myUserImage = (ImageView) findViewById(R.id.myuserimg);
        myStarNumberText = (TextView) findViewById(R.id.myuserstarnumber);
        myStarText = (TextView) findViewById(R.id.myuserstar);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        viewPager = (ViewPager) findViewById(R.id.merchant_view_pager);
        bottomLayout = (RelativeLayout) findViewById(R.id.mycouponbottom);
        tabLayout = (CustomSlidingTablayout) findViewById(R.id.tablayout);
        tabLayoutSecond = (CustomSlidingTablayout) findViewById(R.id.tablayout1);
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        this.inflater = LayoutInflater.from(this);
        if (SessionState.getInstance().getScore() == 1) {
            titles = new String[]{"小时女神", "今日女神", "新晋女神", "本周女神", "本月女神",
                    "新晋富豪", "今日富豪", "本周富豪", "本月富豪"};
        } else {
            titles = new String[]{"新晋富豪", "今日富豪", "本周富豪", "本月富豪",
                    "小时女神", "今日女神", "新晋女神", "本周女神", "本月女神"};
        }
        setupPages();
        selectInitialPage();
    }

    /**
     * Handles the rank response for one page index. A null response or an empty rank list hides
     * the bottom bar, shows the empty view, and is not cached. Otherwise the first entry is taken
     * out of the list for the header, so a list of 10 gives one header user and 9 adapter rows.
     * The header entry and the response are then cached and the index is marked as loaded.
     */
    public void onRankLoaded(int currentIndex, CouponHttpResponse.Coupon coupon) {
        if (coupon == null || coupon.getRank() == null || coupon.getRank().size() <= 0) {
            bottomLayout.setVisibility(View.GONE);
            emptyViews[currentIndex].setVisibility(View.VISIBLE);
            return;
        }
        bottomLayout.setVisibility(View.VISIBLE);
        //处理榜单数据
        List<CouponHttpResponse.CouponClass> datasource = coupon.getRank();
        CouponHttpResponse.CouponClass first = datasource.remove(0);
        couponCache.put(currentIndex, first);
        bindTopUser(first);

        myRankCache.put(currentIndex, coupon);
        bindMyRank(coupon);

        emptyViews[currentIndex].setVisibility(View.GONE);
        loadedPages.add(currentIndex);
        rankAdapter = new FashionRankingAdapter(datasource, this, coupon.getShow_score(), currentIndex);
        rankLists[currentIndex].setAdapter(rankAdapter);
    }

    /**
     * Shows the viewer's avatar and value with the page label; for example, prefix 本周魅力 and value
     * 120 give "本周魅力  120". A rank above 0 is shown as 排 N 位, with N coloured through
     * Html.fromHtml; 0 or below shows 未上榜.
     */
    private void bindMyRank(CouponHttpResponse.Coupon coupon) {
        bottomLayout.setVisibility(View.VISIBLE);
        myStarNumberText.setText(prefix + coupon.getMy_value() + suffix);
        //设置我的头像
        CommonUtils.loadCircleImage(getApplicationContext(), coupon.getMy_appface(), R.drawable.default_newblogfaceico, myUserImage);

        if (coupon.getMy_rank() > 0) {
            myStarText.setText(Html.fromHtml("排 <font color='#ff5676'>" + coupon.getMy_rank() + "</font> 位"));
        } else {
            myStarText.setText("未上榜");
        }
    }
}
