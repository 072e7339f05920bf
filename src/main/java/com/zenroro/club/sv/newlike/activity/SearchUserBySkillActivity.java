/*
 * Search screen that finds users either by a tapped skill label or by typed text, with paged
 * results. onCreate builds the views and loads the skill labels into a four-column grid. Tapping a
 * label or submitting text calls searchBySkill, whose reply SearchBySkillResponseHandler passes to
 * showResult. skillSearchMode remembers which kind of search ran so SkillLoadMoreListener can
 * repeat it for the next pageNum, and updateResultState switches between the skill grid, the
 * result list and the empty view.
 */
package com.zenroro.club.sv.newlike.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.Skill;
import com.zenroro.club.sv.bean.http.NewLikeResponse;
import com.zenroro.club.sv.bean.http.SkillLabelResponse;
import com.zenroro.club.sv.bean.recyclerview.ListTypeFactory;
import com.zenroro.club.sv.bean.recyclerview.RecyclerViewMainAdapter;
import com.zenroro.club.sv.bean.recyclerview.Visitable;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.zenroro.club.sv.newlike.adapter.SkillAdapter;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchUserBySkillActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {


    private TextView cancelButton;
    EditText searchInput;


    private View skillListLayout;
    SkillAdapter skillAdapter;

    private View resultLayout;
    private TextView resultTips;
    private RecyclerViewMainAdapter resultAdapter;
    LRecyclerView resultListView;

    private View emptyView;

    /**
     * Skill last tapped in the grid, set by SkillSelectHandler. Its sid drives skill searches and
     * its names go into the result tip.
     */
    Skill selectedSkill;
    //true 按选中的技能搜索，false 按输入的文字搜索
    boolean skillSearchMode;
    /**
     * Next page to request. Text submission resets it to 1, SkillLoadMoreListener increments it,
     * and showResult treats 1 as a fresh result set.
     */
    int pageNum=1;
    private LRecyclerViewAdapter wrapperAdapter = null;

    /**
     * Backing list shared with resultAdapter. It is cleared on page 1 and appended to on later
     * pages.
     */
    private List<Visitable> visitables = new ArrayList<>();



    /**
     * Fetches the skill labels; SkillLabelResponseHandler puts them into skillAdapter.
     */
    private void loadSkillConfig() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/u/skill/cfg"), new RequestParams(params), new SkillLabelResponseHandler(SearchUserBySkillActivity.this, SkillLabelResponse.class));
    }


    /**
     * State 0 shows the skill grid, 1 the result list with a tip line, and 2 the empty view. Each
     * state makes exactly one of the three views visible.
     */
    final void updateResultState(int state) {
        if(state==0) {
            skillListLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }else if(state==1) {
            skillListLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // The tip names what was searched: the typed text in text mode, otherwise the selected
            // skill, or a generic line when no skill is selected. A session score of 2 picks the
            // 学长 wording and, for skills, the girl_name field; any other score picks 妹子 and name.
            if(!skillSearchMode) {
                if(SessionState.getInstance().getScore()==2) {
                    resultTips.setText("与\"" + searchInput.getText().toString() + "\"相关的学长");
                }else{
                    resultTips.setText("与\"" + searchInput.getText().toString() + "\"相关的妹子");
                }
            }else{
                if(selectedSkill!=null) {
                    if(SessionState.getInstance().getScore()==2) {
                        resultTips.setText("与\"" + selectedSkill.getGirl_name() + "\"相关的学长");
                    }else {
                        resultTips.setText("与\"" + selectedSkill.getName() + "\"相关的妹子");
                    }
                }else{
                    if(SessionState.getInstance().getScore()==2) {
                        resultTips.setText("搜到这些相关的学长");
                    }else {
                        resultTips.setText("搜到这些相关的妹子");
                    }
                }
            }
        }else if(state==2){
            skillListLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void initView() {

        cancelButton = (TextView) findViewById(R.id.activity_search_cancel);
        cancelButton.setOnClickListener(this);

        searchInput = (EditText) findViewById(R.id.activity_search_input);
        searchInput.setOnClickListener(this);
        // The same score check as in updateResultState picks the hint wording.
        if(SessionState.getInstance().getScore()==2){
            searchInput.setHint("你想遇见什么样的学长？");
        }else {
            searchInput.setHint("你想遇见什么样的学妹？");
        }
        searchInput.setOnEditorActionListener(this);

        //skill
        skillListLayout = findViewById(R.id.activity_search_skill_list_layout);
        RecyclerView skillListView = (RecyclerView)findViewById(R.id.activity_search_skill_list);
        // Skill labels are laid out four per row.
        skillListView.setLayoutManager(new GridLayoutManager(this,4));
        skillListView.setHasFixedSize(true);

        skillAdapter = new SkillAdapter(this,new SkillSelectHandler(this),true);
        skillListView.setAdapter(skillAdapter);

        //result
        resultLayout = findViewById(R.id.activity_search_result_layout);
        resultTips = (TextView) findViewById(R.id.activity_search_result_tips);
        resultListView = (LRecyclerView) findViewById(R.id.activity_search_result_list);

        resultListView.setLayoutManager(new LinearLayoutManager(this));
        resultListView.setHasFixedSize(true);

        resultAdapter = new RecyclerViewMainAdapter(new ListTypeFactory(), visitables);
        wrapperAdapter = new LRecyclerViewAdapter(resultAdapter);
        resultListView.setAdapter(wrapperAdapter);

        resultListView.setOnLoadMoreListener(new SkillLoadMoreListener(this));
        // Results grow only through load-more; pull-to-refresh is turned off.
        resultListView.setPullRefreshEnabled(false);
        resultListView.setLoadMoreEnabled(true);

        emptyView = findViewById(R.id.activity_search_result_empty);
    }

    public void searchBySkill(String skillname) {
        // Hides the keyboard before the network check, so it closes even when no request is sent.
        CommonUtils.toggleKeyboard(false, this, searchInput);
        if (NetworkUtils.getNetworkType(SearchUserBySkillActivity.this) == -1) {
            CommonUtils.showToast(this, "没有网络连接,请检查你的网络环境");
            // Without network no request is sent and the current views stay as they are.
            dismissProgerssDialog();
            return;
        }
        HashMap<String, String> params = CommonUtils.getLoginParams();
        String path;
        // The argument picks the mode. searchBySkill("guitar") posts skillname to /u/skill/search
        // and sets skillSearchMode to false. searchBySkill(null) or "" posts the selected skill's
        // sid to /v1-1/match/skill, or sid "0" when no skill is selected.
        if(!TextUtils.isEmpty(skillname)){
            skillSearchMode = false;
            path = "/u/skill/search";
            params.put("skillname", skillname);
        }else{
            skillSearchMode = true;
            path = "/v1-1/match/skill";
            params.put("sid", selectedSkill!=null?""+selectedSkill.getSid():"0");
        }

        // Both modes send the current pageNum, e.g. page=3 after two load-mores from page 1.
        params.put("page", pageNum + "");

        HttpClientManager.postWithBuvid(DomainConfig.buildUrl(path), new RequestParams(params), new SearchBySkillResponseHandler(SearchUserBySkillActivity.this, NewLikeResponse.class));
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.activity_search_cancel:
                finish();
                break;
            case R.id.activity_search_input:
                CommonUtils.toggleKeyboard(true, this, searchInput);
                AppLogger.getInstance().info("mVisitables.size():"+visitables.size());
                // Tapping the input brings back the skill grid only when there are no results;
                // with results on screen the list stays.
                if(visitables.size()==0){
                    updateResultState(0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user_by_skill_layout);
        initView();
        // Skill labels load once, after initView has created skillAdapter, which the reply handler
        // writes to.
        loadSkillConfig();

    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(v.getText().toString())) {
                // A new text search starts from page 1, so showResult clears the old results.
                pageNum = 1;
                searchBySkill(v.getText().toString());
            }
        }
        return true;
    }


    final void showResult(NewLikeResponse.NewLikeData data){
        if(pageNum==1){
            visitables.clear();
        }

        // When items arrived, the list is shown and they are appended; for example, a page-2 reply
        // of 10 items after 10 on page 1 gives 20.
        if (data != null&&data.getList()!=null&& data.getList().size() > 0) {
            updateResultState(1);
            visitables.addAll(data.getList());
            resultListView.refreshComplete(0);
        }else{
            if(pageNum==1){
                //没有搜索结果。
                updateResultState(2);
                resultListView.refreshComplete(0);
            }else {
                //加载更多的时候无数据。
                resultListView.setNoMore(true);
            }
        }

        // Redraws in every branch, including the empty-result case after a page-1 clear.
        resultAdapter.notifyDataSetChanged();
    }


}
