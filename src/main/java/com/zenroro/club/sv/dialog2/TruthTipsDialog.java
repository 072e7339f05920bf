/*
 * Shows a prompt text with a confirm button and a secondary button, and on confirm asks the server
 * to apply for the target user. The confirm path dismisses the dialog and posts tuid to the apply
 * endpoint. TruthApplyCallback then reads context and container from this dialog and may call
 * startRecharge. The secondary button only dismisses.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.zenroro.club.sv.bean.http.TruthApplyResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.business.session.module.Container;
import com.zy.tianwo.chat.R;

import java.util.Map;

public class TruthTipsDialog extends Dialog implements View.OnClickListener {

    /**
     * Package-private, like container, because TruthApplyCallback reads both after the reply
     * arrives.
     */
    Context context;

    Container container;

    /**
     * The target user id, sent as tuid and passed to the recharge screen.
     */
    private String uid;

    private String content;

    private Window window;

    private View confirmButton;

    private View lookButton;

    private TextView contentText;


    public TruthTipsDialog(Container container, Context context, String uid, String content) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        this.uid = uid;
        this.content = content;
        this.container = container;
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_truth_tips_btn:
                dismiss();
                // Dismissing first means the reply's tips, recharge screen or toast appear after
                // the dialog is gone.
                applyTruth();
                break;
            case R.id.dialog_truth_tips_look_text:
                dismiss();
                break;
        }
    }

    final void startRecharge() {
        // Starts the recharge activity from the dialog's context with source "1v1" and the target
        // uid.
        Intent intent = RechargeDialogActivity.createIntentFromUidText(context, "1v1",
                uid);
        context.startActivity(intent);
    }


    private void initViews() {
        window = getWindow();
        window.setContentView(R.layout.dialog_truth_tips);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        confirmButton = findViewById(R.id.dialog_truth_tips_btn);
        lookButton = findViewById(R.id.dialog_truth_tips_look_text);
        contentText = (TextView) findViewById(R.id.dialog_truth_tips_text);
        // An empty or null content leaves the text view unchanged.
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
        confirmButton.setOnClickListener(this);
        lookButton.setOnClickListener(this);
    }


    private void applyTruth() {
        Map<String, String> map = CommonUtils.getLoginParams();
        // The login parameters form the base, and tuid is added on top.
        map.put("tuid", uid);
        String path = DomainConfig.buildUrl("/social/trueordare/apply");
        HttpClientManager.postWithBuvid(path, new RequestParams(map), new TruthApplyCallback(this, TruthApplyResponse.class));
    }
}
