/*
 * Builds its whole view in code as a white rounded card with a title chosen by type, a prompt and
 * two equal buttons. Cancel only dismisses. Send posts the gift request; a reply with result 1
 * closes the dialog and calls sendSuccess, other replies show the server's message, and a network
 * failure shows fail_to_net.
 */
package com.zenroro.club.sv.my.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Asked when only close friends (密友) may see a user's circle (type 1) or chat with them
 * (type 2): sending the user one "close friend" gift (/social/gift/send, gift 50014, the one that
 * GiftUpgradeDialog sends) makes the two close friends; the listener hears of it.
 */
public class CloseFriendDialog extends Dialog {

    public interface CloseFriendDialogListener {
        void sendSuccess();
    }

    static final String CLOSE_FRIEND_GIFT_ID = "50014";

    private final String toUid;
    private final CloseFriendDialogListener listener;

    /**
     * The dialog's context is taken from activityRef.get() once, here; the reference itself is not
     * kept.
     */
    public CloseFriendDialog(WeakReference<Activity> activityRef, String toUid, int type, CloseFriendDialogListener listener) {
        super(activityRef.get(), R.style.msDialogTheme);
        this.toUid = toUid;
        this.listener = listener;
        float density = getContext().getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        // A minimum width of 280 dp stops the card from shrinking to the width of its text.
        root.setMinimumWidth((int) (280 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(10 * density);
        root.setBackground(background);

        TextView title = new TextView(getContext());
        // Type 1 gets the circle title; any other value gets the chat title.
        title.setText(type == 1 ? "对方的密友圈只对密友开放" : "对方设置了只和密友聊天");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(0xFF333333);
        root.addView(title);

        TextView message = new TextView(getContext());
        message.setText("送Ta1个礼物，立即成为密友吧！");
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setTextColor(0xFF666666);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = pad / 2;
        root.addView(message, messageParams);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The button row is 40 dp high and sits one full padding (20 dp) below the message.
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density));
        buttonsParams.topMargin = pad;
        root.addView(buttons, buttonsParams);
        TextView cancel = button("取消", 0xFF999999, 0xFFEEEEEE, density);
        TextView send = button("立即送礼", 0xFFFFFFFF, 0xFFFF5A8C, density);
        // Both buttons have width 0 and weight 1, so they split the row evenly; the left one keeps
        // a 10 dp gap to its right.
        LinearLayout.LayoutParams left = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        left.rightMargin = pad / 2;
        buttons.addView(cancel, left);
        buttons.addView(send, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        cancel.setOnClickListener(v -> dismiss());
        send.setOnClickListener(v -> sendGift());

        setContentView(root);
    }

    /**
     * Makes a centred text button on a filled background with a 20 dp corner radius, which fully
     * rounds the ends of the 40 dp high buttons.
     */
    private TextView button(String text, int textColor, int color, float density) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(textColor);
        button.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(20 * density);
        button.setBackground(background);
        return button;
    }

    private void sendGift() {
        // Starts from the logged-in user's parameters and adds the receiver, the gift id and a
        // count of 1.
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("touid", toUid);
        params.put("giftId", CLOSE_FRIEND_GIFT_ID);
        params.put("giftNum", "1");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/gift/send"), new RequestParams(params),
                new BaseJsonResponseHandler(HttpBaseResponse.class) {
                    @Override
                    public void onFailure(Throwable error) {
                        CommonUtils.showToast(getContext(), getContext().getString(R.string.fail_to_net));
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        // dismiss runs before sendSuccess, so the listener acts once the dialog is
                        // closed; a null reply does nothing, leaving the dialog open with no
                        // message.
                        if (response != null && response.getResult() == 1) {
                            dismiss();
                            if (listener != null) {
                                listener.sendSuccess();
                            }
                        } else if (response != null) {
                            CommonUtils.showToast(getContext(), response.getMsg());
                        }
                    }
                });
    }
}
