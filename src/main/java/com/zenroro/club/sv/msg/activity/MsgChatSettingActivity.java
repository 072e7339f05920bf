/*
 * Shows the chat settings screen for one peer, whose uid arrives as the "account" extra. onCreate
 * reads the extras and calls initView to bind views and listeners. It then shows the nickname from
 * the extras and posts two requests: a user-space lookup, whose result bindRoomInfo uses to fill
 * the profile header, and an IM-settings lookup, which first hides the five switch rows. Each
 * switch flips its boolean, posts a request built from the new value, and redraws its image at
 * once without waiting for the server. Other rows open the rules page, the report screen, the
 * clear-record dialog or the remark editor, and the edited remark comes back through
 * onActivityResult.
 */
package com.zenroro.club.sv.msg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.DisturbResponse;
import com.zenroro.club.sv.bean.http.ImSettingsResponse;
import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.dialog2.ClearRecordDialog;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.ReportActivity;
import com.zenroro.club.sv.my.activity.SetRemarkNameActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.my.view.MyItemLayout;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

/**
 * Clicks on the back button, the profile header and the four plain rows all come to the single
 * onClick here. The switch icons get their own lambdas in initView.
 */
public class MsgChatSettingActivity extends BaseActivity implements View.OnClickListener {
    private View backView;
    private TextView titleView;
    private RelativeLayout userInfoLayout;
    private ImageView photoView;
    private TextView nicknameView;
    private TextView ageView;
    private TextView levelView;
    private TextView positionView;
    private TextView timeView;
    private LinearLayout nickname2Layout;
    private TextView nickname2View;
    
    /**
     * These switch rows are package-private, unlike the other rows. loadImSettings hides them
     * until the settings reply arrives.
     */
    MyItemLayout disturbItem;
    MyItemLayout blackDynamicItem;
    MyItemLayout followItem;
    MyItemLayout blackItem;
    private MyItemLayout rechargeRuleItem;
    private MyItemLayout reportItem;
    private MyItemLayout clearRecordItem;
    private MyItemLayout remarkNameItem;
    MyItemLayout upItem;

    /**
     * The peer uid as a string. It is sent under the keys "touid", "tuid" or "follow_uid",
     * depending on the endpoint, and is parsed as an int for the profile screen.
     */
    String account;
    private String nickname;
    /**
     * When non-empty, the remark replaces the nickname as the main header text (see
     * refreshNickname).
     */
    private String remarkName;
    /**
     * The request code 0x64 (100) links startActivityForResult for the remark editor to the check
     * in onActivityResult.
     */
    private int remarkRequestCode = 0x64;

    SpUtils noPushUids;
    /**
     * Each flag mirrors one switch. It is flipped before its toggle method runs, so the request
     * carries the state the user just chose.
     */
    boolean noPush;
    boolean blackDynamic;
    boolean following;
    boolean blocked;
    boolean upEnabled;

    SpUtils upFileCache;

    /**
     * following already holds the new state: true posts to the follow endpoint and false posts to
     * cancel_follow. The reply goes to FollowCallback.
     */
    private void toggleFollow() {
        // 关注/取消关注对方
        String api = following ? "/live/fans/follow" : "/live/fans/cancel_follow";
        String url = DomainConfig.buildUrl(api);
        HashMap<String,String> params = CommonUtils.getLoginParams();
        params.put("follow_uid", account);
        RequestParams requestParams = new RequestParams(params);
        HttpClientManager.postWithBuvid(url,requestParams,new FollowCallback(this, HttpBaseResponse.class));
    }

    /**
     * After the flip, true posts to the black endpoint and false posts to blackrm. The peer is
     * sent as "tuid".
     */
    private void toggleBlackDynamic() {
        String api = blackDynamic ? "/feed/users/black" : "/feed/users/blackrm";
        String url = DomainConfig.buildUrl(api);
        HashMap<String,String> params = CommonUtils.getLoginParams();
        params.put("tuid", account);
        RequestParams requestParams = new RequestParams(params);
        HttpClientManager.postWithBuvid(url,requestParams,new BlackDynamicCallback(this, HttpBaseResponse.class));
    }

