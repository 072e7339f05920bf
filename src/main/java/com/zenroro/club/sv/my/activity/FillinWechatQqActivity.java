/*
 * Lets the user edit their WeChat and QQ contacts and send them to the server. onCreate prefills
 * both fields from the "wechat" and "qq" extras and raises the soft keyboard. The save button
 * checks that at least one field has text, then posts both values to /account/update_qq, and
 * FillinWechatQqCallback handles the response. The back button finishes the activity.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

public class FillinWechatQqActivity extends BaseActivity implements View.OnClickListener{
    private EditText wechatEditText;
    private EditText qqEditText;
    private String wechatValue;
    private String qqValue;
    private RelativeLayout saveButton;
    private RelativeLayout backButton;
    //切换软键盘
    private void toggleKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }


    /**
     * Fails only when both fields are empty; for example, a filled WeChat field with a blank QQ
     * field passes.
     */
    private boolean isInputValid(){
        if (TextUtils.isEmpty(wechatEditText.getText().toString()) && TextUtils.isEmpty(qqEditText.getText().toString())) {
            CommonUtils.showToast(FillinWechatQqActivity.this, "必须输入一项");
            return false;
        }
        return true;
    }

    /**
     * Both values are always sent, so a cleared field goes to the server as an empty string.
     */
    public void updateWechatQq(String wechat,String qq){
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("qq", qq);
        params.put("wechat",wechat);
        RequestParams requestParams = new RequestParams(params);
        String url = DomainConfig.buildUrl("/account/update_qq");
        HttpClientManager.postWithBuvid(url, requestParams, new FillinWechatQqCallback(FillinWechatQqActivity.this, HttpBaseResponse.class));
    }

    @Override
    public void onClick(View v) {
        // The two handled ids are the back and save layouts registered in onCreate; clicks from
        // any other view are ignored.
        switch (v.getId()) {
            case R.id.topaddchat_back:
                finish();
                break;
            case R.id.topright_btn:
            {
                if (isInputValid()) updateWechatQq(wechatEditText.getText().toString(),qqEditText.getText().toString());
            }
            break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addfiiwechat);

        Intent intent = getIntent();
        // Either extra may be absent; the TextUtils.isEmpty checks below skip prefilling for null
        // or empty values.
        qqValue = intent.getStringExtra("qq");
        wechatValue = intent.getStringExtra("wechat");
        wechatEditText= (EditText)findViewById(R.id.wechatEditText);
        qqEditText = (EditText)findViewById(R.id.qqEditText);
        saveButton = (RelativeLayout)findViewById(R.id.topright_btn);
        backButton = (RelativeLayout)findViewById(R.id.topaddchat_back);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        if (!TextUtils.isEmpty(qqValue)) qqEditText.setText(qqValue);
        if (!TextUtils.isEmpty(wechatValue)) wechatEditText.setText(wechatValue);
        toggleKeyboard();
    }
}
