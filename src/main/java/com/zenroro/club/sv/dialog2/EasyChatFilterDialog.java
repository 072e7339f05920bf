/*
 * Bottom dialog that offers chat-list filter choices (all, friends, stranger) plus cancel. All
 * four views get the same listener from the caller, so that listener must tell them apart by view
 * id and decide whether to dismiss. The dialog never dismisses itself on these clicks.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

public class EasyChatFilterDialog extends Dialog {
    private Window window;
    private Context context;
    /**
     * Shared click handler for all four options. It is passed in at construction because initView
     * attaches it right away.
     */
    private View.OnClickListener clickListener;
    private TextView allView;
    private TextView friendsView;
    private TextView strangerView;
    private TextView cancelView;

    public EasyChatFilterDialog(Context context, View.OnClickListener clickListener) {
        super(context, R.style.DialogStyleBottom);
        this.context = context;
        this.clickListener = clickListener;
        initView(context);
    }

    private void initView(Context context) {
        window = getWindow();
        window.setContentView(R.layout.dialog_easy_chat_filter_list);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width comes from DefaultSizes.defaultMargin, cast to int, and the height wraps the
        // content.
        params.width = (int) DefaultSizes.defaultMargin;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        allView = (TextView) findViewById(R.id.easy_chat_filter_all);
        friendsView = (TextView) findViewById(R.id.easy_chat_filter_friends);
        strangerView = (TextView) findViewById(R.id.easy_chat_filter_stranger);
        cancelView = (TextView) findViewById(R.id.easy_chat_filter_cancel);

        allView.setOnClickListener(clickListener);
        friendsView.setOnClickListener(clickListener);
        strangerView.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
    }
}
