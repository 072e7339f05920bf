/*
 * Tests how StartActivity routes at launch. With no session it finishes and opens LoginActivity.
 * With a login it opens HomeActivity, either after loading config or after the splash ad's skip
 * button is tapped. The logged-in tests store privacy_agreed first so the first-run privacy path
 * is skipped. The ad test seeds the backend with a PNG so the splash has an image to show.
 */
package com.zenroro.club.sv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.home.activity.HomeActivity;
import com.zenroro.club.sv.login.activity.LoginActivity;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.start.activity.StartActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartTest extends AppTest {

    @Test
    public void loggedOutStartOpensLogin() {
        // A new install: no session in this process (statics outlive one test here, not an app start).
        SessionState.getInstance().reset();
        StartActivity start = start(StartActivity.class);
        LoginActivity login = follow(LoginActivity.class, 5000);
        assertTrue(start.isFinishing());
        // Each of the three login buttons must be inflated and also shown.
        for (int id : new int[] {R.id.phoneLoginTv, R.id.wechatLoginTv, R.id.customerServiceTv}) {
            View button = login.findViewById(id);
            assertNotNull(button);
            assertTrue(button.isShown());
        }
    }

    @Test
    public void loggedInStartLoadsConfigAndOpensHomeTabs() {
        login("13800001601");
        SpUtils settings = SpUtils.getInstance(app(), "file_settings");
        settings.put("privacy_agreed", true);
        // invite_url is cleared first, so the later equality proves the start flow wrote it from
        // the loaded config.
        settings.put("invite_url", "");
        StartActivity start = start(StartActivity.class);
        HomeActivity home = follow(HomeActivity.class, 8000);
        assertTrue(start.isFinishing());
        // The expected value is the backend's base URL with /h5/invite appended.
        assertEquals(BACKEND.url() + "/h5/invite", settings.get("invite_url", ""));
        int[] tabs = {R.id.home_tab_live, R.id.home_tab_recommend, R.id.home_tab_msg, R.id.home_tab_my};
        String[] tags = {"live", "recommend", "msg", "my"};
        for (int i = 0; i < tabs.length; i++) {
            tap(home.findViewById(tabs[i]));
            // Gives the tab's fragment transaction time to commit before the tab is looked up by
            // its tag.
            runUntil(() -> false, 300);
            Fragment tab = home.getSupportFragmentManager().findFragmentByTag(tags[i]);
            // The tag doubles as the assertion message, so a failure names the tab.
            assertTrue(tags[i], tab != null && tab.isVisible() && tab.getView().isShown());
        }
    }

    /** Job 1: a logged-in start shows the splash ad over the whole screen, and its skip button opens home at once. */
    @Test
    public void splashAdIsSkipped() {
        login("13800001602");
        SpUtils.getInstance(app(), "file_settings").put("privacy_agreed", true);
        java.io.ByteArrayOutputStream picture = new java.io.ByteArrayOutputStream();
        // A 90 by 160 bitmap encoded as PNG serves as the ad image.
        android.graphics.Bitmap.createBitmap(90, 160, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, picture);
        BACKEND.state().setSplashAd(picture.toByteArray());
        StartActivity start = start(StartActivity.class);
        View skip = start.findViewById(R.id.jump_start);
        assertTrue(runUntil(skip::isShown, 2500));
        View ad = start.findViewById(R.id.adIv);
        View screen = start.findViewById(android.R.id.content);
        reachable(ad);
        // The ad must fill the content view exactly. Comparing the sizes as "WxH" strings puts
        // both sizes in any failure message.
        assertEquals(screen.getWidth() + "x" + screen.getHeight(), ad.getWidth() + "x" + ad.getHeight());
        assertEquals(start.getString(R.string.start_skip), ((android.widget.TextView) skip).getText().toString());
        tap(skip);
        // Idles the main looper so the start of HomeActivity caused by the skip click is recorded
        // before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
