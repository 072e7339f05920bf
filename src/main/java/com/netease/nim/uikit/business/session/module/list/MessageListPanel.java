/*
 * Shows one session's messages in a RecyclerView that stacks from the bottom, sharing its items
 * list with MsgAdapter. Changes made here are therefore followed by a notify call. The first
 * LOAD_COUNT stored messages load on creation and on reload, and pulling to the top prepends
 * earlier history before the first item until a short page marks the end. The screen feeds in sent
 * and received messages, the SDK status observer updates or appends rows, and
 * MessageListPanelHelper can empty the list. Row events from MsgAdapter and the long-tap menu are
 * passed on to the screen's ModuleProxy when it still exists.
 */
package com.netease.nim.uikit.business.session.module.list;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.bean.IMGiftBean;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.impl.cache.GiftCache;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenroro.club.sv.message.type.MessageType;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat's message list: it shows the session's stored messages (older ones load when the list
 * is pulled to its top), adds the ones sent and received, follows their send states, and offers
 * copy, delete, playback mode and report on a long tap.
 */
public class MessageListPanel implements MsgAdapter.ViewHolderEventListener, MessageListPanelHelper.LocalMessageObserver {

    /**
     * Page size for both the first load and each older page. A page shorter than this means there
     * is nothing older.
     */
    private static final int LOAD_COUNT = 20;

    private Container container;
    private final View rootView;
    private final RecyclerView recyclerView;
    private final List<IMMessage> items = new ArrayList<>();
    private final MsgAdapter adapter;
    /**
     * loadingOlder allows one older-page request at a time, and noOlder stops paging until the
     * next loadMessages resets it.
     */
    private boolean loadingOlder;
    private boolean noOlder;
    private RecentConstactsItemLongClickPopuWindow longClickPopup;

    /**
     * Kept in a field so the same instance is passed to register and unregister. A fresh method
     * reference would not match the registered one.
     */
    private final Observer<IMMessage> statusObserver = this::onMessageStatusChange;

