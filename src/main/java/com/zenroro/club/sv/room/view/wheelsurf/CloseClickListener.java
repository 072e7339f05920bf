/*
 * Click listener that closes the Dialog given to its constructor whenever the view it is attached
 * to is tapped.
 */
package com.zenroro.club.sv.room.view.wheelsurf;

import android.app.Dialog;
import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final Dialog dialog;

    CloseClickListener(Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
