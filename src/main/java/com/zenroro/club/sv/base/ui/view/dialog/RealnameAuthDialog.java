/*
 * Non-cancelable prompt with a confirm button and a close control. Confirm dismisses the dialog
 * and starts the given activity; close only dismisses it. The one-argument constructor keeps the
 * layout's own texts and targets RealnameActivity.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenroro.club.sv.my.activity.RealnameActivity;
import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

/**
 * 实名认证提示
 */
public class RealnameAuthDialog extends Dialog {

    @Override
    public void show() {
        // Set on each show so back presses and outside taps cannot close it, which leaves the two
        // buttons as the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        super.show();
    }

    public RealnameAuthDialog(Context context) {
        this(context, null, null, RealnameActivity.class);
    }

    /**
     * A null btnText or text keeps the layout's wording, and a null targetActivity makes confirm
     * only dismiss.
     */
    public RealnameAuthDialog(Context context, String btnText, String text, Class<?> targetActivity) {
        super(context, R.style.msDialogTheme);

        Window window = getWindow();
        // Without a window, no layout, text or listeners are set.
        if (window != null) {

            window.setContentView(R.layout.dialog_realname_auth);

            if (text != null) {
                TextView bodyView = (TextView) findViewById(R.id.dialog_body);
                bodyView.setText(text);
            }

            WindowManager.LayoutParams params = window.getAttributes();
            // Width is DefaultSizes.defaultMargin truncated to whole pixels, and height follows
            // the content.
            params.width = (int) DefaultSizes.defaultMargin;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            TextView auth = (TextView) findViewById(R.id.dialog_ok);
            if (btnText != null) {
                auth.setText(btnText);
            }

            View close = findViewById(R.id.dialog_close);

            auth.setOnClickListener(new StartActivityClickListener(this, targetActivity, context));

            close.setOnClickListener(new RealnameDismissListener(this));
        }
    }
}
