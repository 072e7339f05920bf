package com.zenroro.club.sv.my;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Toast;

import com.zenroro.club.sv.AppTest;

import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** What the Me-area tests share: the text of the app's toasts, which show through a custom view. */
public abstract class MeScreens extends AppTest {

    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        if (view == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        List<String> shown = texts(view);
        return shown.isEmpty() ? null : shown.get(0);
    }

    protected static boolean toastIs(String text) {
        return text.equals(toast());
    }
}
