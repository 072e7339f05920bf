package com.zenroro.club.sv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
        settings.put("invite_url", "");
        StartActivity start = start(StartActivity.class);
        HomeActivity home = follow(HomeActivity.class, 8000);
        assertTrue(start.isFinishing());
        assertEquals(BACKEND.url() + "/h5/invite", settings.get("invite_url", ""));
        int[] tabs = {R.id.home_tab_live, R.id.home_tab_recommend, R.id.home_tab_msg, R.id.home_tab_my};
        String[] tags = {"live", "recommend", "msg", "my"};
        for (int i = 0; i < tabs.length; i++) {
            tap(home.findViewById(tabs[i]));
            runUntil(() -> false, 300);
            Fragment tab = home.getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertTrue(tags[i], tab != null && tab.isVisible() && tab.getView().isShown());
        }
    }
}
