/*
 * Dialog that cannot be cancelled and that shows a given level twice: in a label reading 密友N级 and
 * in a link reading 如何达到密友N级 >>. The link uses HelpClickListener to open the help page and close
 * the dialog; the button uses SweetTipsDismissListener only to close it.
 */
package com.zenroro.club.sv.room.view.lianmai;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zy.tianwo.chat.R;

public class SweetTipsDialog extends Dialog {
    /**
     * Package-visible because HelpClickListener starts its activity from this context.
     */
    Context context = null;
    public SweetTipsDialog(Context context, int level) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        setupViews(level);
        // Back presses and outside taps do nothing, so only the two click listeners close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void setupViews(int level) {
        Window window = getWindow();
        // With no window, no content is set and neither listener is attached.
        if(window != null) {
            window.setContentView(R.layout.dialog_lianmai_sweet_tips);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            TextView numView = findViewById(R.id.dialog_lianmai_sweet_tips_num);
            numView.setText("密友" + level +"级");

            TextView toView = findViewById(R.id.dialog_lianmai_sweet_tips_to);
            toView.setText("如何达到密友" + level + "级 >>");
            View btn = findViewById(R.id.dialog_lianmai_sweet_tips_btn);
            toView.setOnClickListener(new HelpClickListener(this));
            btn.setOnClickListener(new SweetTipsDismissListener(this));
        }
    }
}
