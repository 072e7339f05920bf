// Stand-in for React Native's DoubleTapReloadRecognizer: tells when R is pressed twice in quick succession outside a text field.
package com.facebook.react.devsupport;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public class DoubleTapReloadRecognizer {
    private static final long DOUBLE_TAP_DELAY = 200;

    private boolean doRefresh;

    public boolean didDoubleTapR(int keyCode, View view) {
        if (keyCode == KeyEvent.KEYCODE_R && !(view instanceof EditText)) {
            if (doRefresh) {
                doRefresh = false;
                return true;
            }
            doRefresh = true;
            new Handler(Looper.getMainLooper()).postDelayed(() -> doRefresh = false, DOUBLE_TAP_DELAY);
        }
        return false;
    }
}
