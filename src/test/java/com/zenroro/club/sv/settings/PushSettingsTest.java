/*
 * Tests the push settings screen against the backend state held by BACKEND. Each test logs an
 * account in, starts PnSettingsActivity and taps the last child of a settings row, which is the
 * row's switch icon. The first test checks that the stranger switch, once on, is recorded in two
 * places: the account's pushSettings map and the file_settings preference. The second test
 * replaces the account's token so the backend refuses the request. It then checks that the icon, a
 * toast and the preference all stay at off, and repeats the icon check on BeginRemindActivity's
 * switch.
 */
package com.zenroro.club.sv.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.settings.activity.BeginRemindActivity;
import com.zenroro.club.sv.settings.activity.PnSettingsActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PushSettingsTest extends AppTest {

    /** Job 56: a push switch turned on is sent to /pushsetting/set and kept on the device. */
    @Test
    public void pushSwitchIsSentAndKept() {
        login("13800005601");
        BackendState.Account me = BACKEND.state().accountByPhone("13800005601");
        PnSettingsActivity screen = start(PnSettingsActivity.class);
        ViewGroup stranger = screen.findViewById(R.id.settings_stranger);
        tap(stranger.getChildAt(stranger.getChildCount() - 1));
        // Stranger pushes are stored under key "2", and "0" is the value a switched-on row leaves
        // there. The request is asynchronous, so the check is polled with a 5000 limit.
        assertTrue(runUntil(() -> "0".equals(me.pushSettings.get("2")), 5000));
        assertTrue(runUntil(() -> Boolean.TRUE.equals(SpUtils.getInstance(screen, "file_settings").get("setting_stranger", false)), 5000));
    }

    /** Job 56: a push switch that the server refuses (here a login that has lapsed) says why and shows off again, as saved. */
    @Test
    public void refusedPushSwitchShowsTheSavedState() {
        login("13800005602");
        PnSettingsActivity screen = start(PnSettingsActivity.class);
        ViewGroup stranger = screen.findViewById(R.id.settings_stranger);
        android.widget.ImageView icon = (android.widget.ImageView) stranger.getChildAt(stranger.getChildCount() - 1);
        // The token is swapped only after the screen has loaded, so loading succeeds and only the
        // switch request meets the refused login.
        BACKEND.state().accountByPhone("13800005602").token = "lapsed";
        tap(icon);
        // Both the off drawable and a toast are required, since the drawable alone would also hold
        // if the tap had never reached the server.
        assertTrue(runUntil(() -> org.robolectric.Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.off
                && org.robolectric.shadows.ShadowToast.getLatestToast() != null, 5000));
        // The preference default here is false, so this check also passes when the key was never
        // written.
        assertEquals(Boolean.FALSE, SpUtils.getInstance(screen, "file_settings").get("setting_stranger", false));
        // the live reminders' switch, behind 开播提醒, the same
        tap(screen.findViewById(R.id.settings_beginremind));
        BeginRemindActivity remind = follow(BeginRemindActivity.class, 3000);
        ViewGroup all = remind.findViewById(R.id.beginremind_set);
        android.widget.ImageView allIcon = (android.widget.ImageView) all.getChildAt(all.getChildCount() - 1);
        tap(allIcon);
        assertTrue(runUntil(() -> org.robolectric.Shadows.shadowOf(allIcon.getDrawable()).getCreatedFromResId() == R.drawable.off, 5000));
        // With the all-reminders switch off, the begin_list view must be hidden along with the
        // icon.
        assertEquals(android.view.View.GONE, remind.findViewById(R.id.begin_list).getVisibility());
    }
}
