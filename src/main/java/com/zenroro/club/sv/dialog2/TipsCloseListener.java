/*
 * Click handler that dismisses its HuatiTipsDialog; that dialog attaches it to its close view.
 */
package com.zenroro.club.sv.dialog2;

import android.view.View;

class TipsCloseListener implements View.OnClickListener {

    final HuatiTipsDialog outer;

    TipsCloseListener(HuatiTipsDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.dismiss();
    }
}