    private void loadImSettings() {
        // 未获取到配置，隐藏所有设置项
        disturbItem.setVisibility(View.GONE);
        blackDynamicItem.setVisibility(View.GONE);
        followItem.setVisibility(View.GONE);
        blackItem.setVisibility(View.GONE);
        upItem.setVisibility(View.GONE);

        // The settings are looked up by "tuid". ImSettingsCallback receives the reply parsed as
        // ImSettingsResponse.
        HashMap<String,String> params = CommonUtils.getLoginParams();
        params.put("tuid", account);
        RequestParams requestParams = new RequestParams(params);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/im/setting"), requestParams,new ImSettingsCallback(this, ImSettingsResponse.class));
    }

    /**
     * The profile is looked up by "touid". UserSpaceCallback receives the reply parsed as
     * ToUserRoomInfoResponse.
     */
    private void loadUserSpace() {
        HashMap<String,String> params = CommonUtils.getLoginParams();
        params.put("touid",account);
        RequestParams requestParams = new RequestParams(params);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/v1-1/user/space"), requestParams,new UserSpaceCallback(this, ToUserRoomInfoResponse.class));
    }

    /**
     * A remark takes priority: the main line shows the remark and the second line shows the
     * nickname, for example remark "Bob" and nickname "b123" give "Bob" above "b123". Without a
     * remark, only the nickname shows. If both are empty, the views keep whatever they showed
     * before.
     */
    private void refreshNickname() {
        if (!TextUtils.isEmpty(remarkName)) {
            nicknameView.setText(remarkName);
            nickname2Layout.setVisibility(View.VISIBLE);
            nickname2View.setText(nickname);
        } else if (!TextUtils.isEmpty(nickname)) {
            nickname2Layout.setVisibility(View.GONE);
            nicknameView.setText(nickname);
        }
    }

    /**
     * blocked true posts add_black and false posts remove_black, both keyed by "touid". The reply
     * goes to BlackCallback.
     */
    private void toggleBlack() {
        String url;
        if (blocked) {
            url = DomainConfig.buildUrl("/user/add_black");
        } else {
            url = DomainConfig.buildUrl("/user/remove_black");
        }
        HashMap<String,String> map = CommonUtils.getLoginParams();
        map.put("touid", account);
        RequestParams requestParams = new RequestParams(map);
        HttpClientManager.postWithBuvid(url,requestParams,new BlackCallback(this, HttpBaseResponse.class));
    }

    /**
     * noPush true posts add_nopush and false posts remove_nopush. The reply is parsed as
     * DisturbResponse by NoPushCallback.
     */
    private void toggleNoPush() {
        String url;
        if (noPush) {
            url = DomainConfig.buildUrl("/user/add_nopush");
        } else {
            url = DomainConfig.buildUrl("/user/remove_nopush");
        }
        HashMap<String,String> map = CommonUtils.getLoginParams();
        map.put("touid", account);
        RequestParams requestParams = new RequestParams(map);
        HttpClientManager.postWithBuvid(url,requestParams,new NoPushCallback(this, DisturbResponse.class));
    }

    /**
     * The new state goes in the "type" field: "1" when enabled and "0" when disabled.
     */
    private void toggleFriendUp() {
        HashMap<String,String> map = CommonUtils.getLoginParams();
        map.put("tuid", account);
        map.put("type", upEnabled ? "1" : "0");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/friend/up"), new RequestParams(map), new FriendUpCallback(this, HttpBaseResponse.class));
    }

