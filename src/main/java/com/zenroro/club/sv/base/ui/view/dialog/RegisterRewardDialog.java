/*
 * Non-cancelable dialog showing a registration gift amount, closed only through its button, whose
 * listener dismisses it and shows a toast.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zy.tianwo.chat.R;

public class RegisterRewardDialog extends Dialog {

    /**
     * i is shown as given, e.g. 50 produces the text "50学分礼包".
     */
    public RegisterRewardDialog(Context context, int i) {
        super(context, R.style.msDialogTheme);

        Window window = getWindow();
        if (window != null) {

            window.setContentView(R.layout.dialog_register_reword);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            findViewById(R.id.dialog_btn).setOnClickListener(new GiftClaimClickListener(this));
            TextView gold = (TextView) findViewById(R.id.dialog_register_reword_gold);
            gold.setText(i + "学分礼包");
            // Set in the constructor and only when a window exists, since show is not overridden
            // here.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }


}
