/*
 * Holds four push switches backed by the "file_settings" preferences, plus a row that opens
 * BeginRemindActivity. onCreate runs initViews, then bindListeners, then loadPreferences, which
 * reads the four flags and draws their icons. Each switch tap flips its flag and posts it with a
 * type code from 1 to 4 to the push-setting endpoint. The icon is redrawn at once, without waiting
 * for PnSettingResponseHandler. No preference is written back here.
 */
package com.zenroro.club.sv.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.my.view.MyItemLayout;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

/**
 * 这个类负责所有推送的设置
 */
public class PnSettingsActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private RelativeLayout backView;

    private MyItemLayout blackItem; //预览推送
    private MyItemLayout strangerItem; //陌生人推送
    private MyItemLayout sweetItem; //甜蜜值推送
    private MyItemLayout feeItem;   //费用消息
    private MyItemLayout remindItem; //开播提醒

    /**
     * These flags mirror the switch icons; after loadPreferences, only taps change them.
     */
    boolean previewOn;
    boolean strangerOn;
    boolean sweetOn;
    boolean feeOn;
    SpUtils preferences;

    private void bindListeners() {
        backView.setOnClickListener(this);
        // Type 1 pairs with previewOn and blackItem. Each handler flips, then sends, then redraws,
        // in that order, so the request carries the new value.
        blackItem.setRightImgClick(view -> {
            previewOn = !previewOn;
            setPushSetting(1, previewOn);
            updateItemIcon(blackItem, previewOn);
        });
        strangerItem.setRightImgClick(view -> {
            this.strangerOn = !this.strangerOn;
            setPushSetting(2, strangerOn);
            updateItemIcon(strangerItem, strangerOn);
        });
        sweetItem.setRightImgClick(view -> {
            this.sweetOn = !this.sweetOn;
            setPushSetting(3, sweetOn);
            updateItemIcon(sweetItem, sweetOn);
        });
        feeItem.setRightImgClick(view -> {
            this.feeOn = !this.feeOn;
            setPushSetting(4, feeOn);
            updateItemIcon(feeItem, feeOn);
        });
        // Only the reminder row uses the activity's onClick; the four switches react to their
        // right image, not to the whole row.
        remindItem.setOnClickListener(this);
    }

    /**
     * Every key defaults to false, so a fresh install shows all four switches off.
     */
    void loadPreferences() {
        previewOn = (Boolean) preferences.get("setting_preview", false);
        strangerOn = (Boolean) preferences.get("setting_stranger", false);
        sweetOn = (Boolean) preferences.get("setting_sweet", false);
        feeOn = (Boolean) preferences.get("setting_fee", false);
        updateItemIcon(blackItem, previewOn);
        updateItemIcon(strangerItem, strangerOn);
        updateItemIcon(sweetItem, sweetOn);
        updateItemIcon(feeItem, feeOn);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.top_title);
        backView = (RelativeLayout) findViewById(R.id.top_back);
        titleView.setText("消息通知");

        blackItem = (MyItemLayout) findViewById(R.id.chat_settings_black);
        strangerItem = (MyItemLayout) findViewById(R.id.settings_stranger);
        sweetItem = (MyItemLayout) findViewById(R.id.settings_sweet);
        feeItem = (MyItemLayout) findViewById(R.id.settings_fee);
        remindItem = (MyItemLayout) findViewById(R.id.settings_beginremind);

        // Any score other than exactly 2 picks the first title; only a score of 2 picks the
        // second.
        if (SessionState.getInstance().getScore() != 2)
            strangerItem.setTextTitle("陌生学妹");
        else strangerItem.setTextTitle("陌生学长");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                this.finish();
                break;
            case R.id.settings_beginremind:
                startActivity(new Intent(this, BeginRemindActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pn_settings_layout);
        preferences = SpUtils.getInstance(this, "file_settings");
        this.initViews();
        this.bindListeners();
        this.loadPreferences();
    }

    private void updateItemIcon(MyItemLayout v, boolean on) {
        if (on) {
            v.setRightImg(getResources().getDrawable(R.drawable.on));
        } else {
            v.setRightImg(getResources().getDrawable(R.drawable.off));
        }
    }

    /**
     * Builds the same request as the noble screen: status is "0" when the flag is true and "1"
     * when false. For example, turning fee messages on posts type "4" with status "0".
     */
    public void setPushSetting(final int type, final boolean clickFlag) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("type", type + "");
        if (clickFlag) {
            params.put("status", "0");
        } else {
            params.put("status", "1");
        }

        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/pushsetting/set"), new RequestParams(params), new PnSettingResponseHandler(this, HttpBaseResponse.class, type));
    }
}
