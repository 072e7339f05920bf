/*
 * Dialog for RoomMainFragment. On back press it runs Dialog's default handling, which cancels only
 * when cancelable (setupDialog turns this off), then finishes the host's activity.
 */
package com.zenroro.club.sv.live;

import android.app.Dialog;
import android.content.Context;

class RoomMainDialog extends Dialog {
    final RoomMainFragment host;

    RoomMainDialog(RoomMainFragment host, Context context, int theme) {
        super(context, theme);
        this.host = host;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        host.getActivity().finish();
    }
}
