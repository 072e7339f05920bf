/*
 * Shows a room's chat in a RecyclerView and batches incoming messages so the list redraws at most
 * about once every two seconds. addMessage queues most messages in pendingMessages and wakes
 * FlushThread. The thread posts what=0 to MessageHandler on the main thread, which calls
 * flushMessages to move the queue into messages, trim it, notify the adapter and wake the thread
 * again. loadHistory must run first, because it attaches the adapter, seeds the list and starts
 * the thread; stopFlushThread ends the thread. The flush thread object is the monitor guarding the
 * handoff between the two threads.
 */
package com.zenroro.club.sv.room.message;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.base.adapter.listener.OnMsgClickListener;

import com.zenroro.club.sv.base.ui.view.lrecyclerview.ScrollSpeedLinearLayoutManger;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.room.msg.adapter.RoomMsgAdapter;
import com.zenroro.club.sv.chatroom.panel.RoomPanel;
import com.zenroro.club.sv.live.manager.MessageType;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.room.bean.RoomMsgBean;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Vector;

public class RoomMessageList {
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Backing list of RoomMsgAdapter, also returned by getMessages. Changes show only after the
     * adapter is notified.
     */
    private Vector<RoomMsgBean> messages = new Vector<>();
    // 当有新消息到来时，这里刷新的间隔是两秒
    private long lastScrollTime = 0L;
    /**
     * A no-argument Handler binds to the constructing thread's Looper. The list must therefore be
     * built on the main thread for flushMessages to run there.
     */
    private final MessageHandler uiHandler = new MessageHandler(this);
    // 待显示的消息缓存
    private Vector<RoomMsgBean> pendingMessages = new Vector<>();
    private RoomMsgAdapter adapter;
    private ScrollSpeedLinearLayoutManger layoutManager;
    // 是否允许自动滚动到最新消息
    private boolean atBottom = false;
    // 是否有未读信息
    private boolean hasUnread = false;
    private RoomPanel roomCallback;

    private static class MessageHandler extends Handler {
        private WeakReference<RoomMessageList> listRef;

        MessageHandler(RoomMessageList list) {
            this.listRef = new WeakReference<>(list);
        }


        @Override
        public void handleMessage(Message msg) {
            // Only what=0 is handled, which is the only code FlushThread sends.
            if (msg.what == 0) {
                RoomMessageList list = listRef.get();
                if (list != null) {
                    list.flushMessages(null);
                }
            }
        }
    }

    private static class FlushThread extends Thread {
        private WeakReference<RoomMessageList> listRef;
        private MessageHandler handler;
        private boolean running = true;

        FlushThread(RoomMessageList list, MessageHandler handler) {
            listRef = new WeakReference<>(list);
            this.handler = handler;
        }

        public boolean isRunning() {
            return running;
        }

        @Override
        public void run() {
            while (running && listRef.get() != null) {
                // 当没有需要显示的内容时，挂起等待
                if (listRef.get().pendingMessages.size() == 0) {
                    try {
                        synchronized (this) {
                            RoomMessageList list = listRef.get();
                            // The queue is checked again under the monitor. addMessage adds and
                            // notifies under the same lock, so a message queued after the unlocked
                            // check cannot be missed.
                            if (running && list != null && list.pendingMessages.size() == 0) {
                                this.wait();
                            }
                        }
                    } catch (InterruptedException exp) {
                        AppLogger.getInstance().error(exp);
                    }
                } else {
                    // 发送UI事件，并挂起等待
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                        try {
                            synchronized (this) {
                                // Waits until flushMessages notifies at its end, or until
                                // stopFlushThread wakes it.
                                this.wait();
                            }
                        } catch (InterruptedException exp) {
                            AppLogger.getInstance().error(exp);
                        }
                    }
                }
                // 最后一次更新UI后2秒内不要再刷新
                long now = System.currentTimeMillis();
                // Example: if the last flush ran at 10000 ms and now is 10500 ms, the thread
                // sleeps 10000 + 2000 - 10500 = 1500 ms.
                if (now - listRef.get().lastScrollTime < 2000) {
                    try {
                        Thread.sleep(listRef.get().lastScrollTime + 2000 - now);
                    } catch (InterruptedException exp) {
                        AppLogger.getInstance().error(exp);
                    }
                }
            }
        }