    public MessageListPanel(Container container, View rootView, IMMessage anchor, boolean recordOnly, boolean remote) {
        this.container = container;
        this.rootView = rootView;
        recyclerView = (RecyclerView) LayoutInflater.from(container.activity).inflate(R.layout.nim_kit_message_list, (ViewGroup) rootView, false);
        ((ViewGroup) rootView).addView(recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(container.activity);
        // Stacking from the end keeps a short chat at the bottom, next to the input bar.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MsgAdapter(items);
        adapter.setEventListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // Idle and unable to scroll up means the user is at the top, which is the cue to
                // page in older messages.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(-1)) {
                    loadOlderMessages();
                }
            }
        });
        // A touch on the list asks the screen to collapse the input panel. Returning false leaves
        // scrolling and row taps to work as usual.
        recyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ModuleProxy proxy = container().proxy.get();
                if (proxy != null) {
                    proxy.shouldCollapseInputPanel();
                }
            }
            return false;
        });
        // Observers are registered here and removed only in onDestroy, so onDestroy must run or
        // both registrations keep this panel.
        registerObservers(true);
        loadMessages();
    }

    private Container container() {
        return container;
    }

    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, register);
        MessageListPanelHelper.getInstance().registerObserver(this, register);
    }

    /** Shows another chat (container) from its latest messages. */
    public void reload(Container container, IMMessage anchor) {
        this.container = container;
        MessageAudioControl.getInstance().stopAudio();
        adapter.cancelCountDowns();
        loadMessages();
    }

    /** Reads the latest stored messages of the session again. */
    public void jumpReload() {
        loadMessages();
    }

    private void loadMessages() {
        // The list empties at once so the old chat is not shown while the query runs.
        items.clear();
        adapter.notifyDataSetChanged();
        noOlder = false;
        // The account is captured so that a result arriving after reload switched chats is
        // dropped.
        final String account = container.account;
        NIMClient.getService(MsgService.class).queryMessageList(account, container.sessionType, 0, LOAD_COUNT)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (!TextUtils.equals(account, container.account)) {
                            return;
                        }
                        items.clear();
                        if (result != null) {
                            items.addAll(result);
                            // Example: 20 results leave paging on, while 12 set noOlder. A null
                            // result shows an empty list and leaves paging on.
                            noOlder = result.size() < LOAD_COUNT;
                        }
                        refreshList();
                        scrollToBottom();
                    }
                });
    }

    private void loadOlderMessages() {
        // With no items there is no anchor message to page from.
        if (loadingOlder || noOlder || items.isEmpty()) {
            return;
        }
        loadingOlder = true;
        final String account = container.account;
        NIMClient.getService(MsgService.class).pullMessageHistory(items.get(0), LOAD_COUNT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // Reset before the account check, so a result that is dropped still frees
                        // the next request.
                        loadingOlder = false;
                        if (!TextUtils.equals(account, container.account)) {
                            return;
                        }
                        // Example: 7 older messages are prepended and noOlder is set; 20 are
                        // prepended and paging stays on.
                        if (result == null || result.size() < LOAD_COUNT) {
                            noOlder = true;
                        }
                        if (result != null && !result.isEmpty()) {
                            items.addAll(0, result);
                            refreshList();
                            // Keeps the same message in view. After 20 are prepended, the message
                            // that was first is at index 20.
                            recyclerView.scrollToPosition(result.size());
                        }
                    }
                });
    }

    private void refreshList() {
        // The shown times are worked out again before the rows rebind, since binding reads them.
        adapter.updateShowTime();
        adapter.notifyDataSetChanged();
    }

    public boolean isMyMessage(IMMessage message) {
        // A message belongs here when both the session type and the session id match the
        // container's.
        return message.getSessionType() == container.sessionType
                && TextUtils.equals(message.getSessionId(), container.account);
    }

    /** Adds the received messages of this chat. */
    public void onIncomingMessage(List<IMMessage> messages) {
        // Whether the list was at the bottom is read before adding, so only a reader already at
        // the end is scrolled down.
        boolean atBottom = !recyclerView.canScrollVertically(1);
        boolean added = false;
        for (IMMessage message : messages) {
            // Messages of other chats and ones already listed (matched by isTheSame) are skipped.
            if (isMyMessage(message) && indexOf(message) < 0) {
                items.add(message);
                added = true;
            }
        }
        if (added) {
            refreshList();
            if (atBottom) {
                scrollToBottom();
            }
        }
    }

    /** Adds a message that is being sent. */
    public void onMsgSend(IMMessage message) {
        if (!isMyMessage(message)) {
            return;
        }
        // A message already listed, such as a resend, is replaced in place rather than added
        // twice.
        int index = indexOf(message);
        if (index < 0) {
            items.add(message);
        } else {
            items.set(index, message);
        }
        refreshList();
        scrollToBottom();
    }

    private void onMessageStatusChange(IMMessage message) {
        if (!isMyMessage(message)) {
            return;
        }
        int index = indexOf(message);
        // A known message only has its row redrawn. Otherwise it goes through onIncomingMessage,
        // which adds it and scrolls only if the list was at the bottom.
        if (index >= 0) {
            items.set(index, message);
            adapter.notifyItemChanged(index);
        } else {
            // a message of this chat saved here (a call's record, a tip) joins the list
            onIncomingMessage(Collections.singletonList(message));
        }
    }

    private int indexOf(IMMessage message) {
        // Linear search by isTheSame, so each lookup costs one pass over the items.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isTheSame(message)) {
                return i;
            }
        }
        return -1;
    }

    public void scrollToBottom() {
        // Posted so the scroll runs after the pending layout of the new items. An empty list is
        // not scrolled.
        recyclerView.post(() -> {
            if (adapter.getItemCount() > 0) {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }

    /** Read receipts came in: the rows are drawn again. */
    public void receiveReceipt() {
        adapter.notifyDataSetChanged();
    }

    /** Background picture (uri) or colour of the chat; neither keeps the default. */
    public void setChattingBackground(String uriString, int color) {
        // The picture wins when it can be decoded; otherwise a non-zero colour is used, and 0
        // leaves the background unchanged.
        if (!TextUtils.isEmpty(uriString)) {
            // The stream is closed by try-with-resources. A read or permission failure falls
            // through to the colour.
            try (java.io.InputStream in = container.activity.getContentResolver().openInputStream(Uri.parse(uriString))) {
                Drawable drawable = Drawable.createFromStream(in, uriString);
                if (drawable != null) {
                    recyclerView.setBackground(drawable);
                    return;
                }
            } catch (java.io.IOException | SecurityException ignored) {
                // an unreadable picture keeps the colour or the default
            }
        }
        if (color != 0) {
            recyclerView.setBackgroundColor(color);
        }
    }

    public void onResume() {
        adapter.notifyDataSetChanged();
    }

    public void onPause() {
        MessageAudioControl.getInstance().stopAudio();
    }

    public void onDestroy() {
        // Unregisters first so no status or clear callback reaches the list while it shuts down.
        registerObservers(false);
        adapter.cancelCountDowns();
        MessageAudioControl.getInstance().stopAudio();
        if (longClickPopup != null) {
            longClickPopup.dismiss();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onClearMessages(String account) {
        // Only a clear for this chat's account empties the list.
        if (TextUtils.equals(account, container.account)) {
            items.clear();
            refreshList();
        }
    }

    // ---------------- the rows' events ----------------

    @Override
    public boolean onViewHolderLongClick(View clickView, final IMMessage item) {
        // With no proxy, the menu still opens; only an explicit false from the screen blocks it.
        ModuleProxy proxy = container.proxy.get();
        if (proxy != null && !proxy.isLongClickEnabled()) {
            return false;
        }
        // The popup chooses its items from the message's type code and whether the message was
        // received.
        longClickPopup = new RecentConstactsItemLongClickPopuWindow(container.activity,
                RecentConstactsItemLongClickPopuWindow.FROM_MESSAGE_LONG_CLICK,
                MessageType.fromMessage(item).getCode(), item.getDirect() == MsgDirectionEnum.In);
        longClickPopup.setOnPopuItemclickListener(type -> onMenuItem(type, item));
        longClickPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        return true;
    }

    private void onMenuItem(int type, IMMessage item) {
        if (type == RecentConstactsItemLongClickPopuWindow.MESSAGE_CORY) {
            ClipboardManager clipboard = (ClipboardManager) container.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && item.getContent() != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText(null, item.getContent()));
            }
        } else if (type == RecentConstactsItemLongClickPopuWindow.MESSAGE_DELETE) {
            // The stored message is deleted first, then its row is removed if it is still listed.
            NIMClient.getService(MsgService.class).deleteChattingHistory(item);
            int index = indexOf(item);
            if (index >= 0) {
                items.remove(index);
                refreshList();
            }
        } else if (type == RecentConstactsItemLongClickPopuWindow.AUDIO_PLAY_MODE) {
            // Flips the earpiece preference and lets the screen apply the new playback mode.
            UserPreferences.setEarPhoneModeEnable(!UserPreferences.isEarPhoneModeEnable());
            ModuleProxy proxy = container.proxy.get();
            if (proxy != null) {
                proxy.setAudioPlayMode();
            }
        } else if (type == RecentConstactsItemLongClickPopuWindow.REPORT_MODE) {
            if (NimUIKit.getToWhereListener() != null) {
                // The sender's account is passed as touid to the app's navigation listener;
                // nothing happens when no listener is set.
                Intent go = new Intent();
                go.putExtra("touid", item.getFromAccount());
                NimUIKit.getToWhereListener().toWhere(container.activity, 2, go);
            }
        }
    }

    @Override
    public void onFailedBtnClick(IMMessage resendMessage) {
        ModuleProxy proxy = container.proxy.get();
        if (proxy != null) {
            proxy.sendMessage(resendMessage, null);
        }
    }

    @Override
    public void onAVChatItemClick(AVChatType callType) {
        ModuleProxy proxy = container.proxy.get();
        if (proxy != null) {
            proxy.startAudioVideoCall(callType);
        }
    }

    @Override
    public void onAudioPlay() {
        ModuleProxy proxy = container.proxy.get();
        if (proxy != null) {
            proxy.setAudioPlayMode();
        }
    }

    @Override
    public void coinOrBeanTips(int coin, int bean) {
        ModuleProxy proxy = container.proxy.get();
        if (proxy != null) {
            proxy.coinOrBeanTips(coin, bean);
        }
    }

    @Override
    public void onGiftItemClick(int giftId, int count) {
        ModuleProxy proxy = container.proxy.get();
        List<IMGiftBean.IMGift> gifts = GiftCache.getInstance().getGiftList();
        if (proxy == null || gifts == null) {
            return;
        }
        // The same gift is sent back, if it is still on offer.
        for (IMGiftBean.IMGift gift : gifts) {
            // The row's int id is compared as text with the cached gift ids. A gift no longer in
            // the cache sends nothing.
            if (String.valueOf(giftId).equals(gift.getGiftid())) {
                // The price sent is the cached gift's coin value, not one taken from the original
                // message.
                proxy.sendGiftMessage(gift.getGiftid(), count, gift.getCoin(), gift.getName(), false);
                return;
            }
        }
    }

    @Override
    public void showQuweiLayout() {
        ModuleProxy proxy = container.proxy.get();
        if (proxy != null) {
            proxy.showQuweiLayout();
        }
    }

    @Override
    public void updateEnergyQMDBeanCoin(int coin) {
        ModuleProxy proxy = container.proxy.get();
        if (proxy != null) {
            proxy.updateEnergyQMDBeanCoin(coin);
        }
    }
}
