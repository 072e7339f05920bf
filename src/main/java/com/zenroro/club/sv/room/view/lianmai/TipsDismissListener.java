/*
 * Dismisses the TipsDialog passed to its constructor when clicked; TipsDialog attaches it to its
 * button.
 */
package com.zenroro.club.sv.room.view.lianmai;

import android.view.View;

class TipsDismissListener implements View.OnClickListener {
    final TipsDialog dialog;

    TipsDismissListener(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
