package com.zenroro.club.sv.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

/**
 * Message do-not-disturb: the main switch (setting 7) and the filters under it for strangers'
 * messages, by sex (600), verification (603), level (604) and location (608). Each change is sent
 * to /pushsetting/set and stored in file_settings once the server accepts it.
 */
public class PreventActivity extends BaseActivity implements View.OnClickListener {

    SpUtils settings;
    boolean preventEnabled;

    private ImageView preventIcon;
    private View optionsLayout;
    private final int[] filterTypes = {600, 603, 604, 608};
    private final String[] filterKeys = {"setting_imdnd_sex", "setting_imdnd_approve", "setting_imdnd_level", "setting_imdnd_location"};
    private final int[] filterIconIds = {R.id.prevent_sex_iv, R.id.prevent_approve_iv, R.id.prevent_level_iv, R.id.prevent_location_iv};
    private final ImageView[] filterIcons = new ImageView[4];
    private final int[] filterValues = new int[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prevent);
        settings = SpUtils.getInstance(this, "file_settings");
        ((TextView) findViewById(R.id.top_title)).setText("消息防打扰");
        findViewById(R.id.top_back).setOnClickListener(this);
        preventIcon = findViewById(R.id.prevent_switch_iv);
        optionsLayout = findViewById(R.id.prevent_options_layout);
        preventIcon.setOnClickListener(this);

        showSaved(7);
        for (int i = 0; i < filterIcons.length; i++) {
            filterIcons[i] = findViewById(filterIconIds[i]);
            filterIcons[i].setOnClickListener(this);
            showSaved(filterTypes[i]);
        }
    }

    private void setIcon(ImageView icon, boolean on) {
        icon.setImageResource(on ? R.drawable.on : R.drawable.off);
    }

    /** Shows the stored value of the switch or filter of this type: when the screen opens, and again once the server refused a change. */
    void showSaved(int type) {
        if (type == 7) {
            preventEnabled = (boolean) settings.get("setting_prevent", Boolean.FALSE);
            setIcon(preventIcon, preventEnabled);
            optionsLayout.setVisibility(preventEnabled ? View.VISIBLE : View.GONE);
        }
        for (int i = 0; i < filterTypes.length; i++) {
            if (filterTypes[i] == type) {
                filterValues[i] = (int) settings.get(filterKeys[i], 0);
                setIcon(filterIcons[i], filterValues[i] == 1);
            }
        }
    }

    /** The switch and icons change at once; the stored value follows the server's answer, and a refusal shows it again. */
    private void sendSetting(int type, int value) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("type", type + "");
        params.put("status", value + "");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/pushsetting/set"), new RequestParams(params),
                new PreventSettingCallback(this, HttpBaseResponse.class, type, value));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_back) {
            finish();
        } else if (id == R.id.prevent_switch_iv) {
            preventEnabled = !preventEnabled;
            setIcon(preventIcon, preventEnabled);
            optionsLayout.setVisibility(preventEnabled ? View.VISIBLE : View.GONE);
            sendSetting(7, preventEnabled ? 1 : 0);
        } else {
            for (int i = 0; i < filterIcons.length; i++) {
                if (id == filterIconIds[i]) {
                    filterValues[i] = filterValues[i] == 1 ? 0 : 1;
                    setIcon(filterIcons[i], filterValues[i] == 1);
                    sendSetting(filterTypes[i], filterValues[i]);
                }
            }
        }
    }
}
