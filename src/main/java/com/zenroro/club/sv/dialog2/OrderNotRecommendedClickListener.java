/*
 * Click handler for the first button of FriendsOrderDialog: it highlights that button, greys the
 * second and reports false to the order callback.
 */
package com.zenroro.club.sv.dialog2;

import android.view.View;

import com.zy.tianwo.chat.R;

class OrderNotRecommendedClickListener implements View.OnClickListener {
    final FriendsOrderDialog dialog;
    final FriendsOrderDialog.OnOrderSelectedListener callback;

    OrderNotRecommendedClickListener(FriendsOrderDialog friendsOrderDialog, FriendsOrderDialog.OnOrderSelectedListener onOrderSelectedListener) {
        this.dialog = friendsOrderDialog;
        this.callback = onOrderSelectedListener;
    }

    @Override
    public void onClick(View view) {
        // The colors come from the dialog's stored context, and the dialog stays open after the
        // callback.
        dialog.firstButton.setTextColor(dialog.context.getResources().getColor(R.color.color_ff156a));
        dialog.secondButton.setTextColor(dialog.context.getResources().getColor(R.color.black_light_333333));
        callback.onOrderSelected(false);
    }
}
