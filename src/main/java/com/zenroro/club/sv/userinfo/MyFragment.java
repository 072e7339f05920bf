package com.zenroro.club.sv.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commonLib.glide.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.base.ui.view.LazyFragment;
import com.zenroro.club.sv.bean.HonorRoom;
import com.zenroro.club.sv.bean.MyAds;
import com.zenroro.club.sv.bean.http.MyCashResponse;
import com.zenroro.club.sv.bean.http.SweetCircleLoveMsgResponse;
import com.zenroro.club.sv.bean.http.TaskGetAllResponse;
import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.appinfo.SessionManager;
import com.zenroro.club.sv.msg.activity.FollowAndFansListActivity;
import com.zenroro.club.sv.my.activity.EditUserAlbumActivity;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.LiveManageActivity;
import com.zenroro.club.sv.my.activity.MyWalletActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.my.view.MyAdLayout;
import com.zenroro.club.sv.my.view.MyItemLayout;
import com.zenroro.club.sv.rn.HybridRouterModule;
import com.zenroro.club.sv.settings.activity.NewUserGuideActivity;
import com.zenroro.club.sv.settings.activity.SettingsActivity;
import com.zenroro.club.sv.settings.activity.VerifyActivity;
import com.zenroro.club.sv.sweetcircle.activity.SweetCircleListActivity;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * "My" tab: a profile header plus a boy or girl menu, chosen once from the session score when the
 * view is created. Data loads on first show through onLazyLoad.
 */
public class MyFragment extends LazyFragment implements View.OnClickListener {

    /**
     * Weak so late callbacks do not keep the activity alive; get() returns null once it has been
     * collected.
     */
    WeakReference<Activity> activityRef;

    /**
     * Set in onDestroy and checked by showUserRoom before it touches any view.
     */
    private boolean destroyed = false;

    private View topLayout;
    private View editView;
    private ImageView photoView;
    private TextView nicknameView;
    private TextView sexView;
    private TextView levelView;
    private ImageView authView;
    private LinearLayout honorLayout;
    private TextView friendText, followText, fansText;
    private LinearLayout friendMenu, followMenu, fansMenu;


    private View boyParentView;
    private LinearLayout boyWalletParent;
    private TextView boyWalletEnergy;
    private TextView boyWalletScore;
    private TextView boyWalletBean;
    private MyItemLayout boyTaskItem;
    private MyAdLayout boyAdLayout;
    private MyItemLayout boyInvitationItem;
    private MyItemLayout boyNobleItem;
    private MyItemLayout boyVerifyItem;
    private MyItemLayout boyStudyItem;
    private MyItemLayout boyGuideItem;
    private MyItemLayout boySettingsItem;


    private View girlParentView;
    private LinearLayout girlIncomeParent;
    private TextView girlIncomeToday1, girlIncomeToday2;
    private TextView girlIncomeYesterday1, girlIncomeYesterday2;
    private TextView girlIncomeMonth1, girlIncomeMonth2;
    private MyAdLayout girlAdLayout;
    private MyItemLayout girlChatPriceItem;
    private MyItemLayout girlInvitationItem;
    private MyItemLayout girlWalletItem;
    private MyItemLayout girlHelloItem;
    private MyItemLayout girlLiveManageItem;
    private MyItemLayout girlVerifyItem;
    private MyItemLayout girlStudyItem;
    private MyItemLayout girlNobleItem;
    private MyItemLayout girlGuideItem;
    private MyItemLayout girlSettingsItem;

    /*配置通用数据*/
    private String appface;
    /**
     * Last isVerfy value from user info, 0 until the first reply; passed to the wallet screen as
     * isVerify.
     */
    private int verifyState;