        public void setRunning(boolean run) {
            running = run;
        }
    }

    private FlushThread flushThread = null;


    /**
     * The context is read from the weak reference once and kept as a strong field. The adapter is
     * created here but attached only in loadHistory.
     */
    public RoomMessageList(WeakReference<Activity> context, RecyclerView recyclerView, RoomPanel callback, OnMsgClickListener msgClk) {
        this.context = context.get();
        this.recyclerView = recyclerView;
        layoutManager = new ScrollSpeedLinearLayoutManger(context.get(), LinearLayoutManager.VERTICAL, false);
        layoutManager.initScrollSpeed();
        this.recyclerView.setLayoutManager(layoutManager);
        this.roomCallback = callback;
        setupFadingEdge();
        adapter = new RoomMsgAdapter(context.get(),messages,msgClk);
    }

    /**
     * 将聊天内容设置为阴影边缘
     */
    private void setupFadingEdge() {
        ViewGroup view = recyclerView;
        if (view == null)
            return;
        view.setVerticalFadingEdgeEnabled(true);
        // The fade length is 60 pixels.
        recyclerView.setFadingEdgeLength(60);
    }

    /**
     * 载入会话中缓存的消息，并启动刷新线程
     */
    public void loadHistory() {
        messages.clear();
        // The cached messages are copied and then cleared in the session, so each is shown once.
        messages.addAll(RoomSession.getInstance().getCachedMessages());
        RoomSession.getInstance().clearCachedMessages();
        recyclerView.setAdapter(adapter);
        if (messages.size() == 0) {
            roomCallback.addSystemMessage(MessageType.System, "", context.getString(R.string.room_system_title),
                    context.getString(R.string.room_system_msg));
        } else {
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(messages.size() - 1);
        }
        // The thread is started only if none exists, so repeated loadHistory calls do not start a
        // second one.
        if (flushThread == null) {
            flushThread = new FlushThread(this, uiHandler);
            flushThread.start();
        }
    }

    /**
     * Must follow loadHistory, which sets flushThread. The flag is cleared and a waiting thread is
     * woken; the thread exits after its current wait or sleep returns.
     */
    public void stopFlushThread() {
        // The field is null after this call, so each call needs a new loadHistory before it.
        synchronized (flushThread) {
            flushThread.setRunning(false);
            flushThread.notify();
        }
        flushThread = null;
    }

    public void onResumeScroll() {
        atBottom = true;
        if (hasUnread) {
            hasUnread = false;
            // Jumps straight to the newest message if new ones arrived while scrolling was paused.
            recyclerView.scrollToPosition(adapter.getMessageCount() - 1);
        }
    }

    public void onPauseScroll() {
        atBottom = false;
    }

    /**
     * 后台线程FlushThread等待被唤醒，然后向主线程要求刷新消息，主线程收到消息后的入口是这里。
     *
     * @param msg 为null时，使用pendingMessages，否则使用该消息
     */
    private void flushMessages(RoomMsgBean msg) {
        if (msg == null && pendingMessages.size() == 0) {
            return;
        }
        // No message is added while no flush thread runs. Queued messages stay in pendingMessages.
        if (flushThread == null || !flushThread.isRunning()) {
            return;
        }
        synchronized (flushThread) {
            // Measured before the new rows are added, so it reflects whether the user was at the
            // bottom before this flush.
            final boolean toScroll = isAtBottom(recyclerView);
            if(msg == null){
                messages.addAll(pendingMessages);
                pendingMessages.clear();
            }else{
                messages.add(msg);
            }
            // Keeps only the newest 50. For example, with 151 messages, countToRemove is 101, and
            // indices 100 down to 0 are removed. Going from high to low index keeps the indices
            // still to remove from shifting.
            if (messages.size() > 150) {
                final int countToRemove = messages.size() - 50;
                for (int i = countToRemove - 1; i >= 0; --i) {
                    messages.remove(i);
                }
            }
            // FlushThread reads this timestamp to hold off the next flush for two seconds.
            lastScrollTime = System.currentTimeMillis();
            AppLogger.getInstance().debug("notifyDataSetChanged");
            adapter.notifyDataSetChanged();
            scrollIfNeeded(toScroll, adapter.getMessageCount() - 1);
            // Wakes FlushThread from its wait after posting.
            flushThread.notify();
        }
    }

    public void clearMessages() {
        messages.clear();
    }

    public void addMessage(RoomMsgBean msg) {
        // The first message is shown directly, without going through the flush thread.
        if (messages.size() == 0) {
            messages.add(msg);
            adapter.notifyDataSetChanged();
        } else {
            // A non-gift message whose uid equals the string form of SessionState's getSex() value
            // skips the queue and is flushed at once, bypassing the two-second wait.
            if(msg.getUid().equals(""+ SessionState.getInstance().getSex()) && msg.getType()!= MessageType.Gift){
                flushMessages(msg);
            }else {
                // Before loadHistory or after stopFlushThread the message is not queued.
                if (flushThread != null) {
                    synchronized (flushThread) {
                        pendingMessages.add(msg);
                        flushThread.notify();
                    }
                }
            }
        }
    }

    private boolean isAtBottom(RecyclerView view) {
        if (view == null)
            return false;
        // True when the visible extent plus the offset reaches the content range. For example, a
        // range of 1000, an extent of 400 and an offset of 600 gives 1000 >= 1000, which counts as
        // at the bottom.
        return view.computeVerticalScrollExtent() + view.computeVerticalScrollOffset() >= view.computeVerticalScrollRange();
    }

    private void scrollIfNeeded(boolean toScroll, int allCount) {
        if (toScroll) {
            if (recyclerView.getAdapter() == null) return;
            // If the user was at the bottom but auto-scroll is paused, the list only records
            // unread messages, and onResumeScroll jumps to them later.
            if (atBottom) {
                recyclerView.smoothScrollToPosition(allCount);
            } else if (!hasUnread) {
                hasUnread = true;
            }
        }
    }


    /**
     * Returns the live Vector itself, not a copy.
     */
    public List<RoomMsgBean> getMessages() {
        return messages;
    }
}
