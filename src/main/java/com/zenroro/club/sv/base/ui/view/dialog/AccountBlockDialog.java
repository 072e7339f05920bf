/*
 * Builds a fixed-width dialog that shows a block notice and two text buttons. The constructor
 * inflates the layout and routes both buttons to this class's own click handler. The
 * customer-service button records an analytics event that carries the contact way chosen by the
 * caller, then closes the dialog. The cancel button only closes it.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.util.DefaultSizes;
import com.zenroro.club.sv.util.EventKeys;
import com.zy.tianwo.chat.R;

import analytics.trace.point.TracePointTracker;

public class AccountBlockDialog extends Dialog implements View.OnClickListener {

    private Window window;
    private Context context;
    private TextView contentText;
    private TextView customerServiceText,cancelText;
    private String content;
    /**
     * Sent as the payload of the tracking event; nothing else in the dialog reads it.
     */
    private ContactWay contactWay;

    private SpUtils settings;

    public enum ContactWay {
        WECHAT, PHONE
    }

    public AccountBlockDialog(Context context, String content, ContactWay contactWay) {
        super(context, R.style.msDialogTheme);
        this.content = content;
        this.contactWay = contactWay;
        this.context = context;
        setupView();
    }

    private void setupView() {

        window = getWindow();
        window.setContentView(R.layout.dialog_account_block);
        settings = SpUtils.getInstance(context, "file_settings");

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is the shared DefaultSizes value truncated to whole pixels, while height follows
        // the content.
        layoutParams.width = (int) DefaultSizes.defaultMargin;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        contentText = (TextView) findViewById(R.id.contentTv);
        // A null or empty content keeps whatever text the layout itself defines.
        if (!TextUtils.isEmpty(content)) contentText.setText(content);
        customerServiceText = (TextView) findViewById(R.id.customerServiceTv);
        cancelText = (TextView) findViewById(R.id.cancleTv);
        customerServiceText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customerServiceTv:
                // The event is recorded before dismiss, so it is logged even though this button
                // opens nothing else.
                TracePointTracker.track(EventKeys.ACCOUNT_BLOCKED, contactWay);
                dismiss();
                break;
            case R.id.cancleTv:
                dismiss();
                break;
        }
    }
}
