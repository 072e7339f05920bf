/*
 * Keeps recentContacts, the adapter's own list, filled from the IM service. Observers and
 * callbacks feed loaded or changed contacts in, and refreshMessages filters them to official and
 * matched ids, adds the single stranger entry, sorts and redraws. When unread counts may have
 * changed, a second query over all contacts totals the badge and the strangers' share. Matching,
 * no-push, remark and up data come from four preference files, while the greet check and send
 * requests drive the greet banner. Observers register in onViewCreated and unregister in
 * onDestroyView, which also drops pending handler posts and the countdown.
 */
package com.zenroro.club.sv.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.loopj.android.http.RequestParams;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.bean.SystemMessageConfig;
import com.netease.nim.uikit.business.session.helper.SystemMessageUnreadManager;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.bean.http.GreetingCheckResponse;
import com.zenroro.club.sv.bean.http.MyMatchFriendsResponse;
import com.zenroro.club.sv.bean.http.SendGreetResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.message.selection.SelectionManager;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.zenroro.club.sv.msg.activity.IMStrangerActivity;
import com.zenroro.club.sv.msg.activity.MatchFriendsListActivity;
import com.zenroro.club.sv.msg.activity.OfficialMsgActivity;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The messages tab: recent contacts of matched friends and official accounts, with every other
 * contact folded into the pinned stranger entry (123460), unread counts for the tab badge,
 * long-press delete, and the auto-greet entry.
 */
public class MessageFragment extends Fragment implements View.OnClickListener {
    /**
     * One static comparator is shared by every instance; it orders the shown list after each
     * refresh.
     */
    private static final Comparator<RecentContact> comparator = new RecentContactComparator();

    ListView listView;
    RecentContactsAdapter adapter;
    /**
     * The adapter holds this same list, so it is only changed in place and each change is followed
     * by notifyDataSetChanged.
     */
    final List<RecentContact> recentContacts = new ArrayList<>();
    /**
     * onRecentContactsLoaded moves these into recentContacts and nulls the field, so each
     * hand-over is used once.
     */
    List<RecentContact> savedContacts;
    /**
     * strangerUnread and latestStranger are rebuilt by each unread pass in refreshMessages for the
     * folded stranger entry.
     */
    int strangerUnread;
    RecentContact latestStranger;
    /**
     * The empty hint shows only while this is true and the list holds at most the stranger entry.
     */
    boolean emptyHintEnabled;
    private TextView emptyHint;

    SpUtils matchUidsPrefs;
    SpUtils noPushUidsPrefs;
    SpUtils remarkNamePrefs;
    SpUtils upPrefs;

    View greetRl;
    View greetShowLl;
    View greetLoadingText;
    TextView greetTv1;
    TextView greetTv2;
    GreetingCheckResponse.Data greetInfo;
    CountDownTimer countDownTimer;

    /**
     * A main-looper handler for delayed contact queries and row refreshes.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One instance lives as long as the fragment. refreshMessages filters it out and appends it
     * again, so the list holds it once.
     */
    private final OfficialRecentContact strangerEntry = new OfficialRecentContact(this);
    private RecentConstactsItemLongClickPopuWindow longClickPopup;

    /**
     * Held in fields so that registerObservers(false) passes the same instances that were
     * registered.
     */
    private final Observer<List<RecentContact>> recentContactsObserver = new RecentContactsObserver(this);
    private final Observer<RecentContact> recentContactDeletedObserver = new RecentContactRemover(this);
    private final Observer<IMMessage> statusObserver = new MessageStatusObserver(this);
    private final UserInfoObserver userInfoObserver = new UserInfoChangeObserver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        matchUidsPrefs = SpUtils.getInstance(context, "match_uids");
        noPushUidsPrefs = SpUtils.getInstance(context, "no_push_uids");
        remarkNamePrefs = SpUtils.getInstance(context, "remark_name_file");
        upPrefs = SpUtils.getInstance(context, "up_file");

        greetRl = view.findViewById(R.id.message_greet_rl);
        greetShowLl = view.findViewById(R.id.message_greet_show_ll);
        greetLoadingText = view.findViewById(R.id.message_greet_loading);
        greetTv1 = (TextView) view.findViewById(R.id.message_greet_tv1);
        greetTv2 = (TextView) view.findViewById(R.id.message_greet_tv2);
        emptyHint = (TextView) view.findViewById(R.id.message_empty_hint);
        view.findViewById(R.id.message_match_friends).setOnClickListener(
                v -> startActivity(new Intent(requireContext(), MatchFriendsListActivity.class)));

