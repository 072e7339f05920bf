/*
 * Shows a title, an HTML-formatted body inside a scroll view and one action button that only
 * dismisses the dialog. A ScrollHeightLimiter caps the body's height at layout time, working on
 * the scroll view's own LinearLayout params. The caller's flag controls both back-key cancelling
 * and outside-touch cancelling.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.hubert.library.ScreenUtils;
import com.noober.background.view.BLTextView;
import com.zy.tianwo.chat.R;

public class CommonTipsDialog extends Dialog {

    public CommonTipsDialog(Context context, String title, String content, String actionText, boolean outTouchExit) {
        super(context, R.style.msDialogTheme);
        Window window = getWindow();
        if (window == null) {
            // Without a window there is no layout to fill, so all the remaining setup is skipped.
            return;
        }
        window.setContentView(R.layout.dialog_common_tips);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        this.setCancelable(outTouchExit);
        this.setCanceledOnTouchOutside(outTouchExit);

        ScrollView scrollView = findViewById(R.id.scrollView);
        // The cap is half of the screen height.
        int maxHeight = ScreenUtils.getScreenHeight(context) / 2;
        // The cast holds only while the scroll view's parent in the layout is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        // The limiter mutates this same params object, so the cap is applied to the view's live
        // layout params.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollHeightLimiter(this, scrollView, maxHeight, layoutParams));

        BLTextView actionBtn = findViewById(R.id.actionBtn);
        actionBtn.setOnClickListener(v -> dismiss());
        actionBtn.setText(actionText);

        TextView titleTv = findViewById(R.id.titleTv);
        TextView contentTv = findViewById(R.id.contentTv);
        if (TextUtils.isEmpty(title)) {
            // An empty or null title removes the title view entirely rather than leaving a blank
            // line.
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }

        // Content is parsed as HTML, so tags in it become styling rather than visible text.
        contentTv.setText(Html.fromHtml(content));
    }
}
