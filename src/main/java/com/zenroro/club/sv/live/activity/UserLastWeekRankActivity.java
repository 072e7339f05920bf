/*
 * Shows a room's ranking for the previous week. onCreate reads the room id from the "roomid"
 * extra, binds the views and the pull-to-refresh list, then posts one request to
 * /live/rank/room_rank with last=1. showRankData fills the list from a reply's weekly list or
 * shows the no-content layout. A bottom bar with the user's own entry shows for some room ids
 * only, and showCouponBottom and hideCouponBottom slide it in and out.
 */
package com.zenroro.club.sv.live.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.zenroro.club.sv.bean.CouponHttpResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.ranking.adapter.CouponRankingAdapter;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserLastWeekRankActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout topBackLayout;
    private TextView titleView;
    private ListView listView;
    private CouponRankingAdapter adapter;
    /**
     * Holds the rows last given to showRankData; it starts as an empty list.
     */
    private List<CouponHttpResponse.CouponClass> couponClasses = new ArrayList<>();

    PullToRefreshListView refreshListView;

    private RelativeLayout couponBottomLayout;
    ImageView myUserImage;
    TextView myUserCouponNumber;
    TextView myUserCoupon;
    CouponHttpResponse.MyCoupon myCoupon;
    private RelativeLayout noContentLayout;

    /**
     * Kept as fields so that each slide can cancel the opposite one while it is still running.
     */
    private AnimatorSet showAnimator, hideAnimator;

    private String roomId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_lastweek_rank_layout);
        // The extra may be absent, leaving roomId null; initViews and loadRankData both read it.
        roomId = getIntent().getStringExtra("roomid");
        // Views are bound before the request goes out, so the reply has its targets in place.
        initViews();
        initListView();
        loadRankData();
    }

    public void initViews() {
        topBackLayout = (RelativeLayout) findViewById(R.id.top_back);
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText("上周榜");
        topBackLayout.setOnClickListener(this);

        myUserImage = (ImageView) findViewById(R.id.myuserimg);
        myUserCouponNumber = (TextView) findViewById(R.id.myusercouponnumber);
        myUserCoupon = (TextView) findViewById(R.id.myusercoupon);
        couponBottomLayout = (RelativeLayout) findViewById(R.id.mycouponbottom);
        // The bottom bar shows only when roomId is non-empty and is not the user's uid, which
        // SessionState keeps in its sex field. A null or empty roomId always hides it.
        if (!TextUtils.isEmpty(roomId) && !roomId.equals("" + SessionState.getInstance().getSex())) {
            couponBottomLayout.setVisibility(View.VISIBLE);
        } else {
            couponBottomLayout.setVisibility(View.GONE);
        }

    }

    public void initListView() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.weekcouponlist);
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.setOnRefreshListener(new LastWeekRankRefreshListener(this));
        listView = refreshListView.getRefreshableView();
        // The scroll listener goes on the inner ListView that getRefreshableView returns, not on
        // the pull-to-refresh wrapper.
        listView.setOnScrollListener(scrollListener);
        noContentLayout = (RelativeLayout) findViewById(R.id.weeknotcontentinfo);
    }

    /**
     * Built during field initialization, before onCreate runs, and attached to the list in
     * initListView.
     */
    AbsListView.OnScrollListener scrollListener=new RankScrollListener(this);

    public void loadRankData() {
        // Starts from the shared login parameters, then adds the room id as it is, even when null,
        // and last=1.
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", roomId);
        params.put("last", "1");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/rank/room_rank"), new RequestParams(params), new LastWeekRankResponseHandler(this, CouponHttpResponse.class));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * data must be non-null, since getWeekList is called on it directly. A null or empty week list
     * hides the list and shows the no-content layout. Otherwise the adapter is created once, on
     * the first non-empty reply, and notified on every reply.
     */
    public void showRankData(CouponHttpResponse.Coupon data) {
        couponClasses = data.getWeekList();
        if (couponClasses != null && couponClasses.size() > 0) {
            noContentLayout.setVisibility(View.GONE);
            refreshListView.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new CouponRankingAdapter(couponClasses, UserLastWeekRankActivity.this);
                listView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        } else {
            refreshListView.setVisibility(View.GONE);
            noContentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slides the bottom bar back to translationY 0 over 500 ms from wherever it is, after first
     * cancelling a running hide so that the two animations don't pull against each other.
     */
    void showCouponBottom() {
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        // Once the hide has been cancelled, this check passes and a fresh show set is built.
        if (hideAnimator == null || !hideAnimator.isRunning()) {
            showAnimator = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<Animator>();
            if (couponBottomLayout != null) {
                // Starting from the current offset lets a half-hidden bar return smoothly, e.g.
                // from 40 px down back to 0.
                ObjectAnimator alpha1 = ObjectAnimator.ofFloat(couponBottomLayout, "translationY", couponBottomLayout.getTranslationY(), 0);
                animators.add(alpha1);
            }
            // With couponBottomLayout null the set is empty, and starting it moves nothing.
            showAnimator.setDuration(500);
            showAnimator.playTogether(animators);
            showAnimator.start();
        }
    }

    /**
     * Slides the bar down by its own height over 300 ms, below its resting place, after cancelling
     * any running show.
     */
    void hideCouponBottom() {
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        if (showAnimator == null || !showAnimator.isRunning()) {
            hideAnimator = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<Animator>();
            if (couponBottomLayout != null) {
                // getHeight is 0 before the bar is laid out, so a hide called that early leaves
                // the bar where it is.
                ObjectAnimator alpha1 = ObjectAnimator.ofFloat(couponBottomLayout, "translationY", couponBottomLayout.getTranslationY(), couponBottomLayout.getHeight());
                animators.add(alpha1);
            }
            hideAnimator.setDuration(300);
            hideAnimator.playTogether(animators);
            hideAnimator.start();
        }
    }

}
