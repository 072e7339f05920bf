/*
 * Shows only those recent contacts that are neither official accounts nor recorded in the local
 * matched-friend store. A load fills pendingContacts, and refreshRecentList filters them into
 * recentContacts, the list the adapter draws. SDK change events are merged one contact at a time
 * through mergeContacts. Every change ends in refreshList, which sorts the shared list in place,
 * redraws it, updates the empty hint and asks for unread counts again. The three observers are
 * registered in onCreate and unregistered in onDestroy with the same instances.
 */
package com.zenroro.club.sv.msg.activity;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.bean.SystemMessageConfig;
import com.netease.nim.uikit.business.recent.viewholder.RecentViewHolder;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.listview.ListViewUtil;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.message.RecentContactsAdapter;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The stranger entry of the messages tab: the recent contacts that are neither matched friends
 * nor official accounts, with long-press delete and clear-all.
 */
public class IMStrangerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One comparator instance is shared by every sort in refreshList, so every redraw uses the
     * same order.
     */
    private static final Comparator<RecentContact> comparator = new RecentContactComparator();

    ListView listView;
    RecentContactsAdapter adapter;
    /**
     * The same list object goes to the adapter, so it is only ever edited in place (clear, add,
     * remove, sort) and never replaced.
     */
    List<RecentContact> recentContacts = new ArrayList<>();
    /**
     * A loaded batch waiting to be filtered; refreshRecentList consumes it and sets it back to
     * null.
     */
    List<RecentContact> pendingContacts;
    /**
     * Defaults to false; while it is false, the empty hint stays hidden even when the list is
     * empty.
     */
    boolean showEmpty;
    /**
     * Replaced by a new popup on every long press.
     */
    RecentConstactsItemLongClickPopuWindow longClickPopup;
    private TextView emptyView;
    /**
     * Opened in onCreate; any contact with a non-empty entry in this store is treated as a matched
     * friend, not a stranger.
     */
    private SpUtils matchUids;

    /**
     * The observers are fields so that the exact instances registered in onCreate can be passed
     * again when unregistering in onDestroy.
     */
    private final Observer<List<RecentContact>> recentContactObserver = new StrangerRecentContactObserver(this);
    private final Observer<IMMessage> statusObserver = new StrangerMessageStatusObserver(this);
    private final UserInfoObserver userInfoObserver = new StrangerUserInfoObserver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_stranger);
        matchUids = SpUtils.getInstance(this, "match_uids");
        ((TextView) findViewById(R.id.top_title)).setText("陌生人消息");
        findViewById(R.id.top_back).setOnClickListener(this);
        findViewById(R.id.stranger_clear).setOnClickListener(this);
        emptyView = (TextView) findViewById(R.id.stranger_empty);
        listView = (ListView) findViewById(R.id.stranger_list);
        // The adapter must exist before the observers are registered, because their callbacks end
        // in adapter.notifyDataSetChanged.
        adapter = new RecentContactsAdapter(this, recentContacts);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new IMStrangerScrollListener(this));
        listView.setOnItemLongClickListener(new IMStrangerItemLongClickListener(this));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The contact is read through the adapter at the clicked position, and the chat opens
            // with the helper's display name as its title.
            String account = ((RecentContact) parent.getAdapter().getItem(position)).getContactId();
            SessionLauncher.startP2PChat(this, account, null, UserInfoHelper.getUserDisplayName(account));
        });
        // Registration comes before the first query is started.
        registerObservers(true);
        new QueryRecentContactsTask(this).run();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy drops the SDK's references to the observers, which
        // hold this activity.
        registerObservers(false);
        super.onDestroy();
    }

    /**
     * One flag drives every registration, so register and unregister always cover the same three
     * observers.
     */
    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeRecentContact(recentContactObserver, register);
        service.observeMsgStatus(statusObserver, register);
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.top_back) {
            finish();
        } else if (view.getId() == R.id.stranger_clear && !recentContacts.isEmpty()) {
            CustomAlertDialog dialog = new CustomAlertDialog(this);
            dialog.addTextContent("清空全部陌生人消息？");
            dialog.setPositiveButton(getString(R.string.btn_ok), new ClearRecentClickListener(this, dialog));
            dialog.setNegativeButton(getString(R.string.btn_cancel), v -> dialog.dismiss());
            dialog.show();
        }
    }

    private boolean isStranger(RecentContact contact) {
        String id = contact.getContactId();
        // For example, an official id is excluded at once; an id whose stored value is "123" is a
        // matched friend and also excluded; only an id with neither is kept.
        return !SystemMessageConfig.isOfficialId(id) && TextUtils.isEmpty(String.valueOf(matchUids.get(id, "")));
    }

    /** Moves the loaded contacts into the list. */
    final void refreshRecentList() {
        // The list is cleared even when no batch is pending, so calling this with pendingContacts
        // null leaves an empty list.
        recentContacts.clear();
        if (pendingContacts != null) {
            for (RecentContact contact : pendingContacts) {
                if (isStranger(contact)) {
                    recentContacts.add(contact);
                }
            }
            // Nulling the batch means a second call without a new load does not re-add the same
            // contacts.
            pendingContacts = null;
        }
        refreshList(true);
    }

    /** Unread counts of every P2P contact go to the tab badge through UnreadCountCallback. */
    final void requestStrangeTips() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new UnreadCountCallback(this));
    }

    /**
     * Applies a batch of changed contacts: each replaces any entry with the same id and session
     * type, and it stays only if it is still a stranger.
     */
    final void mergeContacts(List<RecentContact> changed) {
        for (RecentContact contact : changed) {
            for (int i = 0; i < recentContacts.size(); i++) {
                RecentContact existing = recentContacts.get(i);
                if (TextUtils.equals(existing.getContactId(), contact.getContactId())
                        && existing.getSessionType() == contact.getSessionType()) {
                    recentContacts.remove(i);
                    // At most one existing entry is removed for each changed contact.
                    break;
                }
            }
            if (isStranger(contact)) {
                // The contact is appended at the end; the sort in refreshList moves it to its
                // place.
                recentContacts.add(contact);
            }
        }
        refreshList(true);
    }

    final void refreshList(boolean unreadChanged) {
        // Sorting happens before the redraw, so the adapter always draws the sorted order.
        Collections.sort(recentContacts, comparator);
        refreshContactsView();
        if (unreadChanged) {
            requestStrangeTips();
        }
    }

    /**
     * Redraws only, without sorting or asking for unread counts, for changes that do not move any
     * row.
     */
    final void refreshContactsView() {
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(showEmpty && recentContacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Does not empty recentContacts itself; it only re-sorts, redraws and asks for unread counts
     * again.
     */
    final void onRecentCleared() {
        refreshList(true);
    }

    final void showLongClickMenu(RecentContact contact) {
        longClickPopup = new RecentConstactsItemLongClickPopuWindow(this,
                RecentConstactsItemLongClickPopuWindow.FROM_SESSION_CHAT_LIST, 0, false);
        longClickPopup.setOnPopuItemclickListener(new RecentContactPopupClickListener(this, contact));
        longClickPopup.showAtLocation(listView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Linear search by the id of each contact's latest message; returns -1 when none matches, and
     * a null uuid matches a contact whose id is also null.
     */
    final int indexOfMessageId(String uuid) {
        for (int i = 0; i < recentContacts.size(); i++) {
            if (TextUtils.equals(recentContacts.get(i).getRecentMessageId(), uuid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The index refers to the sorted recentContacts list; if the lookup returns anything other
     * than a RecentViewHolder, such as null, nothing is redrawn.
     */
    final void refreshItemAt(int index) {
        Object holder = ListViewUtil.getViewHolderByIndex(listView, index);
        if (holder instanceof RecentViewHolder) {
            ((RecentViewHolder) holder).refreshCurrentItem();
        }
    }

    final boolean isScreenOn() {
        return ((PowerManager) getSystemService(POWER_SERVICE)).isScreenOn();
    }

    /**
     * Static, so it needs only a Context, not this activity.
     */
    @SuppressLint("InvalidWakeLockTag")
    static void wakeUpScreen(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Disables the keyguard through the KeyguardLock API.
        km.newKeyguardLock("unLock").disableKeyguard();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired; releasing at once
        // leaves the screen to its normal timeout.
        wl.acquire();
        wl.release();
    }
}
