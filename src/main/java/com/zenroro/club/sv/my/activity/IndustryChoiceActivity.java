/*
 * Lets the user pick an industry from a server-supplied list and save it. onCreate reads the
 * current trade id from the intent, copies it into tradeId, then requests the list.
 * IndustryListCallback stores the reply in industries and calls showIndustries, which marks the
 * current item and gives the adapter and item listener the same list. The save button posts
 * tradeId through updateTrade, whose reply goes to TradeNameCallback.
 */
package com.zenroro.club.sv.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.my.IndustryResponse;
import com.zenroro.club.sv.bean.http.my.UpdateNameResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.my.view.IndustryAdapter;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndustryChoiceActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout backView;
    private RelativeLayout saveView;
    private ListView listView;
    private int currentTradeId;
    private int sex;
    IndustryAdapter adapter;
    /**
     * Empty until IndustryListCallback replaces it with the server data.
     */
    List<IndustryResponse.Industry> industries = new ArrayList<>();

    public void loadIndustries() {
        HashMap<String, String> param = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/account/get_all_trade"), new
                RequestParams(param), new IndustryListCallback(this, IndustryResponse.class));
    }

    /**
     * Clears the click flag of each item up to the one whose trade id equals currentTradeId, marks
     * that one and stops, so items after it keep the flag they arrived with; with ids 3, 7, 9 and
     * current 7, item 3 is cleared, 7 is marked and 9 is untouched.
     */
    public void showIndustries(List<IndustryResponse.Industry> list){
        for (int i = 0; i < list.size(); i++) {
            if(currentTradeId == list.get(i).getTrade_id()) {
                list.get(i).setOnClick(true);
                break;
            } else {
                list.get(i).setOnClick(false);
            }
        }
        adapter = new IndustryAdapter(this,list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new IndustryItemClickListener(this,list));
    }

    /**
     * Save sends this field, not a parameter. It starts as the passed current trade id and
     * changes when an industry is clicked.
     */
    int tradeId;
    String tradeName;
    /**
     * Posts the given id as a string (7 becomes "7") together with the login params; the reply is
     * handled by TradeNameCallback.
     */
    public void updateTrade(int tradeId) {
        HashMap<String, String> param = CommonUtils.getLoginParams();
        param.put("trade_id", tradeId + "");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/account/update_trade"), new
                RequestParams(param), new TradeNameCallback(this, UpdateNameResponse.class));
    }

    public void initView() {
        saveView = (RelativeLayout) findViewById(R.id.topchoice_save);
        backView = (RelativeLayout) findViewById(R.id.top_back);
        listView = (ListView) findViewById(R.id.listview_industry);
        backView.setOnClickListener(this);
        saveView.setOnClickListener(this);
    }
    
    /**
     * Back closes without saving, the same as the top back button.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.top_back:
            finish();
            break;
        case R.id.topchoice_save:
            updateTrade(tradeId);
            break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idchoice);
        initView();
        currentTradeId = getIntent().getIntExtra("tradeid", 0);
        tradeId = currentTradeId;
        sex = getIntent().getIntExtra("sex", 0);
        loadIndustries();
    }
}
