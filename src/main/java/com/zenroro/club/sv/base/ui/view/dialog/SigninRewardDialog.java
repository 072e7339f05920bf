/*
 * Non-cancelable sign-in reward dialog that shows an optional icon URL, title and tips. Empty
 * values keep the layout's defaults, and the confirm button only dismisses.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

public class SigninRewardDialog extends Dialog {

    /**
     * Any of url, title and tips may be null or empty.
     */
    public SigninRewardDialog(Context context, String url, String title, String tips) {
        super(context, R.style.msDialogTheme);

        Window window = getWindow();
        if (window != null) {

            window.setContentView(R.layout.dialog_signin_reword);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            ImageView icon = (ImageView) findViewById(R.id.dialog_signin_reword_icon);
            TextView content = (TextView) findViewById(R.id.dialog_signin_reword_content);
            TextView tipsTv = (TextView) findViewById(R.id.dialog_signin_reword_tips);
            View confirmButton = findViewById(R.id.dialog_signin_reword_btn);

            // A null or empty url skips the load and leaves the icon the layout defines; otherwise
            // the image is loaded through CommonUtils with the application context.
            if (!TextUtils.isEmpty(url)) {
                CommonUtils.loadImageWithCacheKey(context.getApplicationContext(), url,
                        R.drawable.dialog_share_reword_icon, icon);
            }
            // As with tips below, TextUtils.isEmpty treats null and "" alike, so either leaves the
            // layout's text.
            if (!TextUtils.isEmpty(title)) {
                content.setText(title);
            }
            if (!TextUtils.isEmpty(tips)) {
                tipsTv.setText(tips);
            }

            confirmButton.setOnClickListener(new SigninDismissListener(this));
        }
    }

    @Override
    public void show() {
        // Set on each show so confirm is the only way to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        super.show();
    }
}
