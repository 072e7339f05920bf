/*
 * Sends an invite registration for a typed phone number. The invite button reads the input field.
 * If the text is non-empty, the number is posted with the login parameters to the invite endpoint,
 * and InvitationFriendsCallback handles the reply. An empty field only shows a toast. The
 * title-bar back button finishes the screen.
 */
package com.zenroro.club.sv.settings.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

public class InvitationFridensAcitivity extends BaseActivity implements View.OnClickListener {
    private View inviteButton;
    private EditText inputView;

    /**
     * Starts from the shared login parameter map and adds the number under "phone". The text is
     * sent exactly as typed, with no trimming or format check here.
     */
    private void sendInviteByPhone(String phonenumber) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("phone", phonenumber);

        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/invite/regByInvitePhone"), new RequestParams(params), new InvitationFriendsCallback(this, HttpBaseResponse.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.incitation_btn:
                String str = inputView.getText().toString();
                // Only an exactly empty string is rejected, so input made only of spaces is still
                // sent.
                if (!"".equals(str)) {
                    sendInviteByPhone(str);
                } else CommonUtils.showToast(this, "输入不能为空");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incitationfridens);
        ((TextView) findViewById(R.id.top_title)).setText("邀请人信息");
        findViewById(R.id.top_back).setOnClickListener(this);
        inputView = (EditText) findViewById(R.id.input);
        inviteButton = findViewById(R.id.incitation_btn);
        inviteButton.setOnClickListener(this);
    }
}
