/*
 * Lets the user toggle two switches, each loaded from the "file_settings" preferences and sent to
 * the push-setting endpoint on tap. onCreate reads both flags before initView, so the icons start
 * in the stored state. A tap flips the in-memory flag and posts it with its type code, 15 or 16.
 * The reply goes to NobleSettingResponseHandler together with that type. onClick itself does not
 * redraw the icon.
 */
package com.zenroro.club.sv.settings.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

public class NobleSettingActivity extends BaseActivity implements View.OnClickListener {
    ImageView invisibleView;
    ImageView steriousView;
    boolean invisibleOn;
    boolean steriousOn;
    SpUtils preferences;
    CustomAlertDialog settingItem;

    public void initView() {
        ((TextView) findViewById(R.id.top_title)).setText("贵族设置");
        findViewById(R.id.top_back).setOnClickListener(this);
        invisibleView = (ImageView) findViewById(R.id.setting_Invisible);
        steriousView = (ImageView) findViewById(R.id.setting_sterious);
        invisibleView.setOnClickListener(this);
        steriousView.setOnClickListener(this);
        // Needs invisibleOn and steriousOn already loaded, which onCreate does before calling
        // initView.
        updateIcon(invisibleView, invisibleOn);
        updateIcon(steriousView, steriousOn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.setting_Invisible:
                // The flag flips before the request is sent, and no preference is written here.
                invisibleOn = !invisibleOn;
                setPushSetting(15, invisibleOn);
                break;
            case R.id.setting_sterious:
                steriousOn = !steriousOn;
                setPushSetting(16, steriousOn);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noble);
        preferences = SpUtils.getInstance(this, "file_settings");
        // Missing keys default to false, so both switches start off on first use.
        invisibleOn = (Boolean) preferences.get("showInvisible_Flag", false);
        steriousOn = (Boolean) preferences.get("showSterious_Flag", false);
        initView();
    }

    void updateIcon(ImageView v, boolean on) {
        if (on) {
            v.setImageDrawable(getResources().getDrawable(R.drawable.on));
        } else {
            v.setImageDrawable(getResources().getDrawable(R.drawable.off));
        }
    }

    /**
     * The status is the inverse of the flag: true sends "0" and false sends "1". The type is sent
     * as a decimal string, so 15 becomes "15".
     */
    public void setPushSetting(final int type, final boolean clickFlag) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("type", type + "");
        if (clickFlag) {
            params.put("status", "0");
        } else {
            params.put("status", "1");
        }

        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/pushsetting/set"), new RequestParams(params), new NobleSettingResponseHandler(this, HttpBaseResponse.class, type));
    }
}
