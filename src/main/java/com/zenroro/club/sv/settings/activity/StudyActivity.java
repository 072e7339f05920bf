/*
 * Builds the level-center screen: a list header with the user's avatar, nickname, current
 * half-month period and two level panels (wealth-based energy and charm), above a paged list of
 * friends. onCreate reads the charmLevel and wealthLevel extras. It then calls initView, which
 * inflates the header and attaches it to the list; initData, which wires listeners and the
 * adapter; loadFriends for the current page; and loadCenterData. showCenterData fills the header
 * panels from a StudyCenterData and does nothing for null. The rule button and the top-right
 * button both open the level rules page.
 */
package com.zenroro.club.sv.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.adapter.StudyFriendAdapter;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.zenroro.club.sv.bean.Friends;
import com.zenroro.club.sv.bean.http.StudyCenterResponse;
import com.zenroro.club.sv.bean.http.StudyFriendsResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyActivity extends BaseActivity implements View.OnClickListener{

    private TextView titleView, charmLevelView, skillView;
    private RelativeLayout backButton;
    private RelativeLayout rightButton;
    private ImageView rightImage;
    PullToRefreshListView refreshList;
    private ListView listView;
    /**
     * The adapter is built over this list, and item clicks read it with the header offset.
     */
    List<Friends> friends;
    StudyFriendAdapter adapter;
    TextView friendsTipsView;
    TextView friendsTipsLineView;

    private View headerView;
    private RelativeLayout photoLayout;
    private ImageView photoImage;
    private TextView nicknameView, timeView, energyView, energyLevelView, energyLeaveView,
                    energyLeaveNumView,charmView, charmLevelCurrentView, charmLeaveView, charmLeaveNumView;
    private ProgressBar energyProgress,charmProgress;

    private TextView ruleButton;

    /**
     * Package-private, starting at 1 and true. In this file, page is only read, by loadFriends.
     */
    int page = 1;
    boolean hasMore = true;

    /**
     * Sends the login parameters plus the current page to /v1-1/match/sweet_friend. The response
     * goes to a StudyFriendsCallback bound to this activity.
     */
    final void loadFriends() {
		loading();
	    Map<String, String> params = CommonUtils.getLoginParams();
	    params.put("page", "" + page);
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/v1-1/match/sweet_friend"), new RequestParams(params), new StudyFriendsCallback(this, StudyFriendsResponse.class));
	}
    
    /**
     * Unlike loadFriends, it sends only the login parameters, with no page.
     */
    private void loadCenterData() {
		loading();
		HashMap<String, String> map = CommonUtils.getLoginParams();
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/user/school_center_v2"), new RequestParams(map), new StudyCenterCallback(this,StudyCenterResponse.class));
	}
    
    private void initData(){
    	// These fields are assigned in initView, so initView must run before this method.
    	backButton.setOnClickListener(this);
    	rightButton.setOnClickListener(this);
    	photoLayout.setOnClickListener(this);
    	ruleButton.setOnClickListener(this);

        friends = new ArrayList<>();
        adapter = new StudyFriendAdapter(friends,this);
        listView.setAdapter(adapter);

        // The profile screen depends on isGroupAppVariant: FashionUserInfoActivity when true,
        // UserInfoActivity otherwise.
        listView.setOnItemClickListener((adapterView, view, position, id) -> {
                Intent intent;
                if (LoginManager.getInstance().isGroupAppVariant()) {
                    intent = new Intent(StudyActivity.this, FashionUserInfoActivity.class);
                } else {
                    intent = new Intent(StudyActivity.this, UserInfoActivity.class);
                }
                // position includes the list header
                intent.putExtra("touid", Integer.valueOf(friends.get(position - 1).getUid()));
                // The header was added as not selectable, so clicks start at position 1, which
                // reads friends.get(0).
                startActivity(intent);
        });
        // The session nickname and image are shown until center data arrives.
        nicknameView.setText(SessionState.getInstance().getNickname());
        CommonUtils.loadCircleImage(StudyActivity.this, SessionState.getInstance().getAuthToken(), R.drawable.default_newblogfaceico, photoImage);
    }

    /**
     * Shows which half of the current month is running: days 1 to 15, or day 16 to the month's
     * last day. Calendar.MONTH counts from 0, hence the +1. For month index 1 (shown as 2), day 20
     * and a 28-day month, the text is "2.16-2.28"; day 5 of the same month gives "2.1-2.15". Every
     * valid day falls in one of the two branches, so the zero defaults never reach the text.
     */
    private void showDateRange() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DATE);

        int maxDate = calendar.getActualMaximum(Calendar.DATE);
        int start = 0, end = 0;
        if (day>=1&&day<=15){
            start = 1;
            end = 15;
        }else if (day>=16&&day<=maxDate){
            start = 16;
            end=maxDate;
        }

        timeView.setText(month+"."+start+"-"+month+"."+end);
    }

    
    public void initView(){
                refreshList = (PullToRefreshListView) findViewById(R.id.study_charm_friends_list);
		// Pull-down refresh is off and loading on scroll is on, with a PullRefreshListener bound
		// to this activity as the listener.
		refreshList.setPullRefreshEnabled(false);
		refreshList.setScrollLoadEnabled(true);
		refreshList.setOnRefreshListener(new PullRefreshListener(this));
		listView = refreshList.getRefreshableView();
                // Inflated with no parent; it is attached to the list below through addHeaderView.
                headerView = LayoutInflater.from(StudyActivity.this).inflate(R.layout.study_top_layout, null);
                titleView = (TextView)findViewById(R.id.top_title);
                charmLevelView = (TextView)headerView.findViewById(R.id.item_level);
                skillView = (TextView)headerView.findViewById(R.id.new_like_item_skill);
                // Uses wealthLevel and charmLevel, which onCreate reads from the intent before
                // calling initView. With missing extras, both are 0.
                CommonUtils.setLevelBadge(skillView, 1, wealthLevel);
                CommonUtils.setLevelBadge(charmLevelView, 2, charmLevel);

		backButton = (RelativeLayout)findViewById(R.id.top_back);
    	
    	titleView.setText(getString(R.string.my_study));
    	
    	rightButton = (RelativeLayout)findViewById(R.id.top_right);
    	rightImage = (ImageView)findViewById(R.id.top_right_img);
    	rightImage.setImageDrawable(getResources().getDrawable(R.drawable.study_top_right));
    	rightButton.setVisibility(View.VISIBLE);

        // Added as not selectable, and before initData sets the adapter. This is why friend
        // positions in the list are offset by one.
        listView.addHeaderView(headerView, null, false);
        nicknameView = headerView.findViewById(R.id.study_nickname);
        photoLayout = headerView.findViewById(R.id.study_photo_layout);
        photoImage = headerView.findViewById(R.id.study_photo_img);
        timeView = headerView.findViewById(R.id.study_time);
        energyView = headerView.findViewById(R.id.study_energy);
        energyLevelView = headerView.findViewById(R.id.study_energy_current_level);
        energyLeaveView = headerView.findViewById(R.id.study_energy_leave);
        energyLeaveNumView = headerView.findViewById(R.id.study_energy_leave_num);
        energyProgress = headerView.findViewById(R.id.study_energy_progress);
        // Both bars start empty until center data arrives.
        energyProgress.setProgress(0);

        charmView = headerView.findViewById(R.id.study_charm);
        charmLevelCurrentView = headerView.findViewById(R.id.study_charm_current_level);
        charmLeaveView = headerView.findViewById(R.id.study_charm_leave);
        charmLeaveNumView = headerView.findViewById(R.id.study_charm_leave_num);
        charmProgress = headerView.findViewById(R.id.study_charm_progress);
        charmProgress.setProgress(0);

        ruleButton = headerView.findViewById(R.id.study_detail_rule_btn);

        friendsTipsView = headerView.findViewById(R.id.study_charm_friends_tips);
        friendsTipsLineView = headerView.findViewById(R.id.study_charm_friends_tips_line);
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
        case R.id.top_back:
                   finish();
                break;
        case R.id.top_right:
        // Both buttons open BannerWebViewActivity with the rules URL under the "hall_master_data"
        // extra and a fixed title.
        case R.id.study_detail_rule_btn:
            intent = new Intent(StudyActivity.this, BannerWebViewActivity.class);
            intent.putExtra("hall_master_data",  DomainConfig.buildUrl("/h5/guide/rules"));
            intent.putExtra("title","等级规则");
            startActivity(intent);
            break;

        }
    }
    /**
     * Declared here but read in initView; onCreate assigns them first.
     */
    private int charmLevel, wealthLevel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_study_layout);
        charmLevel = getIntent().getIntExtra("charmLevel", 0);
        wealthLevel = getIntent().getIntExtra("wealthLevel", 0);
                // initView creates the views that initData wires, and both requests are issued
                // only after that.
                initView();
                initData();
                loadFriends();
                loadCenterData();
    }
    
    /**
     * A null argument leaves the header as it is.
     */
    final void showCenterData(StudyCenterResponse.StudyCenterData studyCenterData){
    	if(studyCenterData != null){
            CommonUtils.loadCircleImage(StudyActivity.this, SessionState.getInstance().getAuthToken(), R.drawable.default_newblogfaceico, photoImage);

            showDateRange();

    		// The large level is the higher of this period's and last period's level. For example,
    		// current 3 and last 5 show "Lv.5", while the line below still reports the current 3.
    		int energy = Math.max(studyCenterData.getCurrWealthLevel(), studyCenterData.getLastWealthLevel());
    		energyView.setText("Lv."+energy);

    		int energyLevel = studyCenterData.getCurrWealthLevel();
    		energyLevelView.setText("本期消耗已达Lv."+energyLevel);

    		// Reaching or passing the maximum fills both progress layers to 100 and hides the
    		// remaining amount. Otherwise the next level is current + 1 (level 4 gives "距Lv.5差"),
    		// the needed amount is shown, and the server percent is used as progress with no
    		// secondary fill.
    		if(energyLevel >= studyCenterData.getMaxWealthLevel()){
                    energyLevelView.setText("本期消耗已达Lv."+energyLevel);
                    energyLeaveView.setText("已达最高级");
                    energyLeaveNumView.setVisibility(View.GONE);
                    energyProgress.setProgress(100);
                    energyProgress.setSecondaryProgress(100);
    		}else{
                    energyLeaveView.setText("距Lv."+(energyLevel+1)+"差");
                    energyLeaveNumView.setText(""+studyCenterData.getNextWealthNeedExp());
                    energyLeaveNumView.setVisibility(View.VISIBLE);
                    energyProgress.setProgress(studyCenterData.getWealthPercent());
                    energyProgress.setSecondaryProgress(0);
    		}

    		// Charm follows the same max-of-two-periods rule as energy.
    		int charm = Math.max(studyCenterData.getCurrCharmLevel(), studyCenterData.getLastCharmLevel());
    		charmView.setText("Lv."+charm);

    		// This local hides the field of the same name read from the intent, so the badge set
    		// in initView is not touched here.
    		int charmLevel = studyCenterData.getCurrCharmLevel();
    		charmLevelCurrentView.setText("本期收益已达Lv."+charmLevel);

    		if(charmLevel >= studyCenterData.getMaxCharmLevel()){
                    charmLeaveView.setText("已达最高级");
                    charmLeaveNumView.setVisibility(View.GONE);
                    charmProgress.setProgress(100);
                    charmProgress.setSecondaryProgress(100);
                }else{
                    charmLeaveView.setText("距Lv."+(charmLevel+1)+"差");
                    charmLeaveNumView.setText(""+studyCenterData.getNextCharmNeedExp());
                    charmLeaveNumView.setVisibility(View.VISIBLE);
                    charmProgress.setProgress(studyCenterData.getCharmPercent());
                    charmProgress.setSecondaryProgress(0);
    		}

                // Passes the center data's maximum sweet level to the adapter.
                adapter.setSweetLevelThreshold(studyCenterData.getMaxSweetLevel());

                nicknameView.setText(studyCenterData.getNickname());
                // Only a non-empty appface replaces the avatar loaded at the top of this method.
                if (!TextUtils.isEmpty(studyCenterData.getAppface())) {
                    CommonUtils.loadCircleImage(this, studyCenterData.getAppface(), R.drawable.default_newblogfaceico, photoImage);
                }

    	}
    }
}
