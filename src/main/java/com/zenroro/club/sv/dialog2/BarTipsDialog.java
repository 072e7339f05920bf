/*
 * Shows a small centered tip box for the burn-after-reading feature, choosing one of two preset
 * text pairs from the type passed in. The constructor stores the type before init runs, because
 * init reads it to fill both text views. The single button only dismisses the dialog.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.tianwo.chat.R;

public class BarTipsDialog extends Dialog implements View.OnClickListener {
    /**
     * 弹窗提示类型，1是未达到密友1级不能使用阅后即焚，2是阅后即焚功能说明
     */
    private int tipType;
    private Window window;

    private LinearLayout confirmButton;
    private TextView text1;
    private TextView text2;


    public BarTipsDialog(Context context, int type) {
        super(context, R.style.msDialogTheme);
        tipType = type;
        init();
    }

    private void init() {
        window = getWindow();
        window.setContentView(R.layout.dialog_bar_tips);
        WindowManager.LayoutParams params = window.getAttributes();
        // WRAP_CONTENT on both sides makes the window take the layout's own size.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        confirmButton = (LinearLayout) findViewById(R.id.bar_tips_dialog_btn);
        text1 = (TextView) findViewById(R.id.bar_tips_dialog_text1);
        text2 = (TextView) findViewById(R.id.bar_tips_dialog_text2);

        confirmButton.setOnClickListener(this);
        if (tipType == 1) {
            text1.setText("暂时不能使用“阅后即焚”功能");
            text2.setText("你俩需要达到密友1级，才能体验。");
        } else if (tipType == 2) {
            text1.setText("阅后即焚");
            text2.setText("你可自由设定发送内容的销毁时间");
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.bar_tips_dialog_btn) {
            dismiss();
        }
    }
}
