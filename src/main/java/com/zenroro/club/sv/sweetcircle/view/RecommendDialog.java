/*
 * Shows a wrap-sized recommendation dialog that back presses and outside touches cannot close, so
 * its button is the only way to dismiss it.
 */
package com.zenroro.club.sv.sweetcircle.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zy.tianwo.chat.R;

public class RecommendDialog extends Dialog {
    public RecommendDialog(Context context) {
        super(context, R.style.msDialogTheme);

        Window win = getWindow();
        // If the dialog has no window, no layout or close handler is set up.
        if (null != win) {
            win.setContentView(R.layout.dialog_sweet_circle_recommend);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            // Looked up after setContentView so the button from the layout exists.
            View closeView = findViewById(R.id.dialog_btn);
            closeView.setOnClickListener(new RecommendDismissClickListener(RecommendDialog.this));
        }
    }
}
