/*
 * Dialog that shows a quoted gift name and a ×count, and optionally an unticked checkbox. A tap on
 * the button layout goes to GiftTipsOkClickListener, which dismisses the dialog and passes the
 * checkbox state on to the GiftOkListener.
 */
package com.zenroro.club.sv.room.view.gift;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.tianwo.chat.R;

public class GiftTipsDialog extends Dialog {
    private TextView nameView;
    private TextView numView;
    private LinearLayout buttonLayout;
    /**
     * Package-private so GiftTipsOkClickListener can read its checked state after a tap.
     */
    CheckBox checkBox;
    private Context context;
    private Window window;

    public GiftTipsDialog(Context context, boolean showCheckBox, String giftName, int giftNum, GiftTipsDialog.GiftOkListener listener) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        this.initView(showCheckBox, giftName, giftNum, listener);
    }

    private void initView(boolean showCheckBox, String giftName, int giftNum, GiftTipsDialog.GiftOkListener listener) {
        this.window = this.getWindow();
        // The content is set on the window first because findViewById below finds the views only
        // once this layout is inflated.
        this.window.setContentView(R.layout.dialog_gift_tips);
        WindowManager.LayoutParams params = this.window.getAttributes();
        // WRAP_CONTENT sizes the window to its layout.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.window.setAttributes(params);
        this.nameView = (TextView)this.findViewById(R.id.dialog_gift_tips_name);
        // Example: giftName Rose and giftNum 3 show “Rose” and ×3.
        this.nameView.setText("“" + giftName + "”");
        this.numView = (TextView)this.findViewById(R.id.dialog_gift_tips_num);
        this.numView.setText("×" + giftNum);
        this.checkBox = (CheckBox)this.findViewById(R.id.dialog_gift_tips_checkbox);
        this.buttonLayout = (LinearLayout)this.findViewById(R.id.dialog_gift_tips_btn);
        this.buttonLayout.setOnClickListener(new GiftTipsOkClickListener(this, listener));
        // When shown, the box always starts unticked. When hidden, it takes no space, yet its
        // state is still passed to the listener.
        if (showCheckBox) {
            this.checkBox.setVisibility(View.VISIBLE);
            this.checkBox.setChecked(false);
        } else {
            this.checkBox.setVisibility(View.GONE);
        }

    }

    public interface GiftOkListener {
        void GiftOkClick(boolean checked);
    }
}
