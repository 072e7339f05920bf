/*
 * Shows a mission close message in a dialog with three tappable views. Two of them only dismiss
 * it, and one dismisses it and opens the conversation screen. The whole content is built once in
 * the constructor. Each listener keeps a reference to this dialog and reads its context field.
 */
package com.zenroro.club.sv.mission.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zy.tianwo.chat.R;

public class CloseTipsDialog extends Dialog {

    /**
     * Package-visible so that CloseTipsChatClickListener can start an activity from it.
     */
    Context context;
    private Window window;

    public CloseTipsDialog(Context context, String msg) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        bindContent(msg);
    }

    private void bindContent(String msg) {

        window = getWindow();
        // With no window, nothing is inflated and no listeners are set.
        if (window != null) {
            window.setContentView(R.layout.dialog_mission_close_tips);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            TextView msgView = findViewById(R.id.dialog_mission_close_msg);
            // A null or empty msg keeps whatever text the layout defines.
            if (!TextUtils.isEmpty(msg)) {
                msgView.setText(msg);
            }
            View btnView = findViewById(R.id.dialog_mission_close_btn);
            View btn2View = findViewById(R.id.dialog_mission_close_btn2);
            View closeView = findViewById(R.id.dialog_mission_close_dismiss);
            btnView.setOnClickListener(new CloseTipsDismissClickListener(this));
            btn2View.setOnClickListener(new CloseTipsChatClickListener(this));
            closeView.setOnClickListener(new CloseTipsCloseClickListener(this));
        }
    }
}