    /**
     * This method uses findViewById, so it must run after setContentView.
     */
    public void initView(){
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(getResources().getString(R.string.chat_settings));
        backView = findViewById(R.id.top_back);
        backView.setOnClickListener(this);

        // userinfo
        userInfoLayout = (RelativeLayout) findViewById(R.id.chat_settings_userinfo_layout);
        photoView = (ImageView) findViewById(R.id.chat_settings_userinfo_photo);
        nicknameView = (TextView) findViewById(R.id.chat_settings_userinfo_nickname);
        nickname2Layout = (LinearLayout) findViewById(R.id.chat_settings_userinfo_nickname2_layout);
        nickname2View = (TextView) findViewById(R.id.chat_settings_userinfo_nickname2);
        ageView = (TextView) findViewById(R.id.chat_settings_userinfo_age);
        levelView = (TextView) findViewById(R.id.chat_settings_userinfo_level);
        positionView = (TextView) findViewById(R.id.chat_settings_userinfo_position);
        timeView = (TextView) findViewById(R.id.chat_settings_userinfo_time);
        disturbItem = (MyItemLayout) findViewById(R.id.chat_settings_disturb);
        blackDynamicItem = (MyItemLayout) findViewById(R.id.chat_settings_black_dynamic);
        followItem = (MyItemLayout) findViewById(R.id.chat_settings_follow);
        blackItem = (MyItemLayout) findViewById(R.id.chat_settings_black);
        rechargeRuleItem = (MyItemLayout) findViewById(R.id.chat_settings_recharge_rule);
        reportItem = (MyItemLayout) findViewById(R.id.chat_settings_report);
        clearRecordItem = (MyItemLayout) findViewById(R.id.chat_settings_clear_record);
        remarkNameItem = (MyItemLayout) findViewById(R.id.chat_settings_remarkname);
        upItem = (MyItemLayout) findViewById(R.id.chat_settings_up);
        // A score of 2 picks the title "收益规则" and any other score picks "收费规则". onClick applies
        // the same rule to the page title.
        if (SessionState.getInstance().getScore() == 2){
            rechargeRuleItem.setTextTitle("收益规则");
        }else {
            rechargeRuleItem.setTextTitle("收费规则");
        }
        // The order matters: flip the flag, send the request that reads it, then draw the matching
        // icon. The icon changes even if the request later fails.
        disturbItem.setRightImgClick(view -> {
            noPush = !noPush;
            toggleNoPush();
            setSwitchImage(disturbItem, noPush);
        });
        blackDynamicItem.setRightImgClick(view -> {
            blackDynamic = !blackDynamic;
            toggleBlackDynamic();
            setSwitchImage(blackDynamicItem, blackDynamic);
        });
        followItem.setRightImgClick(view -> {
            following = !following;
            toggleFollow();
            setSwitchImage(followItem, following);
        });
        blackItem.setRightImgClick(view -> {
            blocked = !blocked;
            toggleBlack();
            setSwitchImage(blackItem, blocked);
        });
        upItem.setRightImgClick(view -> {
            upEnabled = !upEnabled;
            toggleFriendUp();
            setSwitchImage(upItem, upEnabled);
        });

        // These rows are handled by the shared onClick switch.
        userInfoLayout.setOnClickListener(this);

        rechargeRuleItem.setOnClickListener(this);
        reportItem.setOnClickListener(this);
        clearRecordItem.setOnClickListener(this);
        remarkNameItem.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The remark is replaced only when the editor returns RESULT_OK with data, so a cancelled
        // edit keeps the old remark. A null "remarkname" extra makes refreshNickname fall back to
        // the nickname.
        if (requestCode == remarkRequestCode) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    remarkName = data.getStringExtra("remarkname");
                    refreshNickname();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The branches dispatch on the clicked view's id. The branches that navigate build an
        // Intent and start it.
        Intent intent = null;
        switch (view.getId()){
            case R.id.top_back:
                finish();
                break;
            case R.id.chat_settings_userinfo_layout:
            {
                // The group app variant opens FashionUserInfoActivity, and all other variants open
                // UserInfoActivity.
                if (LoginManager.getInstance().isGroupAppVariant()) {
                    intent = new Intent(this, FashionUserInfoActivity.class);
                } else {
                    intent = new Intent(this, UserInfoActivity.class);
                }
                // uid stays 0 when account is empty. It is passed as an int extra, while the
                // report screen gets the raw string.
                int uid = 0;
                if (!TextUtils.isEmpty(account)) {
                    uid = Integer.valueOf(account);
                }
                intent.putExtra("touid", uid);
                AnalyticsTracker.getInstance().trackMainPage("msg", "p2p_setting", String.valueOf(uid));
                startActivity(intent);
            }
            break;
            //收费规则
            case R.id.chat_settings_recharge_rule:
                intent = new Intent(this,BannerWebViewActivity.class);
                // This builds the charge-rule web page URL and chooses the page title with the
                // same score rule as initView.
                intent.putExtra("hall_master_data", DomainConfig.buildUrl("/h5/guide/charge_rule") + "?uid=" + SessionState.getInstance().getSex());
                if (SessionState.getInstance().getScore() == 2){
                    intent.putExtra("title", "收益规则");
                }else {
                    intent.putExtra("title", "收费规则");
                }
                startActivity(intent);
                break;
            //举报
            case R.id.chat_settings_report:
                intent = new Intent(this, ReportActivity.class);
                intent.putExtra("touid", account);
                intent.putExtra("reportType", ReportActivity.ReportType.USERINFORMATION);
                startActivity(intent);
                break;
            //清空
            case R.id.chat_settings_clear_record:
                // The dialog receives the peer account so it can clear that conversation.
                new ClearRecordDialog(this,account).show();
                break;
            //备注
            case R.id.chat_settings_remarkname:
                intent = new Intent(MsgChatSettingActivity.this, SetRemarkNameActivity.class);
                intent.putExtra("uid", account);
                intent.putExtra("nickname", nickname);
                intent.putExtra("remarkname", remarkName);
                // This must be launched for a result with remarkRequestCode, or onActivityResult
                // would ignore the returned remark.
                startActivityForResult(intent, remarkRequestCode);
                break;
            default:
                break;
        }
    }
    /**
     * The order is required: the layout before initView, the extras before refreshNickname, and
     * initView before loadImSettings, which hides views that initView binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_chatsetting);
        upFileCache = SpUtils.getInstance(this, "up_file");
        account = getIntent().getStringExtra("account");
        nickname = getIntent().getStringExtra("nickname");
        remarkName = getIntent().getStringExtra("remarkname");
        noPushUids = SpUtils.getInstance(this, "no_push_uids");
        initView();
        refreshNickname();
        loadUserSpace();
        loadImSettings();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the on drawable for true and the off drawable for false.
     */
    final void setSwitchImage(MyItemLayout itemLayout, boolean value) {
        if (value) {
            itemLayout.setRightImg(getResources().getDrawable(R.drawable.on));
        } else {
            itemLayout.setRightImg(getResources().getDrawable(R.drawable.off));
        }
    }

