/*
 * Shows the real-name and video verification entries and refreshes their status. The status
 * request to /v1-1/user/verify is sent from onResume. It therefore runs on first display and again
 * whenever the user returns, for example from RealnameActivity. A VerifyCallback bound to this
 * activity gets the VerifyResponse, and setVerifyTips marks an item by its type.
 */
package com.zenroro.club.sv.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.VerifyResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.my.activity.RealnameActivity;
import com.zenroro.club.sv.my.view.MyItemLayout;
import com.zenroro.club.sv.rn.HybridRouterModule;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

public class VerifyActivity extends BaseActivity implements View.OnClickListener {
    MyItemLayout realnameItem, videoItem;

    /**
     * A type of 0 sets tips style 2 with the not-verified text. Any other value, such as 1, calls
     * setRightTips with 0 and null.
     */
    final void setVerifyTips(int type, MyItemLayout itemLayout) {
        if (type == 0) {
            itemLayout.setRightTips(2, "未认证");
        } else {
            itemLayout.setRightTips(0, null);
        }
    }

    public void loadVerifyStatus() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/v1-1/user/verify"), new RequestParams(params), new VerifyCallback(this, VerifyResponse.class));
    }

    public void initView() {
        TextView tv_title = (TextView) findViewById(R.id.top_title);
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.top_back);
        rl_back.setOnClickListener(this);
        tv_title.setText("我的认证");

        realnameItem = (MyItemLayout) findViewById(R.id.activity_verify_realname);
        videoItem = (MyItemLayout) findViewById(R.id.activity_verify_video);

        realnameItem.setOnClickListener(this);
        videoItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;

            case R.id.activity_verify_realname:
                Intent intent;
                intent = new Intent(this, RealnameActivity.class);
                startActivity(intent);
                break;

            case R.id.activity_verify_video:
                // The video entry goes through HybridRouterModule with the route name
                // "videoVetify", no extra data and false.
                HybridRouterModule.startActivity(this, "videoVetify", null, false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        // No status request is sent here; onResume, which follows onCreate, sends it.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadVerifyStatus();
    }
}
