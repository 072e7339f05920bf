/*
 * Shows a fixed notice from its layout with one button. The constructor sets up a wrap-content
 * window and registers this dialog as that button's click handler, and onClick dismisses it.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zy.tianwo.chat.R;

public class TruthForbiddenDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private LinearLayout forbiddenButton;

    private Window window;

    public TruthForbiddenDialog(Context context) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        initViews();
    }

    private void initViews() {
        window = getWindow();
        window.setContentView(R.layout.dialog_truth_forbidden_tips);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The wrap-content size lets the layout's own dimensions decide the dialog's size.
        window.setAttributes(layoutParams);

        forbiddenButton = (LinearLayout) findViewById(R.id.dialog_truth_tips_forbidden_btn);
        forbiddenButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the button's id is handled, so any other view given this listener does nothing.
        switch (v.getId()) {
            case R.id.dialog_truth_tips_forbidden_btn:
                dismiss();
                break;
        }
    }
}
