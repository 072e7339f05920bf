package com.zenroro.club.sv.room.view.wheelsurf;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ParentDialog dialog;

    CloseClickListener(ParentDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
