/*
 * Tips dialog, sized to its content, whose close view dismisses it. Its action button has no
 * behaviour until a caller gives it a listener through setButtonListener.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zy.tianwo.chat.R;

public class HuatiTipsDialog extends Dialog {

    public HuatiTipsDialog(Context context) {
        super(context, R.style.msDialogTheme);
        Window window = getWindow();
        if (window == null) return;
        window.setContentView(R.layout.dialog_huati_tips);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        findViewById(R.id.dialog_huati_tips_close).setOnClickListener(new TipsCloseListener(this));
    }

    /**
     * Replaces any earlier listener on the action button. The dialog stays open after the click
     * unless the given listener dismisses it.
     */
    public void setButtonListener(View.OnClickListener clickListener) {
        findViewById(R.id.dialog_huati_tips_btn).setOnClickListener(clickListener);
    }
}
