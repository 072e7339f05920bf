/*
 * Shows account security settings: a phone binding row, a change-password row, and a verify row
 * that appears only when the session score is 1. On creation it wires the clicks and posts a user
 * info request. The reply goes to AccountSafetyCallback. Tapping the binding row while isBound is
 * false starts one-key binding with request code 100, and a successful result reloads the user
 * info. updateBindState redraws the binding row from SessionState, so it must run after initView
 * has found the views.
 */
package com.zenroro.club.sv.settings.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.appinfo.OneKeyBindManager;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.login.activity.SetPasswordActivity;
import com.zenroro.club.sv.my.view.MyItemLayout;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

public class AccountSafetyActivity extends BaseActivity implements View.OnClickListener {

    private MyItemLayout modifyPasswordItem;
    private RelativeLayout bindParentLayout;
    private TextView mobileText;

    private View divider;

    private View divider2;
    private MyItemLayout verifyItem;

    /**
     * Read by the binding row click: while it is false, a tap starts one-key binding. The unbound
     * branch of updateBindState sets it back to false.
     */
    boolean isBound = false;

    /**
     * Posts only the login parameters from CommonUtils to /account/userinfo. The reply is parsed
     * as ToUserRoomInfoResponse and handled by AccountSafetyCallback, not here.
     */
    public void loadUserInfo(){
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/account/userinfo"),
                new RequestParams(params), new AccountSafetyCallback(this,
                        ToUserRoomInfoResponse.class));
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 100 matches the request code passed to startOneKeyBind below. Only a successful bind reloads
		// the account info, so the screen shows the new state.
		if(resultCode == RESULT_OK && requestCode == 100) {

			loadUserInfo();
		}
	}

	/**
	 * 更新的UI展示
	 */
	final void updateBindState() {
		// Status 1 takes the bound branch: the session signature is shown in half-transparent
		// black (#80000000), and the password row and its divider appear. Any other status hides
		// them and shows 未绑定 in the red color resource.
		if(SessionState.getInstance().getStatus() == 1){
			mobileText.setVisibility(View.VISIBLE);
			mobileText.setTextColor(Color.parseColor("#80000000"));
			mobileText.setText(SessionState.getInstance().getSignature());
			modifyPasswordItem.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		} else {
			modifyPasswordItem.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			isBound = false;
			mobileText.setText("未绑定");
			mobileText.setVisibility(View.VISIBLE);
			mobileText.setTextColor(ContextCompat.getColor(AccountSafetyActivity.this, R.color.color_ff464a));
		}
	}

    private void initView(){
        TextView titleView = findViewById(R.id.top_title);
        RelativeLayout backLayout = findViewById(R.id.top_back);
        backLayout.setOnClickListener(this);
        titleView.setText("账号安全");
        modifyPasswordItem = (MyItemLayout) findViewById(R.id.settings_modify_password);
        divider = findViewById(R.id.divider);

        bindParentLayout = (RelativeLayout) findViewById(R.id.bindPrentRl);

        mobileText = (TextView) findViewById(R.id.mobileTv);
        divider2 = findViewById(R.id.divider2);
        verifyItem = findViewById(R.id.verifyLayout);

        modifyPasswordItem.setOnClickListener(this);
        verifyItem.setOnClickListener(this);
		bindParentLayout.setOnClickListener(this);
        // The verify row and its divider are revealed only for score 1. Otherwise they keep the
        // visibility set in the layout.
        if (SessionState.getInstance().getScore() == 1) {

            divider2.setVisibility(View.VISIBLE);
            verifyItem.setVisibility(View.VISIBLE);

        }

        // Runs after every view and listener above is in place, so the reply never finds a view
        // still unset.
        loadUserInfo();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.top_back:
                finish();
                break;
            case R.id.settings_modify_password:
                startActivity(new Intent(AccountSafetyActivity.this, SetPasswordActivity.class));
                break;
			case R.id.bindPrentRl:
                // Once isBound is true, a tap on the binding row does nothing.
                if (!isBound) {
                    // The request code 100 passed here is the one onActivityResult checks.
                    OneKeyBindManager.getInstance().startOneKeyBind(this, 100);
                }

				break;
            case R.id.verifyLayout:
                startActivity(new Intent(AccountSafetyActivity.this, VerifyActivity.class));
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up every view by id.
        setContentView(R.layout.activity_account_safety);
        initView();
    }
}
