/*
 * Prompt asking the user to turn on notifications, with fixed title and body text. Confirm opens
 * this app's system details page on API 23 and above, or the general settings screen below that,
 * then dismisses. Cancel only dismisses. show is not overridden here, so the dialog keeps Dialog's
 * default cancel behaviour.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

/**
 *系统通知弹窗
 */
public class SysNotificationDialog extends Dialog implements View.OnClickListener {

    private Window window;

    private TextView titleView;
    private TextView contentView;
    private TextView confirmButton;
    private TextView cancelButton;

    private Context context;

    public SysNotificationDialog(Context context) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        initViews();
    }

    private void initViews() {
        window = getWindow();
        if (window != null) {

            window.setContentView(R.layout.dialog_sysnotification);

            WindowManager.LayoutParams params = window.getAttributes();
            // Width is DefaultSizes.defaultMargin truncated to pixels, and height follows the
            // content.
            params.width = (int) DefaultSizes.defaultMargin;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

        }

        titleView = (TextView) findViewById(R.id.dialog_sysn_title);
        contentView = (TextView) findViewById(R.id.dialog_sysn_content);

        titleView.setText("开启通知，不错过重要消息!");
        contentView.setText("开启消息通知后，你就可以及时和心仪的Ta互动啦～");

        confirmButton = (TextView) findViewById(R.id.dialog_sysn_btn_on);
        cancelButton = (TextView) findViewById(R.id.dialog_sysn_btn_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.dialog_sysn_btn_cancel) {
            dismiss();
        } else if (i == R.id.dialog_sysn_btn_on) {
            // API 23 and above go straight to this app's details page via a "package:" URI built
            // from its own package name; older versions get the top-level settings screen.
            if (Build.VERSION.SDK_INT >= 23) {
                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                context.startActivity(intent);

            } else {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                context.startActivity(intent);
            }

            // Dismissed after starting settings, so the prompt is gone when the user returns.
            dismiss();
        }
    }
}
