/*
 * Builds the dialog's whole view in code: a white rounded card holding a title, a centred message
 * and a full-width pink button. Sizes are given in dp and multiplied by the screen density. Both
 * the button and a touch outside the card dismiss the dialog.
 */
package com.zenroro.club.sv.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.tianwo.chat.R;

/**
 * Shown instead of a profile when the user tapped is a mystery person (神秘人): the profile is
 * hidden; the button closes the dialog.
 */
public class MysteryDialog extends Dialog {

    public MysteryDialog(Context context) {
        super(context, R.style.msDialogTheme);
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp of padding, e.g. 60 px at density 3. The message sits half that below the title,
        // and the button the full amount below the message.
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(10 * density);
        root.setBackground(background);
        // At least 260 dp wide, so short text still gives a card of that width.
        root.setMinimumWidth((int) (260 * density));

        TextView title = new TextView(context);
        title.setText("神秘人");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(0xFF333333);
        root.addView(title);

        TextView message = new TextView(context);
        message.setText("对方开启了神秘人身份，无法查看其资料");
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setTextColor(0xFF666666);
        message.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = pad / 2;
        root.addView(message, messageParams);

        TextView confirm = new TextView(context);
        confirm.setText("知道了");
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        confirm.setTextColor(0xFFFFFFFF);
        confirm.setGravity(Gravity.CENTER);
        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setColor(0xFFFF5A8C);
        buttonBackground.setCornerRadius(20 * density);
        confirm.setBackground(buttonBackground);
        // The button fills the card's width inside the padding and is 40 dp tall. Its 20 dp corner
        // radius is half that height, which rounds both ends fully.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density));
        buttonParams.topMargin = pad;
        root.addView(confirm, buttonParams);
        confirm.setOnClickListener(v -> dismiss());

        setContentView(root);
        // A touch outside the card closes the dialog, just as the button does.
        setCanceledOnTouchOutside(true);
    }
}
