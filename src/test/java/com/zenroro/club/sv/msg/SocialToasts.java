package com.zenroro.club.sv.msg;

import android.widget.TextView;
import android.widget.Toast;

import com.zy.tianwo.chat.R;

import org.robolectric.shadows.ShadowToast;

/** The text of the latest toast, plain or in the app's own toast view. */
final class SocialToasts {
    private SocialToasts() {
    }

    static String text() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null && toast.getView().findViewById(R.id.toast_content) != null) {
            return ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
