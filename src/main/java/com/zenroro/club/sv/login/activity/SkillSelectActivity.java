/*
 * Lets the user pick labels from a grid and sends the choice to the server. The grid is filled
 * from the skill config request through SkillLabelCallback, with ids from the sids extra
 * preselected. Submitting joins the adapter's selected ids with commas and posts them, and
 * SkillSubmitCallback handles the response. The edit extra picks the layout: edit mode shows the
 * title bar with a save action and hides the bottom button, while the other mode shows the button
 * and a lowered heading, and backing out of that mode ends the whole app.
 */
package com.zenroro.club.sv.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.ActivityTracker;
import com.zenroro.club.sv.bindphone.SkillAdapter;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.GridSpacingDecoration;
import com.zenroro.club.sv.bean.http.SkillLabelResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SkillSelectActivity extends BaseActivity {

	SkillAdapter skillAdapter;

	/**
	 * Taken from the edit intent extra, default false, and read again by onBackPressed.
	 */
	boolean isEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_skill_select_layout);

		isEdit = getIntent().getBooleanExtra("edit",false);

		List<String> sids = getIntent().getStringArrayListExtra("sids");

		TextView titleTextView = (TextView) findViewById(R.id.top_title);

		TextView skillTitleTextView = (TextView) findViewById(R.id.activity_skill_select_title);

        // A score of 2 picks the first pair of texts and any other value picks the second; the
        // group variant then overrides only the top title.
        if(SessionState.getInstance().getScore() == 2){
            titleTextView.setText("我的特点");
            skillTitleTextView.setText("你是个什么样的妹子?");
        }
        else{
            titleTextView.setText("喜欢的学妹");
            skillTitleTextView.setText("你想遇上什么样的妹子?");
        }
        if(LoginManager.getInstance().isGroupAppVariant()){
            titleTextView.setText("特点");
        }

		RecyclerView gv = (RecyclerView)findViewById(R.id.activity_skill_select_list);
		// Three columns for the group variant, four otherwise.
		gv.setLayoutManager(LoginManager.getInstance().isGroupAppVariant() ? new GridLayoutManager(this, 3) : new GridLayoutManager(this, 4));
        gv.setHasFixedSize(true);
        skillAdapter = new SkillAdapter(this);
		// A null or empty sids list leaves the adapter's default selection unchanged.
		if(sids != null && sids.size() > 0)skillAdapter.setSelectedSkillIds(sids);
		gv.setAdapter(skillAdapter);
		gv.addItemDecoration(new GridSpacingDecoration(4, 0, 17, 9));

		View ok = findViewById(R.id.activity_skill_select_ok);
		ok.setOnClickListener(v -> submitSkills());

		View title = findViewById(R.id.activity_skill_title);
		if(isEdit){
			title.setVisibility(View.VISIBLE);
			ok.setVisibility(View.GONE);
			findViewById(R.id.top_back).setOnClickListener(new SkillSelectBackListener(this));
			TextView saveView = (TextView) findViewById(R.id.top_right_text);
			saveView.setText("保存");
			saveView.setOnClickListener(new SkillSelectConfirmListener(this));
		}else{
			title.setVisibility(View.GONE);
			// The cast requires the heading's parent to be a LinearLayout. The top margin becomes
			// 123 dp converted to pixels for this screen.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) skillTitleTextView.getLayoutParams();
			lp.setMargins(lp.leftMargin,AutoSizeUtils.dp2px(this,123),lp.rightMargin,lp.bottomMargin);
			skillTitleTextView.setLayoutParams(lp);
			ok.setVisibility(View.VISIBLE);
		}
		loadSkillConfig();
	}

	private void loadSkillConfig(){
		HashMap<String, String> params = CommonUtils.getLoginParams();
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/u/skill/cfg"), new RequestParams(params),
				new SkillLabelCallback(this, SkillLabelResponse.class));
	}

	final void submitSkills(){
		HashMap<String, String> params = CommonUtils.getLoginParams();
		StringBuilder s = new StringBuilder();
		List<String> sids = skillAdapter.getSelectedSkillIds();
		// Joins the ids with commas and no trailing comma: [3, 7, 12] gives 3,7,12, a single id
		// gives just that id, and no selection sends an empty string.
		for(int i=0;i<sids.size();i++){
			if(i < sids.size() - 1){
				s.append(sids.get(i));
				s.append(",");
			}else{
				s.append(sids.get(i));
			}
		}
		params.put("skills",s.toString());
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/u/skill/set"), new RequestParams(params),
				new SkillSubmitCallback(this, HttpBaseResponse.class));
	}

	@Override
	public void onBackPressed() {
		// In non-edit mode, after the base back handling, every tracked activity is finished and
		// the process is killed, so backing out of this step leaves the app entirely.
		super.onBackPressed();
		if(!isEdit){
			ActivityTracker.finishAll();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		finish();
	}
}