    /**
     * The server's original name and remark overwrite the values from the intent extras before the
     * header is refreshed.
     */
    public void bindRoomInfo(final ToUserRoomInfoResponse.ToUserRoom room) {
        String faceURL = room.getAppface();
        CommonUtils.loadCircleImage(getApplicationContext(), faceURL, R.drawable.default_newblogfaceico, photoView);
        nickname = room.getOriginal_name();
        remarkName = room.getRemark_name();
        refreshNickname();
        CommonUtils.setSexBadge(ageView,room.getSex(),room.getAge());
        CommonUtils.setBadge(levelView, room.getSex(), room.getWealthLevel(), room.getCharmLevel());
        positionView.setText(room.getLocation());
        // invisible 0 shows the activity time. Any other value shows "未知状态" in red.
        if (room.getInvisible() == 0) {
            String time = CommonUtils.formatActiveTime(room.getBeforeSecond());
            // Strings of 5 or more characters lose their last two characters and are shown in
            // grey, so a 6-character string shows its first 4. Shorter strings show "在线" in green.
            if (time.length() >= 5) {
                timeView.setText(time.substring(0, time.length()-2));
                timeView.setTextColor(getResources().getColor(R.color.gray_99));
            } else {
                timeView.setTextColor(getResources().getColor(R.color.color_04da64));
                timeView.setText("在线");
            }
        } else {
            timeView.setTextColor(getResources().getColor(R.color.red));
            timeView.setText("未知状态");
        }
    }
}
