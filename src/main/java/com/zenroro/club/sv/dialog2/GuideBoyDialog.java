/*
 * Centered guide dialog that shows a tip with one highlighted phrase and a single button that
 * closes it through GuideDismissClickListener.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zy.tianwo.chat.R;

public class GuideBoyDialog extends Dialog {
    public GuideBoyDialog(Context context) {
        super(context, R.style.msDialogTheme);
        this.initView();
    }

    private void initView() {
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_guide_boy);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            View imageView = findViewById(R.id.guide_im_boy_dialog_btn);
            TextView tipsView = (TextView) findViewById(R.id.guide_im_boy_tips);
            imageView.setOnClickListener(new GuideDismissClickListener(this));

            // The font tag colors the middle phrase, and Html.fromHtml turns the markup into a
            // styled span.
            String tips = "和学妹聊天，学分与能量将<font color='#ff156a'>自动打赏给学妹</font>。学妹收到打赏，将对你更热情！";
            tipsView.setText(Html.fromHtml(tips));
            // Back presses and touches outside cannot close the dialog, so the button is the only
            // way out.
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
        }
    }
}
