/*
 * Full-width dialog pinned to the bottom with two ordering buttons. After construction the caller
 * must call setOnOrderSelectedListener. It wires the first button to
 * OrderNotRecommendedClickListener, which reports false, and the second to
 * OrderRecommendedClickListener, which reports true. Those listeners recolor both buttons through
 * the stored context and call the callback without dismissing.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zy.tianwo.chat.R;

public class FriendsOrderDialog extends Dialog {
    Button firstButton;
    Button secondButton;
    /**
     * Kept so the click listeners can resolve color resources.
     */
    Context context;

    public FriendsOrderDialog(Context context) {
        super(context, R.style.UserInfoMoreDialogStyleBottom);
        this.initView(context);
    }

    private void initView(Context context) {
        Window window = getWindow();
        this.context = context;
        if (window != null) {
            window.setContentView(R.layout.dialog_friends_order_layout);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(params);

            firstButton = (Button) findViewById(R.id.dialog_friends_order_btn1);
            secondButton = (Button) findViewById(R.id.dialog_friends_order_btn2);
        }
    }

    /**
     * If getWindow() returned null, initView skipped the lookups and both buttons are null, so
     * this call throws NullPointerException.
     */
    public void setOnOrderSelectedListener(OnOrderSelectedListener callback) {
        firstButton.setOnClickListener(new OrderNotRecommendedClickListener(this, callback));
        secondButton.setOnClickListener(new OrderRecommendedClickListener(this, callback));
    }

    public interface OnOrderSelectedListener {
        void onOrderSelected(boolean data);
    }
}
