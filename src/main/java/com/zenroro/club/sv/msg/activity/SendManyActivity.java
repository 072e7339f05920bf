/*
 * Group-send screen: start passes a customization and a friend list; initView lists recipients and
 * builds an input panel with this activity as proxy. When the panel submits, sendMessage forwards
 * copies to qualifying friends and posts a completion request, whose response SendManyCallback
 * handles; the activity then returns RESULT_OK.
 */
package com.zenroro.club.sv.msg.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.Friends;
import com.zenroro.club.sv.chat.action.TakePictureAction;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.bean.EnergyQMDBean;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zy.tianwo.chat.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendManyActivity extends BaseActivity implements View.OnClickListener,ModuleProxy {

    private View backButton ;

    private TextView topTitle ;

    private View titleParent ;

    private TextView titleText;

    private TextView contentText;

    protected InputPanel inputPanel;

    private Container container;

    private SessionCustomization customization;

    /**
     * Recipients read from the intent in initView and walked by sendMessage.
     */
    private List<Friends> friends;

    /**
     * Posts the login parameters to the send-finish endpoint after forwarding, once per send.
     */
    private void requestSendFinish(){

        HashMap<String,String> paramets = CommonUtils.getLoginParams();
        String url = DomainConfig.buildUrl("/social/im/send_multi_finish");

        HttpClientManager.postWithBuvid(url,new RequestParams(paramets),new SendManyCallback(this, HttpBaseResponse.class));
    }

    /**
     * Opens the screen for a result with request code 100; the list must be Serializable to go
     * into the intent.
     */
    public static void start(Activity activity, SessionCustomization customization, List<Friends> list){
        Intent intent = new Intent();
        intent.putExtra("customization",customization);
        intent.putExtra("list",(Serializable)list);
        intent.setClass(activity,SendManyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent,100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_many_layout);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (inputPanel != null) {
            inputPanel.releaseBQMM();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        inputPanel.onPause();
    }

    private void initView(){
        topTitle = (TextView) findViewById(R.id.top_title);
        topTitle.setText("群发");

        backButton = findViewById(R.id.top_back);
        backButton.setOnClickListener(this);

        titleParent = findViewById(R.id.activity_send_many_title_parent);
        titleParent.setOnClickListener(this);

        titleText = findViewById(R.id.activity_send_many_title);

        contentText = findViewById(R.id.activity_send_many_content);

        // With no list the screen finishes at once, before the input panel is created.
        List<Friends> list = (List<Friends>) getIntent().getSerializableExtra("list");

        if(list == null){
            finish();
            return ;
        }
        this.friends = list;
        titleText.setText("你将发送消息给"+list.size()+"位密友:");

        StringBuilder sb = new StringBuilder();

        for (Friends friends:list) {
            sb.append(friends.getNickname());
            sb.append("、");
        }
        // Every name is followed by "、", and the substring removes the last one: "A、B、" becomes
        // "A、B".
        contentText.setText(sb.toString().substring(0,sb.toString().length()-1));

        View rootView = findViewById(R.id.activity_send_many_parent);
        // The container uses account "0" as a placeholder session; real recipients are set per
        // message in sendMessage.
        container = new Container(this, "0", SessionTypeEnum.P2P, this);
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");

        // A new panel is made only on first setup; otherwise the existing one is reloaded with the
        // new container and customization.
        if (inputPanel == null) {
            inputPanel = new InputPanel(container, rootView, getActions(),this);
            inputPanel.setCustomization(customization);
        } else {
            inputPanel.reload(container, customization);
        }
        inputPanel.switchToTextLayout(true);

    }

    /**
     * Keeps only the take-picture and image actions from the customization, giving an empty list
     * when there is no customization or no actions.
     */
    protected List<BaseAction> getActions() {
        List<BaseAction> actions = new ArrayList<>();
        if (customization != null && customization.actions != null) {
            for (BaseAction action : customization.actions) {
                if (action instanceof TakePictureAction || action instanceof ImageAction) {
                    actions.add(action);
                }
            }
        }
        return actions;
    }

    @Override
    public boolean isLongClickEnabled() {
        // Long clicks are blocked while the input panel is recording.
        return !inputPanel.isRecording();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        inputPanel.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // The panel's collapse result decides: when it returns false, the press goes to the
        // default back handling.
        if (!inputPanel.collapse(true)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_back:
                finish();
                break;

            case R.id.activity_send_many_title_parent:
                shouldCollapseInputPanel();
                break;
        }
    }

    /*
 * Module proxy
 */

    @Override
    public boolean sendMessage(IMMessage message,File file) {

        inputPanel.clearInputText();

        // Only friends whose getSex() is 1 get a forwarded copy; the composed message is used only
        // as the template for these copies.
        for (Friends friends1: friends) {
            if(friends1.getSex() == 1){
                IMMessage msg1 = MessageBuilder.createForwardMessage(message,friends1.getUid(), SessionTypeEnum.P2P);
                // The second argument is false, so each copy is sent as a new message.
                NIMClient.getService(MsgService.class).sendMessage(msg1, false);
            }
        }
        // The result is set before finishing so the caller's onActivityResult for request 100 sees
        // RESULT_OK.
        setResult(Activity.RESULT_OK);
        requestSendFinish();
        CommonUtils.showToastMessage("消息已群发成功");
        finish();
        return false;
    }

    /**
     * This and the other empty hooks below do nothing on this screen.
     */
    @Override
    public void sendFakeMessage(IMMessage message) {

    }

    @Override
    public boolean isSendMany() {
        return true;
    }

    @Override
    public void sendGiftMessage(String gift_url, int giftId, int count,String giftName,boolean is_guard) {
    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
    }

    @Override
    public void onInputPanelExpand() {
    }

    @Override
    public void setAudioPlayMode() {
    }

    @Override
    public void barOnClick() {
    }

    @Override
    public void showQuweiLayout() {
    }

    @Override
    public void updateEnergyQMDBeanCoin(int coin) {
    }

    @Override
    public void coinOrBeanTips(int ifShop, int amount) {
    }

    @Override
    public void startAudioVideoCall(AVChatType type) {
    }

    @Override
    public EnergyQMDBean getIMEnergyQMDBean() {
        // Has no energy bean here, so it returns null.
        return null;
    }
}
