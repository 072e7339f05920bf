/*
 * Shows a modal warning about video chat content and is built entirely from the constructor. The
 * window gets the layout and a wrap-content size, and then the text, checkbox and confirm button
 * are wired. Back and outside touches cannot cancel it, so the confirm button, through
 * ConfirmClickListener, is the way out, and the checkbox decides whether the preference is
 * written.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenroro.club.sv.session.SessionState;
import com.zy.tianwo.chat.R;

public class ContentWarningDialog extends Dialog {

    public ContentWarningDialog(Context context) {
        super(context, R.style.msDialogTheme);
        initWindow(context);
    }

    private void initWindow(Context context) {
        Window window = getWindow();
        // Without a window, nothing is inflated or wired and the cancel flags stay unset.
        if (window != null) {
            window.setContentView(R.layout.dialog_she_huang);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            initContent(context);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    private void initContent(Context context) {
        TextView content = (TextView) findViewById(R.id.dialog_she_huang_content);
        TextView submit = (TextView) findViewById(R.id.dialog_she_huang_btn);
        CheckBox checkBox = (CheckBox) findViewById(R.id.dialog_she_huang_checkbox);
        checkBox.setChecked(false);
        submit.setOnClickListener(new ConfirmClickListener(ContentWarningDialog.this, checkBox, context));

        // The greeting word depends on whether the session score equals 2, and Html.fromHtml below
        // renders the font colour tags.
        String str = String.format("Hi%s，为了保护个人隐私及维护平台绿色环境，视频聊天<font color='#ff156a'>严禁涉黄</font>。一旦平台收到用户举报，核实后，一律<font color='#ff156a'>封号处理</font>。",
                SessionState.getInstance().getScore() == 2 ? "学妹" : "学长");
        content.setText(Html.fromHtml(str));
    }
}