        listView = (ListView) view.findViewById(R.id.message_list);
        adapter = new RecentContactsAdapter(context, recentContacts);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ScrollStateListener(this));
        listView.setOnItemClickListener((parent, row, position, id) -> openContact((RecentContact) parent.getAdapter().getItem(position)));
        listView.setOnItemLongClickListener((parent, row, position, id) -> showLongClickMenu((RecentContact) parent.getAdapter().getItem(position)));

        // Observers are registered only after the adapter exists, since their callbacks end in
        // refreshMessages, which returns early while adapter is null.
        registerObservers(true);
        requestFriendList();
        requestGreetCheck();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the up and matched preferences for each contact without a new unread query.
        refreshMessages(false);
    }

    @Override
    public void onDestroyView() {
        registerObservers(false);
        // Removing every pending post drops delayed recent-contact queries and row refreshes that
        // would otherwise touch views after this point.
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * One method serves both directions so the four registrations stay paired.
     */
    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeRecentContact(recentContactsObserver, register);
        service.observeRecentContactDeleted(recentContactDeletedObserver, register);
        service.observeMsgStatus(statusObserver, register);
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
    }

    /** Syncs the matched, no-push, remark and up sets first; MatchFriendsCallback then loads the list. */
    private void requestFriendList() {
        RequestParams params = new RequestParams(CommonUtils.getLoginParams());
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/friend/friendlist/v2"), params,
                new MatchFriendsCallback(this, MyMatchFriendsResponse.class));
    }

    void requestGreetCheck() {
        RequestParams params = new RequestParams(CommonUtils.getLoginParams());
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/greet/check"), params,
                new GreetingCheckCallback(this, GreetingCheckResponse.class));
    }

    @Override
    public void onClick(View view) {
        // A tap before the greet check has answered, while greetInfo is null, does nothing.
        if (view == greetRl && greetInfo != null) {
            greetShowLl.setVisibility(View.GONE);
            greetLoadingText.setVisibility(View.VISIBLE);
            RequestParams params = new RequestParams(CommonUtils.getLoginParams());
            // The send request carries the batch number that the greet check returned.
            params.put("batch_num", greetInfo.getBatch_num());
            HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/greet/send"), params,
                    new SendGreetCallback(this, SendGreetResponse.class));
        }
    }

    /** Queries the recent contacts, now or a moment later so that a burst of changes loads once. */
    void requestMessages(boolean delay) {
        // Runs on the main handler, so onDestroyView can still cancel a query that has not
        // started.
        handler.postDelayed(() -> NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RecentContactsCallback(this)), delay ? 250 : 0);
    }

    void onRecentContactsLoaded() {
        recentContacts.clear();
        if (savedContacts != null) {
            recentContacts.addAll(savedContacts);
            // When nothing was handed over, the list ends up with only the stranger entry after
            // the refresh.
            savedContacts = null;
        }
        refreshMessages(true);
    }

    void onRecentContactChanged(List<RecentContact> changed) {
        for (RecentContact contact : changed) {
            for (int i = 0; i < recentContacts.size(); i++) {
                RecentContact existing = recentContacts.get(i);
                // A contact counts as the same one only when both id and session type match. The
                // old copy is removed and the new one appended, leaving the sort in
                // refreshMessages to place it.
                if (TextUtils.equals(existing.getContactId(), contact.getContactId())
                        && existing.getSessionType() == contact.getSessionType()) {
                    recentContacts.remove(i);
                    break;
                }
            }
            recentContacts.add(contact);
        }
        refreshMessages(true);
    }

    /** Re-sorts and redraws the list; with unreadChanged the tab badge is counted again. */
    void refreshMessages(boolean unreadChanged) {
        if (adapter == null) {
            return;
        }
        List<RecentContact> shown = new ArrayList<>();
        for (RecentContact contact : recentContacts) {
            String id = contact.getContactId();
            // Skipped here: the stranger entry from the last refresh, hidden official ids and the
            // stranger uid itself. Ids that are neither official-shown nor matched are dropped
            // too, which folds them into the stranger entry.
            if (contact instanceof OfficialRecentContact || SystemMessageConfig.isOfficialIdShowNone(id)
                    || SystemMessageConfig.STRANGER_UID.equals(id)) {
                continue;
            }
            if (SystemMessageConfig.isOfficialIdShow(id) || isMatched(id)) {
                long tag = contact.getTag();
                // Bit 0 of the tag marks a contact with a non-empty up value. Tag 6 becomes 7 when
                // a value is stored, and 7 becomes 6 when none is.
                contact.setTag(TextUtils.isEmpty(String.valueOf(upPrefs.get(id, ""))) ? tag & ~1L : tag | 1L);
                shown.add(contact);
            }
        }
        shown.add(strangerEntry);
        Collections.sort(shown, comparator);
        recentContacts.clear();
        recentContacts.addAll(shown);
        adapter.notifyDataSetChanged();
        // At most one row means only the stranger entry is left.
        emptyHint.setVisibility(emptyHintEnabled && recentContacts.size() <= 1 ? View.VISIBLE : View.GONE);
        if (unreadChanged) {
            // Strangers are not in this list, so the badge is counted over every P2P contact.
            NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                @Override
                public void onResult(int code, List<RecentContact> all, Throwable exception) {
                    int unread = 0;
                    strangerUnread = 0;
                    latestStranger = null;
                    // A null result counts as no contacts, leaving both totals at zero.
                    for (RecentContact contact : all == null ? new ArrayList<RecentContact>() : all) {
                        // The badge total covers every P2P contact except the system tips id,
                        // strangers included.
                        if (contact.getSessionType() == SessionTypeEnum.P2P && !SystemMessageConfig.SYSTEM_TIPS.equals(contact.getContactId())) {
                            unread += contact.getUnreadCount();
                        }
                        // the folded strangers' entry: their unread total and latest message
                        if (contact.getSessionType() == SessionTypeEnum.P2P && !SystemMessageConfig.isOfficialId(contact.getContactId()) && !isMatched(contact.getContactId())) {
                            strangerUnread += contact.getUnreadCount();
                            // On equal times, the earlier-seen contact stays the latest.
                            latestStranger = latestStranger == null || contact.getTime() > latestStranger.getTime() ? contact : latestStranger;
                        }
                    }
                    // Redraws so the stranger entry shows the new totals, then hands the badge
                    // count to both managers.
                    adapter.notifyDataSetChanged();
                    SystemMessageUnreadManager.getInstance().setSysMsgUnreadCount(unread);
                    SelectionManager.getInstance().updateState(unread);
                }
            });
        }
    }

    private boolean isMatched(String id) {
        // Matched means a non-empty value under the uid in match_uids; refreshMessages and the
        // unread pass both use this test.
        return !TextUtils.isEmpty(String.valueOf(matchUidsPrefs.get(id, "")));
    }

    int getItemIndex(String uuid) {
        for (int i = 0; i < recentContacts.size(); i++) {
            // Matches by latest message id, not contact id, and returns -1 when no row holds it.
            if (TextUtils.equals(recentContacts.get(i).getRecentMessageId(), uuid)) {
                return i;
            }
        }
        return -1;
    }

    void refreshViewHolderByIndex(int index) {
        // Posted to the main handler, so it runs after the current callback and is dropped by
        // onDestroyView.
        handler.post(new RecentViewRefresher(this, index));
    }

    private void openContact(RecentContact contact) {
        Activity activity = getActivity();
        String id = contact.getContactId();
        if (activity == null) {
            return;
        }
        // The stranger entry opens the stranger list and the system message uid opens the official
        // screen. Any other id opens a P2P chat titled by its remark name, or by the display name
        // when no remark is stored.
        if (contact instanceof OfficialRecentContact) {
            startActivity(new Intent(activity, IMStrangerActivity.class));
        } else if (SystemMessageConfig.getSystemMessageUid().equals(id)) {
            startActivity(new Intent(activity, OfficialMsgActivity.class));
        } else {
            String remark = String.valueOf(remarkNamePrefs.get(id, ""));
            SessionLauncher.startP2PChat(activity, id, null, !TextUtils.isEmpty(remark) ? remark : UserInfoHelper.getUserDisplayName(id));
        }
    }

    private boolean showLongClickMenu(RecentContact contact) {
        if (contact instanceof OfficialRecentContact || getActivity() == null) {
            // The stranger entry gets no menu, and returning false leaves the long press
            // unhandled.
            return false;
        }
        longClickPopup = new RecentConstactsItemLongClickPopuWindow(getActivity(),
                RecentConstactsItemLongClickPopuWindow.FROM_SESSION_CHAT_LIST, 0, false);
        longClickPopup.setOnPopuItemclickListener(type -> {
            if (type == RecentConstactsItemLongClickPopuWindow.CLEAR_CURRENT_ITEM) {
                MsgService service = NIMClient.getService(MsgService.class);
                // Deletes both the recent-contact record and the chat history on the service, then
                // drops the row locally.
                service.deleteRecentContact(contact);
                service.clearChattingHistory(contact.getContactId(), contact.getSessionType());
                recentContacts.remove(contact);
                // Unread is recounted only when the deleted contact had unread messages.
                refreshMessages(contact.getUnreadCount() > 0);
            }
        });
        longClickPopup.showAtLocation(listView, android.view.Gravity.BOTTOM, 0, 0);
        return true;
    }

    boolean isScreenOn() {
        Activity activity = getActivity();
        // With no activity attached, this reports the screen as on.
        return activity == null || ((PowerManager) activity.getSystemService(Context.POWER_SERVICE)).isScreenOn();
    }

    @SuppressLint("InvalidWakeLockTag")
    static void wakeScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        // Turns the keyguard off before waking, so the screen comes up past the lock screen.
        km.newKeyguardLock("unLock").disableKeyguard();
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
        // Acquiring with ACQUIRE_CAUSES_WAKEUP turns the screen on; the immediate release leaves
        // it to time out as usual.
        wl.acquire();
        wl.release();
    }
}