    private View topHeaderLine;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.main_title_bg)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /*情书列表*/
    private ViewGroup sweetCircleLayout;
    private ImageView sweetCircleAppface;
    private View sweetCirclePoint;
    private TextView sweetCircleNum;

    final void loadLoveMessages() {
        // While the avatar badge is on screen no new request is sent; opening the list clears the
        // badge, after which the next call fetches again. The null check covers calls made before
        // the views are bound.
        if (sweetCircleAppface != null && sweetCircleAppface.getVisibility() == View.VISIBLE) {
            return;
        }
        HashMap<String, String> params = CommonUtils.getLoginParams();
        RequestParams requestParams = new RequestParams(params);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/feed/users/message"), requestParams, new LoveMsgCallback(this, SweetCircleLoveMsgResponse.class));
    }

    private void loadMyCash() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        RequestParams requestParams = new RequestParams(params);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/user/mycash"), requestParams, new MyCashCallback(this, MyCashResponse.class));
    }

    private void loadTaskLight() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        RequestParams requestParams = new RequestParams(params);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/task/light_v2"), requestParams, new TaskListCallback(this, TaskGetAllResponse.class));
    }

    /**
     * Shows the avatar URL already held in the session before any network reply, so the header is
     * not blank while user info loads; an empty value leaves the view untouched.
     */
    private void loadAppface() {
        /*需要现实本地的，更新的时候立马按展示*/
        String oldAppface = SessionState.getInstance().getAuthToken();
        if (!TextUtils.isEmpty(oldAppface)) {
            CommonUtils.loadCircleImage(activityRef.get(), oldAppface, R.drawable.default_newblogfaceico, photoView);
        }
    }


    private void initViews(View mView) {

        // Set before anything else; every loader and click handler resolves the activity through
        // this reference.
        activityRef = new WeakReference<Activity>(getActivity());

        /*点击进入相册编辑页面*/
        editView = mView.findViewById(R.id.my_edit);
        editView.setOnClickListener(v->{
            startActivity(new Intent(activityRef.get(), EditUserAlbumActivity.class));
        });

        /*顶部用户信息*/
        topLayout = mView.findViewById(R.id.my_top_layout);
        topLayout.setOnClickListener(this);
        photoView = (ImageView) mView.findViewById(R.id.my_photo);
        photoView.setOnClickListener(this);
        nicknameView = (TextView) mView.findViewById(R.id.my_nickname);
        nicknameView.setOnClickListener(this);
        sexView = (TextView) mView.findViewById(R.id.my_sex);
        levelView = (TextView) mView.findViewById(R.id.my_level);
        authView = (ImageView) mView.findViewById(R.id.my_auth);
        // -1 means no user info has arrived yet; the auth click shows a failure toast until
        // showUserRoom replaces it with the server's verify value. The tag is read back as an
        // Integer, so it must always be set with an int.
        authView.setTag(-1);
        authView.setOnClickListener(this);

        /*头衔*/
        honorLayout = (LinearLayout) mView.findViewById(R.id.my_honor);

        /*关注粉丝*/
        friendText = (TextView) mView.findViewById(R.id.my_friend_text);
        followText = (TextView) mView.findViewById(R.id.my_follow_text);
        fansText = (TextView) mView.findViewById(R.id.my_fans_text);
        friendMenu = (LinearLayout) mView.findViewById(R.id.my_friend_menu);
        followMenu = (LinearLayout) mView.findViewById(R.id.my_follow_menu);
        fansMenu = (LinearLayout) mView.findViewById(R.id.my_fans_menu);
        friendMenu.setOnClickListener(this);
        followMenu.setOnClickListener(this);
        fansMenu.setOnClickListener(this);

        /*头部分割线*/
        topHeaderLine = mView.findViewById(R.id.my_top_header_line);
        // The divider under the header only shows outside the main app.
        if (!LoginManager.getInstance().isMainApp()) {
            topHeaderLine.setVisibility(View.VISIBLE);
        } else {
            topHeaderLine.setVisibility(View.GONE);
        }



        /*-----------------------------------------------------通用页面完成--------------------------------------------------------*/

        /*根据不同的用户属性，处理后面的数据和UI*/
        boyParentView = mView.findViewById(R.id.my_boy_parent);
        girlParentView = mView.findViewById(R.id.my_girl_parent);
        // Only the branch chosen here gets its views bound; the other gender's fields stay null
        // for the fragment's life. Score 1 takes the boy layout and any other value takes the girl
        // layout, so later code must test the same score, or a non-null view, before touching
        // either set.
        if (SessionState.getInstance().getScore() == 1) {
            /*男性*/
            boyParentView.setVisibility(View.VISIBLE);
            girlParentView.setVisibility(View.GONE);
            /*初始化男性视图和功能*/
            boyWalletParent = (LinearLayout) mView.findViewById(R.id.my_item_boy_wallet_parent);
            boyWalletParent.setOnClickListener(this);
            boyWalletEnergy = (TextView) mView.findViewById(R.id.my_item_boy_wallet_energy);
            boyWalletScore = (TextView) mView.findViewById(R.id.my_item_boy_wallet_score);
            boyWalletBean = (TextView) mView.findViewById(R.id.my_item_boy_wallet_bean);
            boyTaskItem = (MyItemLayout) mView.findViewById(R.id.my_item_boy_task);
            boyAdLayout = (MyAdLayout) mView.findViewById(R.id.my_item_boy_ad);
            boyInvitationItem = (MyItemLayout) mView.findViewById(R.id.my_item_boy_invitation);
            boyNobleItem = (MyItemLayout) mView.findViewById(R.id.my_item_boy_noble);
            boyVerifyItem = (MyItemLayout) mView.findViewById(R.id.my_item_boy_verify);
            boyStudyItem = (MyItemLayout) mView.findViewById(R.id.my_item_boy_study);
            boyGuideItem = (MyItemLayout) mView.findViewById(R.id.my_item_boy_guide);
            boySettingsItem = (MyItemLayout) mView.findViewById(R.id.my_item_boy_settings);

            boyTaskItem.setOnClickListener(this);
            boyInvitationItem.setOnClickListener(this);
            boyNobleItem.setOnClickListener(this);
            boyVerifyItem.setOnClickListener(this);
            boyStudyItem.setOnClickListener(this);
            boyGuideItem.setOnClickListener(this);
            boySettingsItem.setOnClickListener(this);

            sweetCircleLayout = (ViewGroup) mView.findViewById(R.id.my_item_boy_sweet_circle);
            sweetCircleLayout.setOnClickListener(this);
            sweetCircleAppface = (ImageView) mView.findViewById(R.id.my_item_boy_sweet_circle_appface);
            sweetCircleNum = (TextView) mView.findViewById(R.id.my_item_boy_sweet_circle_num);
            sweetCirclePoint = mView.findViewById(R.id.my_item_boy_sweet_circle_point);
        } else {
            /*女性*/
            boyParentView.setVisibility(View.GONE);
            girlParentView.setVisibility(View.VISIBLE);
            /*初始化女性视图*/
            girlIncomeParent = (LinearLayout) mView.findViewById(R.id.my_item_girl_income_parent);
            girlIncomeParent.setOnClickListener(this);
            girlIncomeToday1 = (TextView) mView.findViewById(R.id.my_item_girl_income_today1);
            girlIncomeToday2 = (TextView) mView.findViewById(R.id.my_item_girl_income_today2);
            girlIncomeYesterday1 = (TextView) mView.findViewById(R.id.my_item_girl_income_yesterday1);
            girlIncomeYesterday2 = (TextView) mView.findViewById(R.id.my_item_girl_income_yesterday2);
            girlIncomeMonth1 = (TextView) mView.findViewById(R.id.my_item_girl_income_month1);
            girlIncomeMonth2 = (TextView) mView.findViewById(R.id.my_item_girl_income_month2);
            girlAdLayout = (MyAdLayout) mView.findViewById(R.id.my_item_girl_ad);
            girlChatPriceItem = (MyItemLayout) mView.findViewById(R.id.my_item_girl_chat_price);
            girlInvitationItem = (MyItemLayout) mView.findViewById(R.id.my_item_girl_invitation);
            girlWalletItem = (MyItemLayout) mView.findViewById(R.id.my_item_girl_wallet);
            girlHelloItem = (MyItemLayout) mView.findViewById(R.id.my_item_girl_hello);
            girlLiveManageItem = (MyItemLayout) mView.findViewById(R.id.my_item_girl_live_manage);
            girlVerifyItem = (MyItemLayout) mView.findViewById(R.id.my_item_girl_verify);
            girlStudyItem = (MyItemLayout) mView.findViewById(R.id.my_item_girl_study);
            girlNobleItem = (MyItemLayout) mView.findViewById(R.id.my_item_girl_noble);
            girlGuideItem = (MyItemLayout) mView.findViewById(R.id.my_item_girl_guide);
            girlSettingsItem = (MyItemLayout) mView.findViewById(R.id.my_item_girl_settings);

            girlChatPriceItem.setOnClickListener(this);
            girlInvitationItem.setOnClickListener(this);
            girlWalletItem.setOnClickListener(this);
            girlHelloItem.setOnClickListener(this);
            girlLiveManageItem.setOnClickListener(this);
            girlVerifyItem.setOnClickListener(this);
            girlStudyItem.setOnClickListener(this);
            girlNobleItem.setOnClickListener(this);
            girlGuideItem.setOnClickListener(this);
            girlSettingsItem.setOnClickListener(this);

            sweetCircleLayout = (ViewGroup) mView.findViewById(R.id.my_item_girl_sweet_circle);
            sweetCircleLayout.setOnClickListener(this);
            sweetCircleAppface = (ImageView) mView.findViewById(R.id.my_item_girl_sweet_circle_appface);
            sweetCircleNum = (TextView) mView.findViewById(R.id.my_item_girl_sweet_circle_num);
            sweetCirclePoint = mView.findViewById(R.id.my_item_girl_sweet_circle_point);
        }
    }

    public void loadUnreadCount() {
        AppLogger.getInstance().log("getLoveUnReadNum");
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RecentContactCallback(this));
    }


    /*请求用户信息的接口*/
    public void loadUserInfo() {
        /*女性加载一次自己的收益数据*/
        if (SessionState.getInstance().getScore() == 2) {
            loadMyCash();
        }
        HashMap<String, String> params = CommonUtils.getLoginParams();
        RequestParams requestParams = new RequestParams(params);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/account/userinfo"), requestParams, new UserRoomInfoCallback(this, ToUserRoomInfoResponse.class));
    }

    /**
     * Each of these replies updates only its own part of the page.
     */
    public void refreshData() {
        loadUserInfo();
        loadTaskLight();
        loadUnreadCount();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_nickname:
            case R.id.my_top_layout:
            case R.id.my_photo: {
                // 编辑
                Intent intent;
                // The group app variant opens a different profile editor; both receive the same
                // extras.
                if (LoginManager.getInstance().isGroupAppVariant()) {
                    intent = new Intent(activityRef.get(), FashionUserInfoActivity.class);
                } else {
                    intent = new Intent(activityRef.get(), UserInfoActivity.class);
                }
                intent.putExtra("touid", SessionState.getInstance().getSex());
                intent.putExtra("appface", this.appface);
                startActivity(intent);
            }
            break;
            case R.id.my_auth: {
                // 认证
                if ((Integer) authView.getTag() == -1) {
                    CommonUtils.showToast(activityRef.get(), "信息请求失败");
                } else {
                    HybridRouterModule.startActivity(activityRef.get(), "videoVetify", null, false);
                }

            }
            break;
            case R.id.my_friend_menu: {
                // 朋友
                Intent intent = new Intent(getActivity(), FollowAndFansListActivity.class);
                // The list shown is picked by this string: "1" here, "2" for follow and "3" for
                // fans.
                intent.putExtra("fans", "1");
                startActivity(intent);
            }
            break;
            case R.id.my_follow_menu: {
                // 关注
                Intent intent = new Intent(getActivity(), FollowAndFansListActivity.class);
                intent.putExtra("fans", "2");
                startActivity(intent);
            }
            break;
            case R.id.my_fans_menu: {
                // 粉丝
                Intent intent = new Intent(getActivity(), FollowAndFansListActivity.class);
                intent.putExtra("fans", "3");
                startActivity(intent);
                break;
            }
            case R.id.my_item_boy_wallet_parent:
            case R.id.my_item_girl_wallet: {
                // 钱包
                Intent intent = new Intent(activityRef.get(), MyWalletActivity.class);
                // For girl accounts boyWalletEnergy and boyWalletBean are never bound; the broad
                // catch turns that, as well as empty or non-numeric text, into 0.
                try {
                    intent.putExtra("coin", Integer.valueOf(boyWalletEnergy.getText().toString()));
                } catch (Exception e) {
                    intent.putExtra("coin", 0);
                }
                try {
                    intent.putExtra("love", Integer.valueOf(boyWalletBean.getText().toString()));
                } catch (Exception e) {
                    intent.putExtra("love", 0);
                }
                intent.putExtra("isVerify", verifyState);
                startActivity(intent);
            }
            break;
            case R.id.my_item_girl_income_parent: {
                // 收益说明
                Intent intent = new Intent(getActivity(), BannerWebViewActivity.class);
                // A URL stored under make_url wins; the built-in /event/make page is only the
                // fallback.
                String incomeExsplain = (String) SpUtils.getInstance(activityRef.get(), "file_settings").get("make_url", "");
                if (!TextUtils.isEmpty(incomeExsplain)) {
                    intent.putExtra("hall_master_data", incomeExsplain);
                } else {
                    intent.putExtra("hall_master_data", DomainConfig.buildUrl("/event/make"));
                }
                intent.putExtra("title", getString(R.string.my_income));
                startActivity(intent);
                break;
            }
            case R.id.my_item_boy_task: {
                // 赚能量
                String energyUrl = (String) SpUtils.getInstance(activityRef.get(), "file_settings").get("boy_make_url", "");
                if (!TextUtils.isEmpty(energyUrl)) {
                    Intent intent = new Intent(activityRef.get(), BannerWebViewActivity.class);
                    intent.putExtra("title", "赚能量");
                    intent.putExtra("hall_master_data", energyUrl);
                    startActivity(intent);
                }

                break;
            }
            case R.id.my_item_girl_chat_price:{
                Intent intent = new Intent(activityRef.get(), BannerWebViewActivity.class);
                intent.putExtra("title", "视频聊价");
                intent.putExtra("hall_master_data", DomainConfig.buildUrl("/event/jump/vprice"));
                activityRef.get().startActivity(intent);
                break;
            }
            case R.id.my_item_girl_hello:{
                HybridRouterModule.startActivity(getActivity(), "greeting", null, false);
                break;
            }
            case R.id.my_item_boy_invitation:
            case R.id.my_item_girl_invitation:{
                // Same rule as the task item: with no invite_url stored, the click does nothing.
                String url = (String)SpUtils.getInstance(activityRef.get(), "file_settings").get("invite_url", "");
                if(!TextUtils.isEmpty(url)){
                    Intent intent = new Intent(activityRef.get(), BannerWebViewActivity.class);
                    intent.putExtra("title","邀请有礼");
                    intent.putExtra("hall_master_data", url);
                    startActivity(intent);
                }
                break;
            }
            case R.id.my_item_boy_noble:
            case R.id.my_item_girl_noble:{
                Intent intent = new Intent(activityRef.get(), BannerWebViewActivity.class);
                intent.putExtra("title","贵族中心");
                intent.putExtra("hall_master_data", DomainConfig.buildUrl("/event/royal"));
                activityRef.get().startActivity(intent);
                break;
            }
            case R.id.my_item_boy_verify:
            case R.id.my_item_girl_verify:{
                startActivity(new Intent(activityRef.get(), VerifyActivity.class));
                break;
            }
            case R.id.my_item_boy_study:
            case R.id.my_item_girl_study:{
                Intent intent = new Intent(activityRef.get(), BannerWebViewActivity.class);
                intent.putExtra("title","我的等级");
                intent.putExtra("hall_master_data", DomainConfig.buildUrl("/event/jump/mylevel"));
                activityRef.get().startActivity(intent);
                break;
            }
            case R.id.my_item_boy_guide:
            case R.id.my_item_girl_guide:{
                startActivity(new Intent(activityRef.get(), NewUserGuideActivity.class));
                break;
            }
            case R.id.my_item_boy_settings:
            case R.id.my_item_girl_settings: {
                startActivity(new Intent(activityRef.get(), SettingsActivity.class));
                break;
            }
            case R.id.my_item_girl_live_manage:{
                startActivity(new Intent(activityRef.get(), LiveManageActivity.class));
                break;
            }
            case R.id.my_item_boy_sweet_circle:
            case R.id.my_item_girl_sweet_circle: {
                startActivity(new Intent(activityRef.get(), SweetCircleListActivity.class));
                // Clear the badge as soon as the list opens, so the next loadLoveMessages call is
                // no longer held back by a visible avatar.
                showSweetCircleBadge(0,false,null);
                break;
            }
        }
    }

    /**
     * Null data clears the tips, using type 0 with no text.
     */
    void showTaskData(TaskGetAllResponse.TaskLightData data) {
        if(SessionState.getInstance().getScore() == 1){//男性
            if(data != null){
                showTaskItem(boyTaskItem, data.getBoy_make());
                showTaskItem(boyInvitationItem, data.getInvite());
            } else {
                setItemTips(boyTaskItem, 0, null);
                setItemTips(boyInvitationItem, 0, null);
            }
        } else {
            if(data != null){
                showTaskItem(girlInvitationItem, data.getInvite());
                showTaskItem(girlWalletItem, data.getWallet());
                showTaskItem(girlHelloItem, data.getAutosayhi());
            } else {
                setItemTips(girlInvitationItem, 0, null);
                setItemTips(girlWalletItem, 0, null);
                setItemTips(girlHelloItem, 0, null);
            }
        }
    }

    private void showTaskItem(MyItemLayout view, TaskGetAllResponse.TaskLight task) {
        if (task != null) {
            setItemTips(view, task.getType(), task.getMsg());
        } else {
            setItemTips(view, 0, null);
        }
    }

    public void setItemTips(MyItemLayout view, int type, String tip) {
        // Skips null views from the unbound gender branch and items hidden in the layout, so
        // callers need not check either.
        if(view != null && view.getVisibility() == View.VISIBLE){
            view.setRightTips(type, tip);
        }
    }

    void showUserRoom(ToUserRoomInfoResponse.ToUserRoom toUserRoom) {
        // Network replies can arrive after onDestroy; this flag stops them from writing into the
        // views and session state of a dead fragment.
        if (destroyed) {
            return;
        }
        if (toUserRoom != null) {
            // The sex from the server must match the session score that picked the layout in
            // initViews. On a mismatch the session is treated as expired and nothing from this
            // response is stored or shown, which also keeps the code below from reaching views of
            // the unbound branch.
            if (SessionState.getInstance().getScore() != toUserRoom.getSex()) {
                LoginManager.showKickedDialog("登录已过期", activityRef);
                return;
            }
            SessionState.getInstance().setAuthToken(toUserRoom.getBindphone());
            SessionState.getInstance().setSignature(toUserRoom.getAppuser());
            this.appface = toUserRoom.getAppface();

            // girlLiveManageItem is only bound in the girl branch, hence the score check before
            // touching it.
            if (SessionState.getInstance().getScore() == 2) {//女性，主播显示直播管理
                if (toUserRoom.getIsMaster() == 1) {
                    girlLiveManageItem.setVisibility(View.VISIBLE);
                } else {
                    girlLiveManageItem.setVisibility(View.GONE);
                }
            }

            if (toUserRoom.getNickname() != null && !toUserRoom.getNickname().equals("")) {
                nicknameView.setText(toUserRoom.getNickname());
            }

            /*更新名字的颜色*/
            if (toUserRoom.getHonor() != null && !TextUtils.isEmpty(toUserRoom.getHonor().getColor())) {
                // Color.parseColor takes forms such as "#RRGGBB" and throws
                // IllegalArgumentException on anything else; a missing or empty honor color falls
                // back to black.
                nicknameView.setTextColor(Color.parseColor(toUserRoom.getHonor().getColor()));
            } else {
                nicknameView.setTextColor(Color.parseColor("#000000"));
            }

            friendText.setText("" + toUserRoom.getFriendCount());
            followText.setText("" + toUserRoom.getFollowCount());
            fansText.setText("" + toUserRoom.getFansCount());

            CommonUtils.setSexBadge(sexView, toUserRoom.getSex(), toUserRoom.getAge());
            CommonUtils.setBadge(levelView, toUserRoom.getSex(), toUserRoom.getWealthLevel(), toUserRoom.getCharmLevel());

            // Sex equals the session score here (checked above), so sex 1 means the boy wallet
            // views are bound.
            if (toUserRoom.getSex() == 1) {
                boyWalletEnergy.setText(String.valueOf(toUserRoom.getCoin()));
                boyWalletScore.setText(String.valueOf(toUserRoom.getGold()));
                boyWalletBean.setText(String.valueOf(toUserRoom.getBean()));
            }

            if (toUserRoom.getIsVerfy() == 1) {
                authView.setImageDrawable(getResources().getDrawable(R.drawable.user_auth));
            } else {
                authView.setImageDrawable(getResources().getDrawable(R.drawable.user_auth_none));
            }
            verifyState = toUserRoom.getIsVerfy();

            authView.setTag(toUserRoom.getIsVerfy());

            // Loaded only when non-empty, so an empty URL leaves the avatar shown by loadAppface
            // in place.
            String faceUrl = toUserRoom.getAppface();
            if (!TextUtils.isEmpty(faceUrl)) {
                CommonUtils.loadCircleImage(activityRef.get(), faceUrl, R.drawable.default_newblogfaceico, photoView);
                if (!faceUrl.equals(SessionState.getInstance().getAuthToken())) {
                    SessionState.getInstance().setAuthToken(faceUrl);
                    SessionManager.getInstance().save(SessionState.getInstance(), SessionState.getInstance().getAvatar());
                }
            }

            /*设置主播头衔*/
            if (toUserRoom.getHonor() != null && toUserRoom.getHonor().getU() != null && toUserRoom.getHonor().getU().size() > 0) {
                honorLayout.setVisibility(View.VISIBLE);
                // Drop the icons from the last refresh first; otherwise each reply would append
                // another full set.
                honorLayout.removeAllViews();
                for (HonorRoom h : toUserRoom.getHonor().getU()) {
                    /*小图标大小,原始宽度除以2,高度15*/
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(h.getWidth() / 2), ScreenUtil.dip2px(15));
                    layoutParams.rightMargin = ScreenUtil.dip2px(4);
                    ImageView top = new ImageView(activityRef.get());
                    top.setLayoutParams(layoutParams);
                    top.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ImageLoader.with(activityRef.get()).load(DomainConfig.buildHonorImageUrl("user", h.getHid())).into(top);
                    honorLayout.addView(top);
                }
            } else {
                honorLayout.setVisibility(View.GONE);
            }
        }
    }

    void showCash(MyCashResponse.MyCash mData) {
        if (mData != null) {
            // yuan 1 shows money in the first line only and hides the second; otherwise the first
            // line shows 学分 and the second 恋爱豆, and both second lines are made visible again.
            if (mData.getYuan() == 1) {//显示RMB
                girlIncomeToday1.setText(mData.getToday() + "元");
                girlIncomeYesterday1.setText(mData.getYesterday() + "元");
                girlIncomeMonth1.setText(mData.getMonth() + "元");
                girlIncomeToday2.setVisibility(View.GONE);
                girlIncomeYesterday2.setVisibility(View.GONE);
                girlIncomeMonth2.setVisibility(View.GONE);
            } else {//显示学分和恋爱豆
                girlIncomeToday1.setText(mData.getToday_gold() + "学分");
                girlIncomeYesterday1.setText(mData.getYesterday_gold() + "学分");
                girlIncomeMonth1.setText(mData.getMonth_gold() + "学分");

                girlIncomeToday2.setText(mData.getToday_bean() + "恋爱豆");
                girlIncomeYesterday2.setText(mData.getYesterday_bean() + "恋爱豆");
                girlIncomeMonth2.setText(mData.getMonth_bean() + "恋爱豆");

                girlIncomeToday2.setVisibility(View.VISIBLE);
                girlIncomeYesterday2.setVisibility(View.VISIBLE);
                girlIncomeMonth2.setVisibility(View.VISIBLE);
            }
        }
    }

    void showSweetCircleBadge(int newNum,boolean appfacePoint,String appfaceUrl){
        // An unread count wins over the avatar dot; with neither, the whole badge is hidden. The
        // image loads with the application context, so it does not depend on activityRef.
        if (newNum > 0) {//如果有数字就显示数字
            sweetCircleAppface.setVisibility(View.GONE);
            sweetCirclePoint.setVisibility(View.GONE);
            sweetCircleNum.setVisibility(View.VISIBLE);
            sweetCircleNum.setText(String.valueOf(newNum));
        } else if (appfacePoint) {//如果没有未读数量，显示出头像
            sweetCircleAppface.setVisibility(View.VISIBLE);
            sweetCirclePoint.setVisibility(View.VISIBLE);
            CommonUtils.loadCircleImage(ChatManager.getAppContext(), appfaceUrl, 0, sweetCircleAppface);
            sweetCircleNum.setVisibility(View.GONE);
        } else {
            sweetCircleAppface.setVisibility(View.GONE);
            sweetCirclePoint.setVisibility(View.GONE);
            sweetCircleNum.setVisibility(View.GONE);
        }
    }

    /*=================================================生命周期=====================================================*/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_fashion, container, false);
        return root;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions report through this callback, so the hidden state is mirrored
        // into LazyFragment's visibleToUser flag and its onVisible and onInvisible hooks.
        if (hidden) {
            visibleToUser = false;
            onInvisible();
        } else {
            visibleToUser = true;
            onVisible();
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews must run first: it sets activityRef and binds the ad layouts used below.
        initViews(view);
        try {
            String myAdJson = (String) SpUtils.getInstance(activityRef.get(), "file_settings").get("my_ad", "");
            // Gson returns null for an empty string, so a missing "my_ad" setting passes null to
            // setAds; only malformed JSON reaches the catch.
            MyAds myAds = new Gson().fromJson(myAdJson, MyAds.class);
            if(SessionState.getInstance().getScore() == 1){
                boyAdLayout.setAds(myAds);
            } else {
                girlAdLayout.setAds(myAds);
            }
        } catch (JsonSyntaxException e) {
            AppLogger.getInstance().error(e);
        }
    }

    /**
     * Cached avatar first so it appears at once; refreshData then sends the requests whose replies
     * update the page.
     */
    @Override
    public void onLazyLoad() {
        /*首先展示头像数据*/
        loadAppface();
        /*接着加载网络数据*/
        refreshData();
    }
}
