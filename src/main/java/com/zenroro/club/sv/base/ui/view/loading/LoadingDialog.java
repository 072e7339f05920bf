package com.zenroro.club.sv.base.ui.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zy.tianwo.chat.R;

/**
 * A small dialog in the middle of the screen. As a loading dialog it shows a spinner and an
 * optional message while a request runs. After a recharge it shows a tip instead: the success tip,
 * the bonus tip, or (after init) the reward notice whose confirm button runs the given listener.
 */
public class LoadingDialog extends Dialog {

    private final ProgressBar progressBar;
    private final TextView messageView;
    private final TextView confirmButton;
    private View.OnClickListener confirmListener;

    public LoadingDialog(Context context) {
        this(context, "", true);
    }

    public LoadingDialog(Context context, String message, boolean cancelable) {
        super(context, R.style.loading_dialog);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (20 * density);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        root.setBackground(background);
        root.setMinimumWidth((int) (110 * density));
        root.setMinimumHeight((int) (110 * density));

        progressBar = new ProgressBar(context);
        root.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        messageView = new TextView(context);
        messageView.setTextColor(0xFFFFFFFF);
        messageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = (int) (10 * density);
        root.addView(messageView, messageParams);

        confirmButton = new TextView(context);
        confirmButton.setText("确定");
        confirmButton.setTextColor(0xFFFFFFFF);
        confirmButton.setGravity(Gravity.CENTER);
        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setColor(0xFFFF5A8C);
        buttonBackground.setCornerRadius(16 * density);
        confirmButton.setBackground(buttonBackground);
        confirmButton.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = pad;
        root.addView(confirmButton, buttonParams);
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            } else {
                dismiss();
            }
        });

        setContentView(root);
        setMessage(message);
        confirmButton.setVisibility(View.GONE);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    private void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    private void showTip(String tip) {
        progressBar.setVisibility(View.GONE);
        setMessage(tip);
        confirmButton.setVisibility(View.VISIBLE);
    }

    /** Turns the dialog into the "recharge succeeded" tip. */
    public void showSuccessTip() {
        showTip("充值成功");
    }

    /** Turns the dialog into the "recharge bonus granted" tip. */
    public void showBonusTip() {
        showTip("充值奖励已到账");
    }

    /** Turns the dialog into the reward notice shown after a recharge from a dialog screen. */
    public void init() {
        setCancelable(false);
        showTip("充值成功，奖励已发放");
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }
}
