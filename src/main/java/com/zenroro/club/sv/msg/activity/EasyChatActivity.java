/*
 * Split chat screen with a horizontal strip of recent contacts above a P2PMessageFragment that
 * shows the selected conversation. Contacts come from an asynchronous NIM query and are kept
 * current by observers for contact changes, deletions, user info and custom notifications. Those
 * observers call back into the package-private methods here, which edit recentContacts and re-sort
 * it. selectRecentContact switches between the default state (index -1) and one contact's chat,
 * keeping currentAccount, the title, the adapter selection, the buttons and the fragment session
 * in step. onResume also opens a chat named in the intent extras, once per intent, and can start a
 * call in it. ready gates clicks and selection until onCreate finishes, and filterMode decides
 * which contacts enter the strip.
 */
package com.zenroro.club.sv.msg.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.scrollview.SmoothLinearLayoutManager;
import com.zenroro.club.sv.bean.EasyChatRecentContact;
import com.zenroro.club.sv.bean.http.MyMatchFriendsResponse;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.message.MessageCache;
import com.zenroro.club.sv.friends.adapter.RecentContactAdapter2;
import com.zenroro.club.sv.dialog2.EasyChatFilterDialog;
import com.zenroro.club.sv.chat.p2p.P2PMessageFragment;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.bean.SystemMessageConfig;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class EasyChatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by every instance. It orders recentContacts each time the list is refreshed.
     */
    private static Comparator<EasyChatRecentContact> recentContactComparator = new RecentContactComparator2();

    private View backButton;
    private TextView titleText;
    private View earIcon;//听筒模式图标
    private ImageView voiceButton, moreButton;
    private ImageView filterButton;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private RelativeLayout defaultLayout;//默认状态的布局
    private LinearLayout messageContentLayout;//消息区域布局
    private LinearLayout tipsWindow;//提示框
    private RecyclerView recentList;//横向的聊天列表

    protected String currentAccount;
    private String currentNickname;
    /**
     * Set last in onCreate. Until then, clicks other than back and selectRecentContact do nothing.
     */
    private boolean ready;//可以点击，加载完成
    /**
     * True between onResume and onStop. Typing notifications are ignored while it is false.
     */
    private boolean resumed = false;

    private RecentContactAdapter2 recentAdapter;
    /**
     * The same list object is given to RecentContactAdapter2, so changes here appear after
     * notifyDataSetChanged.
     */
    List<EasyChatRecentContact> recentContacts = new ArrayList<>();
    /**
     * -1 means the default state with no contact selected. Otherwise it is the index into
     * recentContacts last chosen.
     */
    private int selectedIndex = -1;
    /**
     * Remark names keyed by account. A non-empty remark overrides the display name in the title.
     */
    private SpUtils remarkNameStore;
    /**
     * Keyed by contact id. Whether a non-empty match uid is stored decides how filterMode 1 and 2
     * treat a contact.
     */
    SpUtils matchUidStore;
    P2PMessageFragment chatFragment;
    /**
     * 0 lists every non-official contact. 1 keeps only contacts with a stored match uid, and 2
     * keeps only contacts without one.
     */
    int filterMode = 0;

    EasyChatFilterDialog filterDialog;

    Observer<CustomNotification> customNotificationObserver = new CommandNotificationObserver(this);

    /**
     * Posted three seconds after the typing text is shown, and removed in onDestroy so it cannot
     * run after the views are gone.
     */
    private Runnable typingResetTask = new SetNicknameTask(this);

    Observer<List<RecentContact>> recentContactsObserver = new RecentContactsChangeObserver(this);

    Observer<RecentContact> recentContactDeletedObserver = new RecentContactDeletedObserver(this);

    private UserInfoObserver userInfoObserver;

    /**
     * Posts the login parameters to the friend-list endpoint. MatchFriendsCallback handles the
     * response. It is called when the filter mode changes.
     */
    private void requestFriendList() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        com.loopj.android.http.RequestParams requestParams = new com.loopj.android.http.RequestParams(params);
        String url = DomainConfig.buildUrl("/social/friend/friendlist/v2");
        HttpClientManager.postWithBuvid(url, requestParams, new MatchFriendsCallback(this, MyMatchFriendsResponse.class));
    }

    /**
     * The sort is skipped for an empty list, but the adapter is always notified so a cleared list
     * still redraws.
     */
    final void refreshRecentList() {
        if (recentContacts != null && recentContacts.size() > 0) {
            sortContacts(recentContacts);
        }
        recentAdapter.notifyDataSetChanged();
    }

    private void registerUserInfoObserver() {
        // The observer is created once and kept, so the unregister call later removes the same
        // instance.
        if (userInfoObserver == null) {
            userInfoObserver = new UserInfoRefreshObserver(this);
        }
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
    }

    /**
     * The list is cleared before the asynchronous query, and RecentContactsCallback2 fills it when
     * results arrive.
     */
    final void loadRecentContacts() {
        recentContacts.clear();
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RecentContactsCallback2(this));
    }

    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    /**
     * replace keeps a single fragment in the container, even if this is called more than once.
     */
    private void addFragment(Fragment fragment, int layoutRes) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(layoutRes, fragment);
        fragmentTransaction.commit();
    }

    private void initViews() {
        backButton = findViewById(R.id.easy_chat_back);
        titleText = (TextView) findViewById(R.id.easy_chat_title);
        earIcon = findViewById(R.id.easy_chat_ear_icon);
        voiceButton = (ImageView) findViewById(R.id.easy_chat_right_voice);
        moreButton = (ImageView) findViewById(R.id.easy_chat_right_more);
        filterButton = (ImageView) findViewById(R.id.easy_chat_right_filter);
        backButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);

        defaultLayout = (RelativeLayout) findViewById(R.id.easy_chat_default_layout);
        defaultLayout.setOnClickListener(this);
        messageContentLayout = (LinearLayout) findViewById(R.id.easy_chat_message_content);
        tipsWindow = (LinearLayout) findViewById(R.id.easy_chat_tips_window);
        tipsWindow.setOnClickListener(this);

        recentList = (RecyclerView) findViewById(R.id.easy_chat_list);
        SmoothLinearLayoutManager layoutManager = new SmoothLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recentList.setLayoutManager(layoutManager);
        // The adapter's item clicks go through ItemClickListener, which leads back to this
        // activity.
        recentAdapter = new RecentContactAdapter2(this, recentContacts);
        recentList.setAdapter(recentAdapter);
        recentAdapter.setOnItemClickListener(new ItemClickListener(this));

        setEarIcon();
    }

    /**
     * An empty nickname resets currentNickname to null, so the more button falls back to the SDK
     * display name.
     */
    private void setTitle(String nickname) {
        if (!TextUtils.isEmpty(nickname)) {
            currentNickname = nickname;
            titleText.setText(nickname);
        } else {
            currentNickname = null;
            titleText.setText("");
        }
    }

    /**
     * The same flag registers or unregisters all four observers, which lets onCreate and onDestroy
     * pair up with single calls.
     */
    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeRecentContact(recentContactsObserver, register);
        service.observeRecentContactDeleted(recentContactDeletedObserver, register);
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
    }

    /**
     * A remark name wins over the display name. For example, a stored remark "Ann" titles the chat
     * "Ann" whatever the profile says. With no current account, the title is cleared.
     */
    final void setNickname() {
        if (!TextUtils.isEmpty(currentAccount)) {
            String nickname = UserInfoHelper.getUserDisplayName(currentAccount);
            String remarkName = String.valueOf(remarkNameStore.get(currentAccount, ""));
            setTitle(!TextUtils.isEmpty(remarkName) ? remarkName : nickname);
        } else {
            setTitle(null);
        }
    }

    public boolean isScreenOn() {
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        return pm.isScreenOn();
    }

    /**
     * Turns off the keyguard. It then briefly takes a wake lock whose ACQUIRE_CAUSES_WAKEUP flag
     * turns the screen on, and releases it straight away.
     */
    public void wakeUpAndUnlock() {
        @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl = null;
        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
        kl.disableKeyguard();

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");// 获取wakeLock重点要这里
        wl.acquire();
        wl.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("", "EasyChat------>requestCode:" + requestCode);
        // The chat fragment receives every activity result, so results from pickers it started
        // reach it.
        chatFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Only the back button works before onCreate has set ready.
        if (ready) {
            if (view.getId() == R.id.easy_chat_right_filter) {
                if (filterDialog == null) {
                    // The dialog is built once and reused. Its listener reports the chosen mode
                    // back, which leads to setFilterMode.
                    filterDialog = new EasyChatFilterDialog(EasyChatActivity.this, new FilterClickListener(this));
                    filterDialog.getWindow().setGravity(Gravity.BOTTOM);
                    filterDialog.setCanceledOnTouchOutside(true);
                    filterDialog.setCancelable(true);
                }
                filterDialog.show();
            } else if (view.getId() == R.id.easy_chat_right_more) {
                //跳转到聊天设置
                Intent intent = new Intent(this, MsgChatSettingActivity.class);
                intent.putExtra("account", currentAccount);
                // Falls back to the SDK display name when no title nickname is stored.
                String nickname = !TextUtils.isEmpty(currentNickname) ? currentNickname : UserInfoHelper.getUserDisplayName(currentAccount);
                intent.putExtra("nickname", nickname);
                startActivity(intent);
            } else if (view.getId() == R.id.easy_chat_right_voice) {
                //进入语音聊天前，先判断权限
                AndPermissionCheck.requestPermission(
                        new AudioCallSuccessListener(this),
                        this,
                        Manifest.permission.RECORD_AUDIO);
            } else if (view.getId() == R.id.easy_chat_default_layout) {
                selectRecentContact(-1);
            }
        }
        if (view.getId() == R.id.easy_chat_back) {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus can be null when nothing has focus. The exception is logged and
                // the screen still finishes.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                AppLogger.getInstance().error(e);
            }
            finish();
        }
    }

    //============================= 生命周期 ===================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stores are opened before any view or observer code can read them.
        remarkNameStore = SpUtils.getInstance(this, "remark_name_file");
        matchUidStore = SpUtils.getInstance(this, "match_uids");
        setContentView(R.layout.nim_easy_chat_message_activity);
         /* 初始化信息聊天界面 */
        chatFragment = new P2PMessageFragment();
        // The fragment is added before initViews and before observers are registered, so later
        // calls that use chatFragment find it set.
        addFragment(chatFragment, R.id.easy_chat_message_content);
         /* 初始化view */
        initViews();
         /* 设置默认状态 */
        selectRecentContact(-1);
         /* 注册监听器 */
        registerObservers(true);
         /* 获取联系人 */
        loadRecentContacts();

        // The tips window starts hidden on every creation.
        tipsWindow.setVisibility(View.GONE);

        ready = true;
    }

    @Override
    protected void onDestroy() {
        // Pending typing resets are dropped before the activity goes away.
        titleText.removeCallbacks(typingResetTask);

        super.onDestroy();
        registerObservers(false);
        // MessageCache is static and shared, so it is cleared here to keep this chat's messages
        // out of the next screen.
        MessageCache.messages.clear();
        MessageCache.setRefreshing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        resumed = true;

        // Re-reads the title on each resume, so a remark name edited in the settings screen shows
        // up on return.
        setNickname();
        openStartAccount();
    }

    /** Opens the chat with the account that NimUIKit.startChatting names, whether or not it is a recent contact yet. */
    private void openStartAccount() {
        String account = getIntent().getStringExtra(NimUIKit.EXTRA_ACCOUNT);
        // The extra is removed as soon as it is read, so later resumes do not reopen the same
        // chat.
        getIntent().removeExtra(NimUIKit.EXTRA_ACCOUNT);
        if (TextUtils.isEmpty(account)) {
            return;
        }
        currentAccount = account;
        voiceButton.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.VISIBLE);
        filterButton.setVisibility(View.GONE);
        defaultLayout.setBackgroundResource(0);
        messageContentLayout.setVisibility(View.VISIBLE);
        // This selects the contact in the adapter without going through selectRecentContact.
        // selectedIndex is left unchanged.
        recentAdapter.setSelectedId(account);
        recentAdapter.notifyDataSetChanged();
        setNickname();
        chatFragment.setSessionAccount(account);
        // A chat opened to call (a profile's 通话) starts that call once its config is in, as its own 更多 button does.
        int callType = getIntent().getIntExtra(NimUIKit.EXTRA_CHAT_TYPE, AVChatType.UNKNOWN.getValue());
        getIntent().removeExtra(NimUIKit.EXTRA_CHAT_TYPE);
        if (callType != AVChatType.UNKNOWN.getValue()) {
            // Any call type that is not audio is treated as a video call.
            int callTitle = callType == AVChatType.AUDIO.getValue() ? R.string.input_panel_audio_call : R.string.input_panel_video_call;
            chatFragment.callWhenConfigured(() -> {
                // Clicks every customization action whose title matches, the same as tapping it in
                // the input panel.
                for (BaseAction action : SessionLauncher.getCustomization().actions) {
                    if (action.getTitleId() == callTitle) {
                        action.onClick();
                    }
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets the next onResume open the account it names.
        setIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    public void setEarIcon() {
        if (UserPreferences.isEarPhoneModeEnable()) {
            earIcon.setVisibility(View.VISIBLE);
        } else {
            earIcon.setVisibility(View.GONE);
        }
    }

    //============================ 消息监听 ================================================

    protected void showCommandMessage(CustomNotification message) {
        if (!resumed) {
            return;
        }

        // 解析自定义通知内容
        String content = message.getContent();

        try {
            int val = com.alibaba.fastjson.JSON.parseObject(content).getIntValue("");
            if (val == 1) {
                titleText.setText("对方正在输入...");
                titleText.postDelayed(typingResetTask, 3000L);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * *************************** 消息变化观察者 ****************************
     */
    final void onRecentContactsChanged(List<RecentContact> recentContacts) {
        for (RecentContact recentContact : recentContacts) {
            int index = -1;
            for (int i = 0; i < this.recentContacts.size(); i++) {
                // Entries without an SDK contact are never matched, so they stay in the list.
                if (this.recentContacts.get(i).getRecentContact() != null
                        && recentContact.getContactId().equals(this.recentContacts.get(i).getRecentContact().getContactId())
                        && (recentContact.getSessionType() == (this.recentContacts.get(i).getRecentContact().getSessionType()))) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                this.recentContacts.remove(index);
            }

            if (SystemMessageConfig.isOfficialId(recentContact.getContactId())) {
                continue;
            }

            boolean add = true;
            if (filterMode == 1) {
                String matchUid = String.valueOf(matchUidStore.get(recentContact.getContactId(), ""));
                if (TextUtils.isEmpty(matchUid)) {
                    add = false;
                }
            } else if (filterMode == 2) {
                String matchUid = String.valueOf(matchUidStore.get(recentContact.getContactId(), ""));
                if (!TextUtils.isEmpty(matchUid)) {
                    add = false;
                }
            }
            if (add) {
                EasyChatRecentContact contact = new EasyChatRecentContact();
                contact.setRecentContact(recentContact);

                // For the open chat, the unread count is cleared in the SDK and shown as 0. Other
                // contacts keep the SDK count.
                if (chatFragment != null && !TextUtils.isEmpty(chatFragment.getSessionAccount())) {
                    //当前正在发消息的聊天窗口，未读数置为0
                    if (recentContact.getContactId().equals(chatFragment.getSessionAccount())) {
                        if (recentContact.getUnreadCount() > 0) {
                            NIMClient.getService(MsgService.class).clearUnreadCount(recentContact.getContactId(), recentContact.getSessionType());
                        }
                        contact.setUnReadCount(0);
                    } else {
                        contact.setUnReadCount(recentContact.getUnreadCount());
                    }
                } else {
                    contact.setUnReadCount(recentContact.getUnreadCount());
                }
                this.recentContacts.add(contact);
            }
        }

        refreshRecentList();
    }

    private void sortContacts(List<EasyChatRecentContact> recentContacts) {
        if (recentContacts.size() == 0) {
            return;
        }

        Collections.sort(recentContacts, recentContactComparator);
    }

    @Override
    public boolean keyboardEnable() {
        return true;
    }

    /**
     * ************************* 最近联系人 **********************************
     */
    final void setFilterMode(int mode) {
        // Choosing the mode already in use does nothing. Any other mode stores it and refreshes
        // the friend list.
        if (filterMode == mode) {
            return;
        }
        filterMode = mode;

        requestFriendList();
    }

    /**
     * -1 shows the default state. Any other value must be a valid index into recentContacts,
     * because it is read with get.
     */
    final void selectRecentContact(int recentContactIndex) {
        if (!ready) {
            return;
        }

        // A chat that the start account opened leaves selectedIndex at -1, so currentAccount also
        // counts as a selection that the default area clears.
        if (selectedIndex != -1 || selectedIndex != recentContactIndex || currentAccount != null) {

            if (chatFragment != null) {
                chatFragment.hideInputKeyboard();
            }
            // The current account and nickname are cleared before either branch, so a failed
            // lookup leaves no stale chat selected.
            currentAccount = null;
            currentNickname = null;

            //索引为-1时显示默认状态，否则显示对应联系人的聊天
            if (recentContactIndex == -1) {
                voiceButton.setVisibility(View.GONE);
                moreButton.setVisibility(View.GONE);
                filterButton.setVisibility(View.VISIBLE);
                messageContentLayout.setVisibility(View.INVISIBLE);

                defaultLayout.setBackgroundResource(R.drawable.easy_chat_select_bg);
                if (recentAdapter.getSelectedId() != null) {
                    recentAdapter.setSelectedId(null);
                    recentAdapter.notifyDataSetChanged();
                }
                currentAccount = null;
                setNickname();
            } else {
                //判断是否开启语音聊天功能
                boolean hideAudio = (Boolean) SpUtils.getInstance(ChatManager.getAppContext(), "file_settings").get("hide_audio_and_video_calls", (boolean) Boolean.FALSE);
                if (hideAudio) {
                    voiceButton.setVisibility(View.GONE);
                } else {
                    voiceButton.setVisibility(View.VISIBLE);
                }
                moreButton.setVisibility(View.VISIBLE);
                filterButton.setVisibility(View.GONE);
                defaultLayout.setBackgroundResource(0);
                messageContentLayout.setVisibility(View.VISIBLE);

                EasyChatRecentContact recentContact = recentContacts.get(recentContactIndex);
                if (recentContact != null) {
                    RecentContact contact = recentContact.getRecentContact();
                    if (contact != null) {
                        currentAccount = contact.getContactId();
                        if (recentAdapter.getSelectedId() != null && recentAdapter.getSelectedId().equals(currentAccount)) {
                            // Re-selecting the contact that is already open returns here. The
                            // adapter, title, fragment and selectedIndex keep their state.
                            return;
                        }
                        recentAdapter.setSelectedId(currentAccount);
                        setNickname();

                        if (contact.getUnreadCount() > 0) {
                            NIMClient.getService(MsgService.class).clearUnreadCount(contact.getContactId(), contact.getSessionType());
                        }

                        // The fragment switches to the new account only after the selection and
                        // title have been updated.
                        chatFragment.setSessionAccount(currentAccount);
                    }
                }

                recentAdapter.notifyDataSetChanged();
            }
            selectedIndex = recentContactIndex;
        }
    }
}
