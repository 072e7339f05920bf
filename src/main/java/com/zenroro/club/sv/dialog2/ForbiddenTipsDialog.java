/*
 * Modal notice dialog, sized to its content, that shows an optional message. It can be closed only
 * through its button, because back-press and outside touches are disabled. SendTopicCallback shows
 * it when the server answers a topic send with result 4.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zy.tianwo.chat.R;

public class ForbiddenTipsDialog extends Dialog {

    public ForbiddenTipsDialog(Context context, String msg) {
        super(context, R.style.msDialogTheme);
        Window window = getWindow();
        if (window == null) return;
        window.setContentView(R.layout.dialog_huati_tips_forbidden);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        findViewById(R.id.dialog_huati_forbidden_btn).setOnClickListener(new ForbiddenCloseListener(this));
        TextView textView = (TextView)findViewById(R.id.dialog_huati_forbidden_text);
        // A null message hides the text view completely instead of leaving a blank line in the
        // layout.
        if (msg != null) {
            textView.setText(msg);
        } else {
            textView.setVisibility(View.GONE);
        }
        // With both flags off, the button's ForbiddenCloseListener is the only way to close this
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

}
