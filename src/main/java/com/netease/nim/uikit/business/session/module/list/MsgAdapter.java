package com.netease.nim.uikit.business.session.module.list;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The chat list's adapter: each message shows in the view holder that NimUIKit has registered for
 * its attachment class (text and unknown kinds in MsgViewHolderText), with its time shown when
 * five minutes or more passed since the message before. It also keeps the destroy countdowns of
 * the burn-after-reading items, one per message.
 */
public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ItemHolder> {

    /** What the rows ask of the chat screen. */
    public interface ViewHolderEventListener {
        /** A long tap on a row; true when a menu opened. */
        boolean onViewHolderLongClick(View clickView, IMMessage item);

        /** The failed mark of a row was tapped: send the message again. */
        void onFailedBtnClick(IMMessage resendMessage);

        void onAVChatItemClick(AVChatType callType);

        void onAudioPlay();

        void coinOrBeanTips(int coin, int bean);

        void onGiftItemClick(int giftId, int count);

        void showQuweiLayout();

        void updateEnergyQMDBeanCoin(int coin);
    }

    public interface CountDownTimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase holder;

        ItemHolder(View itemView, MsgViewHolderBase holder) {
            super(itemView);
            this.holder = holder;
        }
    }

    private static final long SHOW_TIME_INTERVAL = 5 * 60 * 1000;

    private final List<IMMessage> items;
    private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();
    private final Set<String> timedMessages = new HashSet<>();
    private final Map<String, CountDownTimer> countDownTimers = new HashMap<>();
    private ViewHolderEventListener eventListener;

    public MsgAdapter(List<IMMessage> items) {
        this.items = items;
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    public IMMessage getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Works out again which rows show their time; call after the items changed. */
    public void updateShowTime() {
        timedMessages.clear();
        long last = 0;
        for (IMMessage message : items) {
            if (last == 0 || message.getTime() - last >= SHOW_TIME_INTERVAL) {
                timedMessages.add(message.getUuid());
                last = message.getTime();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> type = holderTypeOf(items.get(position));
        int index = holderTypes.indexOf(type);
        if (index < 0) {
            holderTypes.add(type);
            index = holderTypes.size() - 1;
        }
        return index;
    }

    private static Class<? extends MsgViewHolderBase> holderTypeOf(IMMessage message) {
        Class<? extends MsgViewHolderBase> type = message.getMsgType() == MsgTypeEnum.text
                ? null : NimUIKit.getViewHolder(message.getAttachment());
        return type == null ? MsgViewHolderText.class : type;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MsgViewHolderBase holder;
        try {
            holder = holderTypes.get(viewType).newInstance();
        } catch (ReflectiveOperationException e) {
            holder = new MsgViewHolderText();
        }
        View view = holder.getView(LayoutInflater.from(parent.getContext()), parent, this);
        return new ItemHolder(view, holder);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder itemHolder, int position) {
        IMMessage message = items.get(position);
        IMMessage previous = itemHolder.holder.message;
        // A row that now shows another message stops the countdown it showed.
        if (previous != null && !previous.isTheSame(message)) {
            cancelCountDown(previous.getUuid());
        }
        itemHolder.holder.refresh(message, timedMessages.contains(message.getUuid()));
    }

    @Override
    public void onViewRecycled(@NonNull ItemHolder itemHolder) {
        itemHolder.holder.reclaim();
    }

    /**
     * A countdown for the message uuid that tells listener; it replaces the message's earlier
     * countdown, so only the row that shows the message now hears it.
     */
    public CountDownTimer getCountDownTimer(String uuid, long millisInFuture, long countDownInterval, final CountDownTimerListener listener) {
        cancelCountDown(uuid);
        CountDownTimer timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                countDownTimers.remove(uuid);
                listener.onFinish();
            }
        };
        countDownTimers.put(uuid, timer);
        return timer;
    }

    private void cancelCountDown(String uuid) {
        CountDownTimer timer = countDownTimers.remove(uuid);
        if (timer != null) {
            timer.cancel();
        }
    }

    /** Stops every countdown. */
    public void cancelCountDowns() {
        for (CountDownTimer timer : countDownTimers.values()) {
            timer.cancel();
        }
        countDownTimers.clear();
    }

    /** How much of the message's attachment is here: 1 once transferred, else 0. */
    public float getProgress(IMMessage message) {
        return message.getAttachStatus() == AttachStatusEnum.transferred ? 1f : 0f;
    }
}
