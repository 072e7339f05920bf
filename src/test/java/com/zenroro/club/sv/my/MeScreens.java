package com.zenroro.club.sv.my;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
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

    /** Drags a finger from the middle of the view dy px up or down, in small steps, as a user does. */
    protected static void drag(View v, float dy) {
        runUntil(() -> false, 100); // the screen lays out what the last tap showed
        reachable(v);
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        runUntil(() -> false, 300);
    }
}
