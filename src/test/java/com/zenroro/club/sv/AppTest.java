package com.zenroro.club.sv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.home.activity.HomeActivity;
import com.zenroro.club.sv.login.activity.PhoneLoginActivity;

/**
 * The app as a device starts it, under Robolectric: the backend stand-in runs on 127.0.0.1 and the
 * backend.url setting points the app at it before MainApplication loads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final BackendServer BACKEND = new BackendServer();

    static {
        try {
            BACKEND.start(0);
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("backend.url", BACKEND.url());
    }

    protected MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, letting the HTTP threads answer, until the condition holds or time runs out. */
    protected static boolean runUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return done.getAsBoolean();
    }

    /** Waits for the next activity that the app starts, and starts it as the system would. */
    protected <T extends Activity> T follow(Class<T> type, long millis) {
        return Robolectric.buildActivity(type, next(type, millis)).setup().get();
    }

    /** Logs in with phone and SMS code as the phone login screen does, and returns the intent of the home screen it opens. */
    protected Intent login(String phone) {
        PhoneLoginActivity screen = start(PhoneLoginActivity.class);
        LoginManager.getInstance().loginWithCaptcha(screen, phone, BACKEND.state().issueCode(phone));
        return next(HomeActivity.class, 10000);
    }

    /** Waits for the next activity that the app starts, which must be of that class, and returns its intent. */
    protected Intent next(Class<? extends Activity> type, long millis) {
        final Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null && type.getName().equals(next[0].getComponent().getClassName()), millis);
        if (next[0] == null || !type.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + (next[0] == null ? "none" : next[0].getComponent()));
        }
        return next[0];
    }

    protected static <T extends Activity> T start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        return controller.get();
    }

    /**
     * Taps the view as a finger on the screen does: it must be shown, larger than 0 px and, once scrolled into
     * reach, its middle inside its window.
     */
    protected static void tap(View v) {
        reachable(v);
        v.performClick();
    }

    /**
     * Touches the view with a finger, down and up at its middle, through its window: for views that answer touches, not
     * clicks, and for a word that lies on the button it names.
     */
    protected static void touch(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        reachable(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fails unless the view is shown, larger than 0 px and, once scrolled into reach, its middle inside its window. */
    protected static void reachable(View v) {
        String name = v.getId() == View.NO_ID || (v.getId() >>> 24) == 0 ? v.toString() : v.getResources().getResourceEntryName(v.getId());
        if (!v.isShown() || v.getWidth() <= 0 || v.getHeight() <= 0) {
            throw new AssertionError(name + " is not shown: " + v.getWidth() + "x" + v.getHeight() + " shown=" + v.isShown());
        }
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        android.graphics.Rect shown = new android.graphics.Rect();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        int x = at[0] + v.getWidth() / 2;
        int y = at[1] + v.getHeight() / 2;
        if (!v.getGlobalVisibleRect(shown) || x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            throw new AssertionError(name + " lies outside its window: middle at " + x + "," + y + " in " + root.getWidth() + "x" + root.getHeight());
        }
    }

    /** The texts that the screen shows. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
