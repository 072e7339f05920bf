/*
 * Shows the previous hour's ranking list, plus a bottom panel with the current user's own score,
 * avatar and position. onCreate binds the views and then calls loadRank, which posts the ranking
 * request. RankLastHourResponseHandler receives the reply, and DismissDialogRunnable is scheduled
 * as a time-out. showRankData fills the user's panel, installs a fresh CouponRankingAdapter and,
 * in debug builds, puts the sum of all values in the title. showPanel and hidePanel share the two
 * AnimatorSet fields, so each one can cancel the other's slide before starting its own.
 */
package com.zenroro.club.sv.my.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.CouponHttpResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.adapter.CouponRankingAdapter;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RankLastHourActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    private CouponRankingAdapter adapter;

    private RelativeLayout backView;
    private TextView titleView;

    ViewGroup emptyView;
    ViewGroup myRankView;

    private ImageView myAvatarView;
    private TextView myNumView;
    private TextView myStarView;

    /**
     * Shows the loading dialog and then posts one request. The three extra parameters ask for the
     * "rcost" ranking, counted per hour, for the last period ("last" = 1), on top of the login
     * parameters from CommonUtils.
     */
    public void loadRank() {
        loading();
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("type", "rcost");
        params.put("daytype", "hour");
        params.put("last", "1");

        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/rank/getrank"), new RequestParams(params), new RankLastHourResponseHandler(this, CouponHttpResponse.class));

        // The Handler is bound to the thread that calls loadRank. DismissDialogRunnable runs 5000
        // ms later whether or not the request has answered by then.
        new Handler().postDelayed(new DismissDialogRunnable(this), 5000);
    }

    public void	initView(){
        backView = (RelativeLayout) findViewById(R.id.top_back);
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText("上小时女神榜");
        backView.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.rank_hour_list);
        // A blank 60dp footer view adds empty space under the last row of the list, so that row
        // can scroll above the bottom of the screen.
        View item = new View(this);
        item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dip2px(60)));
        listView.addFooterView(item);
        listView.setOnScrollListener(new RankListScrollListener(this));

        emptyView = (ViewGroup) findViewById(R.id.rank_hour_empty);
        myRankView = (ViewGroup) findViewById(R.id.rank_hour_my);

        myAvatarView = (ImageView) findViewById(R.id.rank_hour_my_img);
        myNumView = (TextView) findViewById(R.id.rank_hour_my_num);
        myStarView = (TextView) findViewById(R.id.rank_hour_my_star);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_hour_layout);
        initView();
        loadRank();
    }

    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;

    /**
     * Slides myRankView back to translationY 0 over 500 ms. A hide animation that is still running
     * is cancelled first, so the two never fight over the same property.
     */
    final void showPanel() {
        // 先将隐藏动画停止
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        if (hideAnimator == null || !hideAnimator.isRunning()) {
            showAnimator = new AnimatorSet();
            List<Animator> animatorList = new ArrayList<Animator>();
            if (myRankView != null) {
                // The animation starts from the view's current translationY rather than from its
                // height. A show that interrupts a half-finished hide therefore continues from
                // where the hide stopped, with no jump. If myRankView is null, an empty set is
                // started.
                animatorList.add(ObjectAnimator.ofFloat(myRankView, "translationY", myRankView.getTranslationY(), 0));
            }
            showAnimator.setDuration(500);
            showAnimator.playTogether(animatorList);
            showAnimator.start();
        }
    }

    /**
     * The reverse of showPanel. It cancels a running show, then moves myRankView down by its own
     * height over 300 ms. For example, a 150 px panel ends at translationY 150, just below its
     * resting place.
     */
    final void hidePanel() {
        // 先将显示动画停止
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        if (showAnimator == null || !showAnimator.isRunning()) {
            hideAnimator = new AnimatorSet();
            List<Animator> animatorList = new ArrayList<Animator>();
            if (myRankView != null) {
                animatorList.add(ObjectAnimator.ofFloat(myRankView, "translationY", myRankView.getTranslationY(), myRankView.getHeight()));
            }
            hideAnimator.setDuration(300);
            hideAnimator.playTogether(animatorList);
            hideAnimator.start();
        }
    }

    /**
     * Fills the panel and list from one ranking reply. A new adapter is created and set on each
     * call, so the list shows only the latest data.
     */
    public void showRankData(CouponHttpResponse.Coupon data) {
        myNumView.setText("上小时魅力  " + data.getMy_value());
        CommonUtils.loadCircleImage(getApplicationContext(), data.getMy_appface(), R.drawable.default_newblogfaceico, myAvatarView);
        // Only a positive rank is displayed, with the number coloured #ff5676 through
        // Html.fromHtml. A rank of 0 or less shows the unranked text instead.
        if (data.getMy_rank() > 0) {
            myStarView.setText(Html.fromHtml("排 <font color='#ff5676'>" + data.getMy_rank() + "</font> 位"));
        } else {
            myStarView.setText("未上榜");
        }

        // Maps the session score to the adapter's last argument: a score of exactly 1 gives 0, and
        // any other score gives 4.
        int sex = SessionState.getInstance().getScore() == 1 ? 0 : 4;
        adapter = new CouponRankingAdapter(data.getRank(), this, data.getShow_score(), sex);
        listView.setAdapter(adapter);

        // 标题中显示榜单数值总和
        if(LoginManager.getInstance().isDebugBuild()){
            int total=0;
            if(data.getRank()!=null && data.getRank().size()>0){
                for(CouponHttpResponse.CouponClass item:data.getRank()){
                    total+=item.getValue();
                }
            }
            titleView.setText("上小时女神榜("+total+")");
        }
    }
}
