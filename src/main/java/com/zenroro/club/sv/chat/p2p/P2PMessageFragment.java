/*
 * Runs a one-to-one chat screen. It wires a NIM message list panel and input panel to the current
 * peer account and serves as their ModuleProxy for sending messages and gifts and for starting
 * calls. setSessionAccount resets the per-peer state and builds or reloads both panels. It then
 * posts the chat_room and event requests, whose replies go to EnergyQMDCallback and
 * WeekStarCallback. Sending, gifting and calling are refused while energyQMDBean is null.
 * calculateBeanCoinGold and updateEnergyQMDBeanCoin keep its balances and the top badges in step.
 * Lifecycle hooks register the NIM observers, set and clear the chatting account, and release the
 * gift animation managers.
 */
package com.zenroro.club.sv.chat.p2p;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.commonLib.glide.ImageLoader;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.zenroro.club.sv.base.ui.view.banner.BannerView;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.base.ui.view.dialog.IntimacyDialog;
import com.zenroro.club.sv.base.ui.view.dialog.RealnameAuthDialog;
import com.zenroro.club.sv.base.ui.view.dialog.VideoAuthDialog;
import com.zenroro.club.sv.base.ui.view.loading.DialogFactory;
import com.zenroro.club.sv.base.ui.view.loading.LoadingDialog;
import com.zenroro.club.sv.bean.Event;
import com.zenroro.club.sv.bean.RoomLevelUpTips;
import com.zenroro.club.sv.bean.WeekStar;
import com.zenroro.club.sv.bean.http.IMEventResponse;
import com.zenroro.club.sv.bean.http.ImCheckResponse;
import com.zenroro.club.sv.bean.http.IntimacyResponse;
import com.zenroro.club.sv.bqmm.EmojiManager;
import com.zenroro.club.sv.m.avchat.AVChatCache;
import com.zenroro.club.sv.avchat.calltype.AVChatLauncher;
import com.zenroro.club.sv.dialog2.GiftUpgradeDialog;
import com.zenroro.club.sv.dialog2.UpgradeTipsDialog;
import com.zenroro.club.sv.dialog2.VerifyDialog;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.zenroro.club.sv.chat.attachment.SystemTipsAttachment;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.gift.widget.GiftAnimationQueue;
import com.zenroro.club.sv.gift.widget.GiftFrameLayout;
import com.zenroro.club.sv.gift.widget.giftwin.GiftWinFrameLayout;
import com.zenroro.club.sv.gift.widget.giftwin.GiftWinManager;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.msg.activity.EasyChatActivity;
import com.zenroro.club.sv.room.bean.RichMessage;
import com.zenroro.club.sv.room.view.TipsDialog;
import com.zenroro.club.sv.room.view.gift.BigGiftPanel;
import com.zenroro.club.sv.room.view.gift.GiftTipsDialog;
import com.zenroro.club.sv.room.view.gift.GiftTipsHelper;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.ChatRestrictions;
import com.zenroro.club.sv.util.CommonUtils;
import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.ui.keyboard.IBQMMUnicodeEmojiProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.bean.EnergyQMDBean;
import com.netease.nim.uikit.bean.EnergyQMDResponse;
import com.netease.nim.uikit.bean.IMGiftBeanResponse;
import com.netease.nim.uikit.bean.IMSendGiftNewResponse;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nim.uikit.business.session.module.list.MessageListPanel;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.cache.GiftCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.zy.tianwo.chat.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class P2PMessageFragment extends Fragment implements ModuleProxy {

    protected SessionTypeEnum sessionType;
    View rootView;

    // modules
    protected InputPanel inputPanel;  // 消息发送栏，包括文字、语音录制、更多等等
    protected MessageListPanel messageListPanel; // 消息展示列表

    // data
    protected String sessionAccount;  // 会话账号，如个人的accound，群组tid
    /**
     * Shared by every instance. The static block below turns it off, and sendMessage attaches it
     * only when energyQMDBean.isNoAntiSpam() is true.
     */
    private static final NIMAntiSpamOption antiSpamOption = new NIMAntiSpamOption();
    private SessionCustomization sessionCustomization;

    static {
        antiSpamOption.enable = false;
    }

    /**
     * True from onResume until onStop. showUserUpgradeDialog returns early while it is false, so
     * upgrade dialogs never open on a stopped screen.
     */
    boolean resumed = false;
    int unreadCount = 0;
    int pageIndex = 0;

    TextView energyText;
    TextView goldText;
    LinearLayout weekStarLayout;
    TextView sweetLevelText;
    private ImageView weekStarGiftIcon;
    private TextView weekStarText;
    /**
     * Created with the fragment and bound to the looper of the thread that constructs it.
     * onDestroy nulls it, and showGiftWinAnim checks for null, so gift-window posts after destroy
     * are dropped.
     */
    Handler handler = new Handler();

    /**
     * Holds the current peer's chat config and balances. It is null until the chat_room request
     * answers and is reset on every peer change. Send, call and gift paths refuse to act while it
     * is null.
     */
    EnergyQMDBean energyQMDBean;
    /** A call asked for before energyQMDBean came in; EnergyQMDCallback runs it when it does. */
    Runnable pendingCall;

    /** Runs call now when the chat's config is in, else once it arrives (a call needs it). */
    public void callWhenConfigured(Runnable call) {
        if (energyQMDBean != null) {
            call.run();
        } else {
            // Only one call is kept. A second request before the config arrives replaces the
            // first, and setSessionAccount discards it.
            pendingCall = call;
        }
    }

    private GiftWinFrameLayout giftWinLayout;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EmojiManager.init(getActivity());
        BQMM.getInstance().setUnicodeEmojiProvider(new DrawableEmojiProvider());
        // The gift list is fetched only when the shared GiftCache is null or empty, so later
        // fragments reuse the cached list.
        if(GiftCache.getInstance().getGiftList() == null || GiftCache.getInstance().getGiftList().size() <= 0){
            getGiftConfig();
        }
        // Paired with registerObservers(false) in onDestroy. The observer fields are the same
        // instances both times.
        registerObservers(true);
        // sendMessage and startAudioVideoCall call rechargeHelper directly, so they rely on this
        // having run first.
        rechargeHelper = new RechargeHelper();
    }


    /**
     * Maps a Unicode code point to EmojiManager's drawable, so the BQMM keyboard draws emoji from
     * the same set. Being static, it keeps no reference to the fragment.
     */
    private static class DrawableEmojiProvider implements IBQMMUnicodeEmojiProvider{

        @Override
        public Drawable getDrawableFromCodePoint(int codePoint) {
            return EmojiManager.EmojiSpan.getEmojiDrawable(codePoint);
        }
    }

    @Override
    public void onDestroy() {
        if(inputPanel != null){
            inputPanel.releaseBQMM();
        }
        if(handler != null){
            // Once this is null, showGiftWinAnim stops posting, so no gift window is added after
            // teardown.
            handler = null;
        }
        if(bigGiftPanel != null){
            bigGiftPanel.reset();
        }
        super.onDestroy();
        if(messageListPanel != null) {
            messageListPanel.onDestroy();
        }
        registerObservers(false);
        if(giftFrameManager!= null){
            giftFrameManager.release();
        }
        if(giftWinManager != null){
            giftWinManager.release();
        }
    }

    @Override
    public void onInputPanelExpand() {
        if(messageListPanel == null){
            return;
        }
        // Reloads the list and scrolls to the end, so the newest message stays in view above the
        // expanded panel.
        messageListPanel.jumpReload();
        messageListPanel.scrollToBottom();
    }

    @Override
    public void shouldCollapseInputPanel() {
        if(messageListPanel != null){
            if(inputPanel != null){
                inputPanel.collapse(false);
            }
        }
    }

    @Override
    public boolean isLongClickEnabled() {
        if(messageListPanel != null){
            if(inputPanel != null){
                // Long press is off while a voice clip is recording, and also while either panel
                // has not been built yet.
                return !inputPanel.isRecording();
            }
        }
        return false;
    }

    @Override
    public void barOnClick() {
        if(inputPanel != null){
            inputPanel.onBarClick();
        }
    }


    /**
     * ***************************************** life cycle *******************************************
     */

    @Override
    public void onPause() {
        super.onPause();
        // Clears the foreground chatting account while paused. onResume sets it back to this peer.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE,
                SessionTypeEnum.None);
        if(inputPanel != null){
            inputPanel.onPause();
        }
        if(messageListPanel != null){
            messageListPanel.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(messageListPanel != null){
            messageListPanel.onResume();
        }
        // With no peer yet, nothing is fetched and the chatting account stays cleared.
        if(!TextUtils.isEmpty(sessionAccount)){
            NIMClient.getService(MsgService.class).setChattingAccount(sessionAccount, sessionType);
            Activity activity = getActivity();
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC); // 设置音量控制默认、通话
            // Config and events are re-fetched on every resume. Balances therefore refresh when
            // the screen returns, for example from the recharge activity that judgeBalanceDialog
            // opens.
            getEnergyAndQMD(sessionAccount);
            getIMEvent(sessionAccount);
        }
        resumed = true;

    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    public void receiveReceipt() {
        // Read receipts are forwarded only once both panels exist, meaning after the first
        // setSessionAccount.
        if(messageListPanel != null && inputPanel != null) {
            messageListPanel.receiveReceipt();
        }
    }

    /**
     * ************************* 消息收发 **********************************
     */

    @Override
    public void sendFakeMessage(IMMessage message) {
        // Nothing goes over the network. The message is marked successful and only saved locally
        // with notify set to true, so it shows in the list without reaching the peer.
        inputPanel.clearInputText();
        message.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
    }

    @Override
    public boolean sendMessage(final IMMessage message, File imFile) {

        // A network type of -1 stops the send before any config check, and false is returned.
        if(NetworkUtils.getNetworkType(getActivity()) == -1){
            CommonUtils.showToast(getActivity(), "没有网络连接,请检查你的网络环境");
            return false;
        }
        if(energyQMDBean == null || TextUtils.isEmpty(sessionAccount)){
            CommonUtils.showToast(getActivity(), ChatRestrictions.getChatRestrictionMessage(4));
            return false;
        }
        if(energyQMDBean.isNoAntiSpam()){
            message.setNIMAntiSpamOption(antiSpamOption);
        }

        // This is the fast path and needs all three conditions. Example: coin 50, checkMinBean 20,
        // sweetLevel 3, checkMinSweetLevel 2 and privateMsg 1 sends at once. With coin 10 instead,
        // the server check runs with a loading dialog, and RechargeListener receives its result
        // along with this message. true is returned on both paths even though the server may still
        // refuse.
        if (energyQMDBean.getCoin() >= energyQMDBean.getCheckMinBean() && energyQMDBean.getSweetLevel() >= energyQMDBean.getCheckMinSweetLevel()
                && energyQMDBean.getPrivateMsg() == 1) {
            // Replaces any config already on the message with a fresh one whose enablePush is
            // false.
            showSetPush(message);
            sureSendMessage(message);
        } else {
            LoadingDialog dialog = DialogFactory.createLoadingDialog(getActivity(), "", true);
            rechargeHelper.setRechargeResultListener(new RechargeListener(this, message));
            rechargeHelper.imCheck(dialog, sessionAccount, null, message, 0);
        }
        return true;
    }

    @Override
    public void setAudioPlayMode() {
        FragmentActivity activity = getActivity();
        // The cast assumes the host activity is an EasyChatActivity.
        if (activity != null) {
            ((EasyChatActivity) activity).setEarIcon();
        }
    }

    @Override
    public void showQuweiLayout() {
        if(inputPanel != null){
            inputPanel.showQuweiLayout();
        }
    }

    /**
     * Must run before the message is handed to the SDK, because the config is read when sending.
     */
    public void showSetPush(IMMessage imMessage) {
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false;
        imMessage.setConfig(config);
    }

    @Override
    public boolean isSendMany() {
        return false;
    }

    RechargeHelper rechargeHelper;

    @Override
    public void startAudioVideoCall(final AVChatType type) {
        if(TextUtils.isEmpty(sessionAccount)){
            return;
        }
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // An ongoing call in AVChatCache blocks a new one before any server check.
            if(AVChatCache.getInstance().isBusy()){
                CommonUtils.showToast(getActivity(), "当前正在通话中");
                return;
            }
            if(energyQMDBean == null){
                CommonUtils.showToast(getActivity(), ChatRestrictions.getChatRestrictionMessage(4));
                return;
            }
            // Receives the result of aVChatCheck below. A null response means the request failed
            // and only a network toast is shown.
            rechargeHelper.setRechargeResultListener(response -> {
                if(response == null){
                    CommonUtils.showToast(getActivity(), getString(R.string.fail_to_net));
                    return;
                }
                // On success, any live room is left first. The stored coin is updated only when
                // _mycoin is zero or more, so -1 leaves it unchanged. The call is then launched
                // with the check data.
                if (response.getResult() == 1) {
                    if(RoomSession.getInstance().isInRoom()){
                        RoomSession.getInstance().leaveRoom(getContext());
                    }
                    ImCheckResponse imCheck = (ImCheckResponse) response;
                    if(imCheck.getData()!= null){
                        if(imCheck.getData().get_mycoin() >= 0){
                            energyQMDBean.setCoin(imCheck.getData().get_mycoin());
                        }
                        AVChatLauncher.startAVChat(sessionAccount, type.getValue(), 1, imCheck.getData(), 0);
                    }
                } else if(response.getResult() == -5){
                    // Opens the recharge screen and logs the shortage.
                    judgeBalanceDialog();
                    AnalyticsTracker.getInstance().trackRechargeAlert("","send_audio_or_video_coin_shortage");
                }  else if (response.getResult() == 12) {
                    // The dialog type is 4 for audio and 3 for video, and 0 otherwise. The dialog
                    // is built once, with the type of the first call that reaches here, and reused
                    // afterwards.
                    int giftUpgradeType = 0;
                    if(type == AVChatType.AUDIO){
                        giftUpgradeType = 4;
                    }else if(type == AVChatType.VIDEO){
                        giftUpgradeType = 3;
                    }
                    if(callTipDialog == null){
                        callTipDialog = new GiftUpgradeDialog(null,getActivity(),giftUpgradeType);
                        callTipDialog.setCancelable(true);
                        callTipDialog.setCanceledOnTouchOutside(true);
                    }
                    callTipDialog.show();
                } else if(response.getResult() == -10008){
                    // Built once and reused. The positive button closes it, logs the shortage and
                    // opens the recharge screen.
                    if(confirmDialog == null){
                        confirmDialog = new CustomAlertDialog(getContext());
                        confirmDialog.setCanceledOnTouchOutside(true);
                    }
                    confirmDialog.addTextContent(response.getMsg());
                    confirmDialog.setPositiveButton("", v -> {
                        confirmDialog.dismiss();
                        AnalyticsTracker.getInstance().trackRechargeAlert("", "send_audio_or_video_coin_shortage");
                        judgeBalanceDialog();
                    });
                    confirmDialog.setNegativeButton("", v -> confirmDialog.dismiss());
                    confirmDialog.show();
                } else if(response.getResult() == -10009) {
                    new RealnameAuthDialog(getContext()).show();
                } else if(response.getResult() == -10015) {
                    new VideoAuthDialog(getContext(), "", response.getMsg()).show();
                } else {
                    CommonUtils.showToast(getActivity(), response.getMsg());
                }
            });
            LoadingDialog dialog = DialogFactory.createLoadingDialog(getActivity(), "", false);
            rechargeHelper.aVChatCheck(getActivity(), dialog, sessionAccount, type, 0);
            // Any open intimacy dialog is dismissed once the server check has started.
            if (callDialog != null) {
                if (callDialog.isShowing()) {
                    callDialog.dismiss();
                }
            }
        } else {
            CommonUtils.showToast(getActivity(), getActivity().getString(R.string.network_is_not_available));
        }
    }

    IntimacyDialog callDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when both panels exist, to the input panel first and then to
        // the list.
        if(messageListPanel == null ||inputPanel == null){
            return;
        }
        inputPanel.onActivityResult(requestCode, resultCode, data);
        messageListPanel.onActivityResult(requestCode, resultCode, data);
    }

    protected List<BaseAction> getActionList() {
        // Returns a new list, so callers can change it without touching the customization's
        // actions. It is empty when there is no customization.
        List<BaseAction> actions = new ArrayList<>();
        if (sessionCustomization != null && sessionCustomization.actions != null) {
            actions.addAll(sessionCustomization.actions);
        }
        return actions;
    }

    TextView goldAnimText;
    TextView energyAnimText;
    ViewGroup messageTopTips;
    TextView messageTopTipsContent;
    ImageView messageTopTipsIcon;

    private void init(View view){
        messageTopTips = (ViewGroup) view.findViewById(R.id.message_top_tips);
        messageTopTipsIcon = (ImageView) view.findViewById(R.id.message_top_tips_icon);
        messageTopTipsContent = (TextView) view.findViewById(R.id.message_top_tips_content);
        // The top tips start hidden. setSessionAccount hides them again on each peer change.
        messageTopTips.setVisibility(View.GONE);
        energyText = (TextView) view.findViewById(R.id.p2p_chat_energy);
        goldText = (TextView)view.findViewById(R.id.p2p_chat_gold);
        sweetLevelText = (TextView)view.findViewById(R.id.p2p_chat_qinmidu);
        energyAnimText = (TextView) view.findViewById(R.id.tv_anim_energy);
        goldAnimText = (TextView) view.findViewById(R.id.tv_anim_gold);

        // Badge style and click targets are chosen once, when the view is created. A score of 2
        // uses the beans drawable and the earn-money listeners. Any other score uses the money
        // drawable and the wallet listeners.
        if(SessionState.getInstance().getScore() == 2){
            energyText.setBackground(getActivity().getResources().getDrawable(R.drawable.im_session_beans));
            energyText.setOnClickListener(new EarnMoneyLinkClick(this));
            goldText.setOnClickListener(new EarnMoneyBannerClick(this));
        }else{
            energyText.setBackground(getActivity().getResources().getDrawable(R.drawable.im_session_money));
            energyText.setOnClickListener(new MyWalletClick(this));
            goldText.setOnClickListener(new WalletClickListener(this));
        }
        sweetLevelText.setOnClickListener(new IntimacyDialogClickListener(this));
        initGiftView(view);
        initEventView(view);
        weekStarLayout = (LinearLayout) view.findViewById(R.id.p2p_week_star);
        weekStarGiftIcon = view.findViewById(R.id.p2p_week_star_gift_icon);
        weekStarText = view.findViewById(R.id.p2p_week_star_text);
        weekStarLayout.setOnClickListener(new WeekStarClickListener(this));
        bigGiftPanel = view.findViewById(R.id.big_gift_panel);
    }
    BannerView eventBanner;
    private void initEventView(View view){
        eventBanner = (BannerView) view.findViewById(R.id.message_banner);
    }
    VerifyDialog chatHintView;
    // 监听器
    Observer<List<IMMessage>> incomingMessageObserver = new IncomingMessageObserver(this);

    private Observer<List<MessageReceipt>> receiptObserver = new ReceiptObserver(this);


    private GiftFrameLayout giftLayout1;
    private GiftFrameLayout giftLayout2;
    private GiftFrameLayout giftLayout3;


    private void initGiftView(View view){
        giftLayout1 = view.findViewById(R.id.im_gift_layout1);
        giftLayout2 = view.findViewById(R.id.im_gift_layout2);
        giftLayout3 = view.findViewById(R.id.im_gift_layout3);
        // The queue plays gift animations across the three frame layouts.
        giftFrameManager = new GiftAnimationQueue(getActivity());
        giftFrameManager.setLayouts(giftLayout1,giftLayout2,giftLayout3);
        giftWinLayout = (GiftWinFrameLayout) view.findViewById(R.id.im_gift_win_layout);
        giftWinLayout.setGiftBg(1);
        giftWinManager = new GiftWinManager(getActivity());
        // The single win layout is passed for both slots.
        giftWinManager.setGiftWinLayouts(giftWinLayout,giftWinLayout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.nim_message_fragment, container, false);
        // init must run here, before any setSessionAccount call, because that method touches the
        // views it finds.
        init(rootView);
        return rootView;
    }

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
        service.observeMessageReceipt(receiptObserver, register);

    }

    public void setSessionAccount(String sessionId) {
        // Re-selecting the same non-null peer is a no-op. With an empty id, the previous state is
        // cleared and the method returns, but the old sessionAccount is kept.
        if(sessionId != null && this.sessionAccount != null && sessionId.equals(sessionAccount)){
            return;
        }
        messageTopTips.setVisibility(View.GONE);
        // Clearing both fields refuses sends until the new peer's config arrives. It also keeps a
        // call queued for the old peer from running for the new one.
        energyQMDBean = null;
        pendingCall = null;
        if(TextUtils.isEmpty(sessionId)){
            return;
        }
        this.sessionAccount = sessionId;
        this.sessionType = SessionTypeEnum.P2P;
        sessionCustomization = SessionLauncher.getCustomization();

        // 初始化消息列表
        Container container = new Container(getActivity(), sessionAccount, sessionType, this);
        // The panels are created for the first peer and reloaded for later ones, so their views
        // are reused.
        if (messageListPanel == null) {
            messageListPanel = new MessageListPanel(container, rootView, null, false, false);
        } else {
            messageListPanel.reload(container, null);
        }
        if (inputPanel == null) {
            inputPanel = new InputPanel(container, rootView, getActionList(), getActivity());
            inputPanel.setCustomization(sessionCustomization);
        } else {
            inputPanel.reload(container, sessionCustomization);
        }
        
        if (sessionCustomization != null) {
            messageListPanel.setChattingBackground(sessionCustomization.backgroundUri, sessionCustomization.backgroundColor);
        }

        // The per-peer badges are hidden, so the previous peer's values never show for the new
        // one.
        weekStarLayout.setVisibility(View.GONE);
        energyText.setVisibility(View.GONE);
        sweetLevelText.setVisibility(View.GONE);
        goldText.setVisibility(View.GONE);
        getEnergyAndQMD(sessionAccount);
        getIMEvent(sessionAccount);
    }


    GiftWinManager giftWinManager;
    BigGiftPanel bigGiftPanel;

    public String getSessionAccount() {
        return sessionAccount;
    }

    void energyAnim(int changeEnergy) {
        // Zero changes do nothing. 15 shows "+15" and -8 shows "-8". The text then fades from
        // alpha 1 to 0 over 1200 ms.
        if (changeEnergy == 0)
            return;
        if(changeEnergy > 0){
            energyAnimText.setText("+" + changeEnergy);
        }else{
            energyAnimText.setText("" + changeEnergy);
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(energyAnimText, "alpha", 1.0f, 0.0f);
        animator.addListener(new FirstViewAnimListener(this));
        animator.setDuration(1200);
        animator.start();

    }

    final void judgeBalanceDialog(){

        // Opens the recharge activity for the current peer with a slide-up transition.
        Intent intent = RechargeDialogActivity.createIntentFromUidText(getActivity(), "", sessionAccount);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
    }

    void goldAnim(int changeGold) {
        if (changeGold == 0)
            return;
        if(changeGold > 0){
            goldAnimText.setText("+" + changeGold);
        }else{
            goldAnimText.setText("" + changeGold);
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(goldAnimText, "alpha", 1.0f, 0.0f);
        animator.addListener(new SecondViewAnimListener(this));
        animator.setDuration(1200);
        animator.start();

    }

    public void hideInputKeyboard() {
        if (inputPanel != null)
            inputPanel.hideInputKeyBord();
    }

    private void getIMEvent(String tuid) {
        // The guard checks sessionAccount while the request uses tuid, and every caller shown
        // passes sessionAccount. No request is made when tuid equals the string form of
        // SessionState's getSex value.
        if(TextUtils.isEmpty(sessionAccount)){
            return;
        }
        if(tuid.equals(""+ SessionState.getInstance().getSex())){
            return;
        }
        Map<String, String> params = CommonUtils.getLoginParams();
        params.put("tuid", tuid);
        // The reply is handled by WeekStarCallback and parsed as IMEventResponse.
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/im/event"), new RequestParams(params), new WeekStarCallback(this, IMEventResponse.class));
    }

    final void getEnergyAndQMD(String tuid) {
        if(TextUtils.isEmpty(sessionAccount)){
            return;
        }
        if(tuid.equals(""+ SessionState.getInstance().getSex())){
            return;
        }
        Map<String, String> params = CommonUtils.getLoginParams();
        params.put("tuid", tuid);
        // EnergyQMDCallback handles the reply. That callback sets energyQMDBean, which in turn
        // releases pendingCall.
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/im/chat_room"), new RequestParams(params), new EnergyQMDCallback(this, EnergyQMDResponse.class));
    }

    @Override
    public void updateEnergyQMDBeanCoin(int coin) {
        // Skipped before the config exists or before the panels are built.
        if (messageListPanel == null || inputPanel == null || energyQMDBean == null) {
            return;
        }
        energyQMDBean.setCoin(coin);
        inputPanel.updateGiftCoin();
        // With a score of 2 the energy badge shows beans, so the new coin value is stored but not
        // displayed.
        if(SessionState.getInstance().getScore() == 2){
            return;
        }
        energyText.setText(coin+"");
    }

    @Override
    public EnergyQMDBean getIMEnergyQMDBean() {
        return energyQMDBean;
    }

    public void sureSendMessage(IMMessage message) {
        inputPanel.clearInputText();
        if (messageListPanel == null || inputPanel == null) {
            return;
        }
        if(TextUtils.isEmpty(sessionAccount)){
            return;
        }
        // Sends with resend set to false. The list shows the message at once through onMsgSend,
        // and SendMessageCallback receives the outcome.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new SendMessageCallback(this, message));
        messageListPanel.onMsgSend(message);
    }

    final void getGiftConfig() {
        Map<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/gift/giftlist"),
                new RequestParams(params), new GiftConfigCallback(this, IMGiftBeanResponse.class));
    }

    /**
     * The second argument is sent as giftNum. maxCombo and tipsMsg are not used in the request. An
     * empty "from" parameter is added only when isGiftNeedTips is true.
     */
    final void requestGiftAPI(String giftId, int giftNum, int maxCombo, String tipsMsg, boolean isGiftNeedTips){
        if(TextUtils.isEmpty(sessionAccount)){
            return;
        }
        Map<String, String> params = CommonUtils.getLoginParams();
        params.put("touid", sessionAccount);
        params.put("giftId", giftId);
        params.put("giftNum", "" + giftNum);
        if(isGiftNeedTips){
            params.put("from", "");
        }
        LoadingDialog dialog = DialogFactory.createLoadingDialog(getActivity(), "", false);
        // The same loading dialog goes to the HTTP call and to GiftSendCallback.
        HttpClientManager.postWithDialog(dialog, DomainConfig.buildUrl("/social/gift/send"),
                new RequestParams(params), new GiftSendCallback(this, IMSendGiftNewResponse.class, dialog, isGiftNeedTips));
    }

    @Override
    public void sendGiftMessage(String giftId, int gifttotalcount, int num, String gift_img, boolean giftNeedTips) {
        FragmentActivity activity = getActivity();
        if(energyQMDBean == null){
            CommonUtils.showToast(activity, ChatRestrictions.getChatRestrictionMessage(4));
            return;
        }
        // The energy cost is the unit count times num. For example, 10 × 3 = 30, and
        // GiftTipsHelper uses that total to decide whether to confirm first.
        int energy = gifttotalcount * num;
        GiftTipsHelper.TipsState tipsState = GiftTipsHelper.getTipsState(activity,true,energy);
        // When enabled, the gift is sent only after GiftConfirmListener is confirmed in the
        // dialog. Otherwise it is requested at once.
        if(tipsState.isEnableGift()){
            GiftTipsDialog giftTipsDialog = new GiftTipsDialog(activity, tipsState.isShowTip(), gift_img, gifttotalcount, new GiftConfirmListener(this, activity, giftId, gifttotalcount, num, gift_img, giftNeedTips));
            giftTipsDialog.show();
        }else{
            requestGiftAPI(giftId, gifttotalcount, num, gift_img, giftNeedTips);
        }
    }

    private GiftUpgradeDialog callTipDialog;
    private CustomAlertDialog confirmDialog;
    CustomAlertDialog noticeDialog;
    private TipsDialog weekTop1Dialog;

    public class EventBannerFactory implements BannerView.BannerViewFactory<Event> {
        final P2PMessageFragment host = P2PMessageFragment.this;

        @Override
        public View create(Event item, int position, ViewGroup container) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.event_banner_item_layout, null);
            View normalView = v.findViewById(R.id.event_normal_layout);
            View pkView = v.findViewById(R.id.event_pk_layout);
            // Position 1 fills the normal layout and position 2 fills the PK layout. For any other
            // position, both views stay as inflated.
            if(item.getPosition()==1){
                pkView.setVisibility(View.GONE);
                normalView.setVisibility(View.VISIBLE);
                ImageView topImg = (ImageView) v.findViewById(R.id.event_normal_top_img);
                TextView bottomText = (TextView) v.findViewById(R.id.event_normal_text);
                if(TextUtils.isEmpty(item.getFont())){
                    bottomText.setVisibility(View.GONE);
                }else{
                    bottomText.setVisibility(View.VISIBLE);
                    bottomText.setText(item.getFont());
                }
                ImageLoader.with(getActivity()).load(item.getIcon())
                    .placeholder(0)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(topImg);
            } else if(item.getPosition() == 2){
                normalView.setVisibility(View.GONE);
                pkView.setVisibility(View.VISIBLE);
                ImageView pkBgImg = (ImageView) v.findViewById(R.id.event_pk_bg);
                ImageLoader.with(getActivity()).load(item.getIcon())
                        .placeholder(0)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .into(pkBgImg);
                TextView pkTips = (TextView) v.findViewById(R.id.event_pk_tips);
                if(!TextUtils.isEmpty(item.getTips())){
                    pkTips.setText(item.getTips());
                    pkTips.setVisibility(View.VISIBLE);
                } else {
                    pkTips.setVisibility(View.GONE);
                }
                LinearLayout contentLayout = (LinearLayout) v.findViewById(R.id.event_pk_content_layout);
                // The score row is shown only when both teams are present. Red goes in the first
                // slot and blue in the second.
                if(item.getExtend() == null || item.getExtend().getTeamBlue() == null || item.getExtend().getTeamRed() == null) {
                    contentLayout.setVisibility(View.GONE);
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                    TextView team1Title = (TextView) v.findViewById(R.id.event_pk_team_title1);
                    TextView team2Title = (TextView) v.findViewById(R.id.event_pk_team_title2);
                    TextView team1Score = (TextView) v.findViewById(R.id.event_pk_team_score1);
                    TextView team2Score = (TextView) v.findViewById(R.id.event_pk_team_score2);
                    team1Title.setText(item.getExtend().getTeamRed().getTeamName());
                    team2Title.setText(item.getExtend().getTeamBlue().getTeamName());
                    team1Score.setText(String.valueOf(item.getExtend().getTeamRed().getTeamNum()));
                    team2Score.setText(String.valueOf(item.getExtend().getTeamBlue().getTeamNum()));
                }
            }
            final String link = item.getLink();
            final String title = item.getTitle();
            // Every item opens its own link and title on click, whatever its position.
            v.setOnClickListener(new BannerClickListener(this,link,title));
            return v;
        }
    }

    /**
     * Builds three text parts: gift_per_img, then the count joined to gift_img with a closing
     * quote, then the formatted total. For example, gift_num 5 and gift_img "x" give 5x".
     * gift_price is passed as the mid and experience as the extend info.
     */
    private void setGiftWinModel(String uid,String gift_per_img,int gift_num,String gift_img,int gift_total,String gift_price,String experience){
        List<RichMessage> winMsgList = new ArrayList<>();

        RichMessage msgUserName = new RichMessage();
        msgUserName.setType("text");
        msgUserName.setContent(gift_per_img);
        msgUserName.setColor("");
        winMsgList.add(msgUserName);

        RichMessage msgGiftNumName = new RichMessage();
        msgGiftNumName.setType("text");
        msgGiftNumName.setContent(""+gift_num+gift_img+"\"");
        msgGiftNumName.setColor("");
        winMsgList.add(msgGiftNumName);

        RichMessage msgGold = new RichMessage();
        msgGold.setType("text");
        msgGold.setContent(""+CommonUtils.formatCount(gift_total)+"");
        msgGold.setColor("");
        winMsgList.add(msgGold);
        showGiftWinAnim(1,winMsgList,gift_price,"" + experience ,uid);
    }

    final void setSweetLevel(int sweetLevelValue) {
        sweetLevelText.setText(sweetLevelValue + "");
    }

    final void showIntimacyDialog(final boolean isOpen) {
        if(TextUtils.isEmpty(sessionAccount)){
            return;
        }
        Map<String, String> params = CommonUtils.getLoginParams();
        params.put("tuid", sessionAccount);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/friend/level"), new RequestParams(params), new IntimacyCallback(this, IntimacyResponse.class, isOpen));
    }

    final void showEventLayout(List<Event> eventList){
        // An empty or null list hides the banner.
        if(eventList != null && eventList.size() > 0){
            eventBanner.setVisibility(View.VISIBLE);
            List<Event> whiteList = new ArrayList<>();
            boolean hasNormal = false;
            boolean hasPkEvent = false;
            // Only positions 1 and 2 are kept, and the scan stops once both have been seen. For
            // example, positions [1,1,3,2,1] keep the first, second and fourth events.
            for(Event event : eventList){
                if(event.getPosition() == 1 ){
                    whiteList.add(event);
                    hasNormal = true;
                }else if(event.getPosition() == 2){
                    whiteList.add(event);
                    hasPkEvent = true;
                }
                if(hasNormal && hasPkEvent){
                    break;
                }
            }
            if(whiteList.size() > 0){
                eventBanner.setVisibility(View.VISIBLE);
                int actualHeight = 0;
                int actualWidth = 0;
                // Any PK event sizes the pager at 100×67 dp. Otherwise it uses 68×60 dp.
                if(hasPkEvent){
                    actualWidth = ScreenUtil.dip2px(100f);
                    actualHeight = ScreenUtil.dip2px(67f);
                }else{
                    actualWidth = ScreenUtil.dip2px(68f);
                    // 活动icon大小
                    actualHeight = ScreenUtil.dip2px(60f);
                }
                eventBanner.setViewPagerLayoutParams(actualWidth,actualHeight);
                eventBanner.setViewFactory(new EventBannerFactory());
                eventBanner.setDataList(whiteList);
                eventBanner.start();
            }else {
                eventBanner.setVisibility(View.GONE);
            }
        }else {
            eventBanner.setVisibility(View.GONE);
        }
    }

    final void showLevelUpTips(RoomLevelUpTips roomLevelUpTips) {
        // Shown only when the uid matches the peer or the string form of SessionState's getSex
        // value, and only if the big gift panel exists.
        if (roomLevelUpTips != null && roomLevelUpTips.getUid() != null &&
                sessionAccount != null
                && (roomLevelUpTips.getUid().equals(sessionAccount)
                || roomLevelUpTips.getUid().equals(SessionState.getInstance().getSex() + ""))) {
            if (bigGiftPanel != null) {
                bigGiftPanel.showLevelUpTips(roomLevelUpTips);
            }
        }
    }

    GiftAnimationQueue giftFrameManager;

    final void showUserUpgradeDialog(SystemTipsAttachment attachment){
        if(!resumed){
            return;
        }
        // Type 208 applies only with a score of 1, and type 209 only with a score of 2 and a
        // non-null girl function. One dialog is shared by both and reused. Its content is updated
        // every time, and show is called only if it is not already showing.
        if(attachment.getType() == 208){
            if(SessionState.getInstance().getScore() != 1){
                return;
            }
            if(upgradeDialog == null){
                upgradeDialog = new UpgradeTipsDialog(getContext());
                upgradeDialog.setCancelable(true);
                upgradeDialog.setCanceledOnTouchOutside(true);
            }
            upgradeDialog.showBoyUpgrade(attachment.getLevel(), attachment.getTitle(), attachment.getTips(), attachment.getTopLevel());
            if(!upgradeDialog.isShowing()){
                upgradeDialog.show();
            }
        } else if (attachment.getType() == 209){
            if(SessionState.getInstance().getScore() != 2){
                return;
            }
            if(attachment.getGirlFunction() == null){
                return;
            }
            if(upgradeDialog == null){
                upgradeDialog = new UpgradeTipsDialog(getContext());
                upgradeDialog.setCancelable(true);
                upgradeDialog.setCanceledOnTouchOutside(true);
            }
            upgradeDialog.showGirlUpgrade(attachment.getLevel(), attachment.getGirlFunction(), attachment.getTopLevel());
            if(!upgradeDialog.isShowing()){
                upgradeDialog.show();
            }
        }
    }

    private UpgradeTipsDialog upgradeDialog;

    final void showWeekStarInfo(WeekStar weekStarInfo) {
        AppLogger.getInstance().log("showWeekStarInfo");
        // The gift image, link and target uid are all required. The target must be the peer or the
        // string form of SessionState's getSex value.
        if(weekStarInfo == null || weekStarInfo.getGiftUrl() == null || weekStarInfo.getUrl() == null){
            return;
        }
        if(sessionAccount == null || weekStarInfo.getTuid() == null ){
            return;
        }
        if(!weekStarInfo.getTuid().equals(sessionAccount) && !weekStarInfo.getTuid().equals(SessionState.getInstance().getSex()+"")){
            return;
        }
        if(weekStarLayout.getVisibility() != View.VISIBLE){
            weekStarLayout.setVisibility(View.VISIBLE);
        }
        FragmentActivity activity = getActivity();
        if(activity != null){
            ImageLoader.with((Context) activity).load(weekStarInfo.getGiftUrl())
                    .error(0)
                    .dontAnimate()
                    .placeholder(R.drawable.default_im_gift_icon)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(weekStarGiftIcon);
        }
        weekStarText.setText(weekStarInfo.getMsg());
        // The link is stored as the layout's tag, where WeekStarClickListener can find it on
        // click.
        weekStarLayout.setTag(weekStarInfo.getUrl());
    }

    final void showGiftWinTips(String uid,String gift_per_img,int gift_num,String gift_img,int gift_total,String gift_price,String experience) {
        // When the uid matches the string form of SessionState's getSex value, the win tip is
        // shown locally in the big gift panel with gift_num as combo and gift_total as maxCombo,
        // and no window animation is played.
        if(uid.equals(""+ SessionState.getInstance().getSex())){
            showLocalWinTips(gift_img,gift_num,gift_total);
            return;
        }
        setGiftWinModel(uid, gift_per_img, gift_num, gift_img, gift_total, gift_price,experience);
    }

    private void showGiftWinAnim(int giftWinTYE,List<RichMessage> msgList,String mid,String extend_info,String owerid){
        // The runnable is posted rather than run directly, so the window is added on the handler's
        // thread. The post is dropped once onDestroy has nulled the handler.
        if(handler != null){
            handler.post(new GiftWindowAddRunnable(this, giftWinTYE,extend_info,mid,owerid,msgList));
        }
    }

    final void showWeekTop1Dialog(String img, String tuid, String name) {
        // Nothing is shown once the fragment is detached. The dialog is reused, and if it is
        // already showing it is dismissed before being refilled.
        if(!isAdded()){
            return;
        }
        if(weekTop1Dialog==null){
            weekTop1Dialog = new TipsDialog(getActivity());
        }
        if(weekTop1Dialog.isShowing()){
            weekTop1Dialog.dismiss();
        }
        weekTop1Dialog.setTips(img, tuid, name);
        weekTop1Dialog.show();
    }

    private void showLocalWinTips(String giftImgUrl, int combo, int maxCombo) {
        if(bigGiftPanel != null){
            bigGiftPanel.showWinTips(giftImgUrl,combo,maxCombo);
        }
    }

    @Override
    public void coinOrBeanTips(int coin, int bean) {
        // A score of 2 animates the bean change. Any other score animates the coin change.
        if(SessionState.getInstance().getScore() == 2){
            energyAnim(bean);
        }else{
            energyAnim(coin);
        }
    }

    final void calculateBeanCoinGold(int coin, int bean, int gold) {
        if(energyQMDBean == null){
             return;
        }
        // A score of 1 compares and shows coins, and a score of 2 does the same for beans.
        // Example: stored coin 100, new 120 gives a "+20" animation and a badge of 120. No
        // animation plays when the stored value is -1. Any other score leaves the energy badge
        // alone.
        if(SessionState.getInstance().getScore() == 1){
            int coinAddValue = coin - energyQMDBean.getCoin();
            if (coinAddValue != 0) {
                if (energyQMDBean.getCoin() == -1) {

                } else {
                    energyAnim(coinAddValue);
                }
            }
            energyText.setText(coin+"");
        }else if(SessionState.getInstance().getScore() == 2){
             int beanAddValue = bean - energyQMDBean.getBean();
            if (beanAddValue != 0) {
                if (energyQMDBean.getBean() == -1) {

                } else {
                    energyAnim(beanAddValue);
                }
            }
            energyText.setText(bean+"");
        }
        // Gold is always compared and shown, whatever the score, under the same -1 rule.
        int goldAddValue = gold - energyQMDBean.getGold();
        if (goldAddValue != 0) {
            if (energyQMDBean.getGold() == -1) {

            } else {
                goldAnim(goldAddValue);
            }
        }
        goldText.setText(gold+"");
        // The new values are stored last, so the deltas above are measured against the previous
        // values.
        energyQMDBean.setCoin(coin);
        energyQMDBean.setBean(bean);
        energyQMDBean.setGold(gold);
    }

}
