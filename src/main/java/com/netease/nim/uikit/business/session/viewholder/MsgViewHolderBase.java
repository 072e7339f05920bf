package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.commonLib.glide.ImageLoader;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.zy.tianwo.chat.R;

/**
 * One row of the chat list: the time, the avatars, the send state and the bubble. Each subclass
 * shows one kind of message in the bubble: it names its layout (getContentResId), finds its
 * views (inflateContentView) and fills them for the current message (bindContentView). Received
 * messages sit on the left, sent ones on the right, middle items (tips) in the centre.
 */
public abstract class MsgViewHolderBase {

    public Context context;
    public IMMessage message;
    protected MsgAdapter adapter;

    /** The whole row. */
    protected View view;
    /** The line that holds the bubble and its send state. */
    protected LinearLayout layoutParent;
    protected FrameLayout contentContainer;
    protected TextView timeTextView;
    protected ImageView avatarLeft;
    protected ImageView avatarRight;
    /** Shown when sending failed; a tap sends again. */
    protected View alertButton;
    protected ProgressBar progressBar;
    protected TextView readReceiptTextView;
    /** The row's own send-state views, which a subclass may replace in the fields above. */
    private View rowAlert;
    private View rowProgress;

    /** Long taps on the bubble open the message menu, unless onItemLongClick consumed them. */
    protected final View.OnLongClickListener longClickListener = v -> {
        if (onItemLongClick()) {
            return true;
        }
        return adapter != null && adapter.getEventListener() != null
                && adapter.getEventListener().onViewHolderLongClick(v, message);
    };

    /** Layout of the bubble's content. */
    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /** Builds the row; the adapter calls it once per holder. */
    public final View getView(LayoutInflater inflater, ViewGroup parent, MsgAdapter adapter) {
        this.adapter = adapter;
        this.context = parent.getContext();
        view = inflater.inflate(R.layout.nim_kit_message_item, parent, false);
        layoutParent = view.findViewById(R.id.nim_kit_message_item_layout_parent);
        contentContainer = view.findViewById(R.id.nim_kit_message_item_content);
        timeTextView = view.findViewById(R.id.nim_kit_message_item_time);
        avatarLeft = view.findViewById(R.id.nim_kit_message_item_portrait_left);
        avatarRight = view.findViewById(R.id.nim_kit_message_item_portrait_right);
        alertButton = view.findViewById(R.id.nim_kit_message_item_alert);
        progressBar = view.findViewById(R.id.nim_kit_message_item_progress);
        readReceiptTextView = view.findViewById(R.id.nim_kit_message_item_read_receipt);
        rowAlert = alertButton;
        rowProgress = progressBar;
        inflater.inflate(getContentResId(), contentContainer, true);
        inflateContentView();
        return view;
    }

    /** Shows message in this row. */
    public final void refresh(IMMessage message, boolean showTime) {
        this.message = message;
        setTime(showTime);
        setLayoutDirection();
        setAvatars();
        setStatus();
        readReceiptTextView.setVisibility(View.GONE);
        contentContainer.setOnClickListener(v -> onItemClick());
        contentContainer.setOnLongClickListener(longClickListener);
        bindContentView();
    }

    private void setTime(boolean showTime) {
        if (showTime) {
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(TimeUtil.getTimeShowString(message.getTime(), false));
        } else {
            timeTextView.setVisibility(View.GONE);
        }
    }

    private void setLayoutDirection() {
        boolean middle = isMiddleItem();
        boolean received = isReceivedMessage();
        LinearLayout body = (LinearLayout) layoutParent.getParent();
        body.setGravity(middle ? Gravity.CENTER_HORIZONTAL : received ? Gravity.LEFT : Gravity.RIGHT);
        // The send state stands on the inner side of the bubble.
        layoutParent.removeAllViews();
        if (received || middle) {
            layoutParent.addView(contentContainer);
            layoutParent.addView(rowAlert);
            layoutParent.addView(rowProgress);
        } else {
            layoutParent.addView(rowAlert);
            layoutParent.addView(rowProgress);
            layoutParent.addView(contentContainer);
        }
        int background = middle ? 0 : received ? leftBackground() : rightBackground();
        contentContainer.setBackgroundResource(background);
    }

    private void setAvatars() {
        avatarLeft.setVisibility(View.GONE);
        avatarRight.setVisibility(View.GONE);
        if (isMiddleItem() || !isShowHeadImage()) {
            return;
        }
        ImageView avatar = isReceivedMessage() ? avatarLeft : avatarRight;
        avatar.setVisibility(View.VISIBLE);
        UserInfo info = NimUIKit.getUserInfoProvider() == null ? null
                : NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount());
        String url = info == null ? null : info.getAvatar();
        if (TextUtils.isEmpty(url)) {
            avatar.setImageResource(R.drawable.placeholder_image);
        } else {
            ImageLoader.with(context).load(url).placeholder(R.drawable.placeholder_image).circleCrop().into(avatar);
        }
        avatar.setOnClickListener(v -> {
            if (NimUIKit.getSessionListener() != null) {
                NimUIKit.getSessionListener().onAvatarClicked(context, message);
            }
        });
        avatar.setOnLongClickListener(v -> {
            if (NimUIKit.getSessionListener() != null) {
                NimUIKit.getSessionListener().onAvatarLongClicked(context, message);
            }
            return true;
        });
    }

    private void setStatus() {
        MsgStatusEnum status = message.getStatus();
        alertButton.setVisibility(status == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(status == MsgStatusEnum.sending ? View.VISIBLE : View.GONE);
        alertButton.setOnClickListener(v -> {
            if (adapter != null && adapter.getEventListener() != null) {
                adapter.getEventListener().onFailedBtnClick(message);
            }
        });
    }

    public boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    public MsgAdapter getAdapter() {
        return adapter;
    }

    protected View findView(int id) {
        return view.findViewById(id);
    }

    protected View findViewById(int id) {
        return view.findViewById(id);
    }

    /** Fetches the attachment's file. */
    protected void downloadAttachment() {
        NIMClient.getService(MsgService.class).downloadAttachment(message, false);
    }

    /** Lines the avatar's top up with the top of the bubble's content. */
    protected void setAvatarImageTopMargin() {
        View first = contentContainer.getChildCount() > 0 ? contentContainer.getChildAt(0) : null;
        int top = first != null && first.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) first.getLayoutParams()).topMargin : 0;
        for (ImageView avatar : new ImageView[]{avatarLeft, avatarRight}) {
            ((ViewGroup.MarginLayoutParams) avatar.getLayoutParams()).topMargin = top;
        }
    }

    /** Places the view within its parent by gravity. */
    protected void setGravity(View view, int gravity) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = gravity;
        }
        view.setLayoutParams(params);
    }

    /** Bubble of received messages; 0 for none. */
    protected int leftBackground() {
        return R.drawable.nim_message_item_left_selector;
    }

    /** Bubble of sent messages; 0 for none. */
    protected int rightBackground() {
        return R.drawable.nim_message_item_right_selector;
    }

    /** Middle items (tips) stand in the centre with no avatar and no bubble. */
    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected void onItemClick() {
    }

    /** True when the holder handled the long tap itself, so no menu opens. */
    protected boolean onItemLongClick() {
        return false;
    }

    /** The row leaves the screen. */
    public void reclaim() {
    }
}
