/*
 * Lets the user switch the live start reminder on or off, and shows a friend list only while it is
 * on. onCreate reads the saved switch from the file_settings preferences, draws the icon, then
 * posts a request for the push list. The list reply goes to BeginRemindListCallback. Each tap on
 * the switch flips the in-memory flag, sends it to /pushsetting/set as type 6, and redraws at once
 * without waiting for the reply.
 */
package com.zenroro.club.sv.settings.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.PushLiveListResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.my.view.MyItemLayout;
import com.zenroro.club.sv.friends.adapter.BeginRemindAdapter;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 开播提醒
 */
public class BeginRemindActivity extends BaseActivity implements View.OnClickListener{

    private TextView titleView;
    private RelativeLayout backLayout;
    MyItemLayout remindSwitchItem;

    ListView friendList;
    BeginRemindAdapter friendAdapter;

    private List<Friend> friends = new ArrayList<>();
    boolean remindEnabled;

    SpUtils prefs;

	/**
	 * Sends only the login parameters; the list reply is handled by BeginRemindListCallback.
	 */
	public void loadPushList() {
		HashMap<String, String> params = CommonUtils.getLoginParams();
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/pushsetting/livePushList"),
                new RequestParams(params), new BeginRemindListCallback(this,
						PushLiveListResponse.class));
	}
    
    public void initViews(){
        titleView = (TextView) findViewById(R.id.top_title);
        backLayout = (RelativeLayout) findViewById(R.id.top_back);
        titleView.setText(getString(R.string.settings_beginremind));
        backLayout.setOnClickListener(this);
        remindSwitchItem = (MyItemLayout) findViewById(R.id.beginremind_set);
        friendList = (ListView) findViewById(R.id.begin_list);
        // friendList is found on the line above because updateRemindIcon also changes its
        // visibility.
        updateRemindIcon(remindSwitchItem, remindEnabled);
        remindSwitchItem.setRightImgClick(view -> {
            remindEnabled = !remindEnabled;
            setPushStatus(6, remindEnabled);
            if(remindEnabled){
                friendList.setVisibility(View.VISIBLE);
            }else {
                friendList.setVisibility(View.GONE);
            }
            updateRemindIcon(remindSwitchItem, remindEnabled);
        });

    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beginremind_layout);
        prefs = SpUtils.getInstance(this, "file_settings");
        // Defaults to false when nothing was saved, so the reminder starts off with the list
        // hidden. It is read before initViews so the first icon drawn matches it.
        remindEnabled = (boolean) prefs.get("setting_begin", false);
        initViews();
        loadPushList();
    }


    
    /**
     * Keeps the icon and the list in step: true shows the list and the on drawable, false hides
     * the list and shows the off drawable.
     */
    void updateRemindIcon(MyItemLayout view, boolean flag) {
        if (flag) {
            friendList.setVisibility(View.VISIBLE);
            view.setRightImg(getResources().getDrawable(R.drawable.on));
        } else {
            friendList.setVisibility(View.GONE);
            view.setRightImg(getResources().getDrawable(R.drawable.off));
        }
    }
    
    public void setPushStatus(int type, boolean status) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        // type travels as a decimal string, so 6 becomes "6".
        params.put("type", type + "");
        // The sent value is the inverse of the flag: enabled sends status "0" and disabled sends
        // "1".
        if (status) {
            params.put("status", "0");
        } else {
            params.put("status", "1");
        }
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/pushsetting/set"),
                new RequestParams(params), new BeginRemindSaveCallback(this,
						HttpBaseResponse.class));
    }
}
