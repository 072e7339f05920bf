/*
 * Dialog that cannot be cancelled, shows the lianmai tips layout and closes only through its
 * button, which is wired to TipsDismissListener.
 */
package com.zenroro.club.sv.room.view.lianmai;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

public class TipsDialog extends Dialog {
    public TipsDialog(Context context) {
        super(context, R.style.msDialogTheme);
        setupViews();
        // Back presses and outside taps are ignored.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void setupViews() {
        Window window = getWindow();
        if(window != null) {
            window.setContentView(R.layout.dialog_lianmai_tips);
            WindowManager.LayoutParams params = window.getAttributes();
            // The width comes from DefaultSizes.defaultMargin, the value RoomPlayerLayout treats
            // as the screen width, cut down to whole pixels; the height wraps the content.
            params.width = (int)DefaultSizes.defaultMargin;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            View btn = findViewById(R.id.dialog_lianmai_tips_btn);
            btn.setOnClickListener(new TipsDismissListener(this));
        }
    }
}
