/*
 * Shows a dialog with a close icon and a confirm button. Both buttons dismiss the dialog, and the
 * confirm button then routes the "task" deep link through DeepLinkRouter.
 */
package com.zenroro.club.sv.room.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;

public class ScoreNotEnoughDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private Window window;
    private ImageView closeIcon;
    private TextView confirmButton;

    public ScoreNotEnoughDialog(Context context) {
        super(context, R.style.UserInfoDialogStyleBottom);
        this.context = context;
        initViews();
    }

    private void initViews() {
        window = getWindow();
        window.setContentView(R.layout.dialog_score_not_enough_layout);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width comes from DefaultSizes.defaultMargin, while the height wraps the content,
        // unlike the kicked and live-end dialogs, which fill the parent.
        params.width = (int) DefaultSizes.defaultMargin;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        closeIcon = findViewById(R.id.score_not_enough_close_icon);
        confirmButton = findViewById(R.id.score_not_enough_btn);
        closeIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.score_not_enough_close_icon:
                dismiss();
                break;
            case R.id.score_not_enough_btn:
                // The dialog is dismissed before routing, so it is already gone when the target
                // screen opens.
                dismiss();
                // The context is wrapped in a new WeakReference for the router, and the third
                // argument is passed as null.
                DeepLinkRouter.handleDeepLink(new WeakReference<Context>(context), "task",null);
                break;
            default:
                break;
        }
    }
}
