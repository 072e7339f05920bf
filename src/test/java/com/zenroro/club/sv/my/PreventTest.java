/*
 * Exercises the two anti-harassment screens, whose switches send the setting to the backend and,
 * on success, keep it in the "file_settings" preferences. A switch flips its options at once on
 * tap, but the saved preference appears only after the reply, so those checks poll. The refused
 * case swaps the account's token so the backend turns requests down. The switch icon must then
 * fall back to the off drawable.
 */
package com.zenroro.club.sv.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.my.activity.ConversationActivity;
import com.zenroro.club.sv.my.activity.PreventActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PreventTest extends MeScreens {

    /** Job 54: turning on do-not-disturb is sent to /pushsetting/set, opens its filters and is kept. */
    @Test
    public void preventSwitchIsSentAndKept() {
        login("13800005401");
        BackendState.Account me = BACKEND.state().accountByPhone("13800005401");
        PreventActivity screen = start(PreventActivity.class);
        tap(screen.findViewById(R.id.prevent_switch_iv));
        // Checked without waiting: the options open as soon as the switch is tapped.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.prevent_options_layout).getVisibility());
        assertTrue(runUntil(() -> Boolean.TRUE.equals(SpUtils.getInstance(screen, "file_settings").get("setting_prevent", false)), 5000));
        // By the time the preference is saved the request has been handled, so the backend's
        // record is read without polling.
        assertEquals("1", me.pushSettings.get("7"));
    }

    /** Job 54: the night switch, turned on and saved, shows on when the anti-harassment screen opens again. */
    @Test
    public void nightSwitchShowsSavedState() {
        login("13800005402");
        ConversationActivity screen = start(ConversationActivity.class);
        tap(screen.findViewById(R.id.settings_night_iv));
        assertTrue(runUntil(() -> Boolean.TRUE.equals(SpUtils.getInstance(screen, "file_settings").get("setting_imdnd_night", false)), 5000));
        // A fresh ConversationActivity has only the saved preference to go by, so its on icon
        // shows that the state was kept.
        ImageView night = start(ConversationActivity.class).findViewById(R.id.settings_night_iv);
        assertEquals(R.drawable.on, shadowOf(night.getDrawable()).getCreatedFromResId());
    }

    /** Job 54: a switch that the server refuses (here a login that has lapsed) shows off again, on both anti-harassment screens. */
    @Test
    public void refusedSwitchShowsTheSavedState() {
        login("13800005403");
        // A token the backend does not hold makes the account's later requests fail, as if the
        // login had lapsed.
        BACKEND.state().accountByPhone("13800005403").token = "lapsed";
        ConversationActivity conversation = start(ConversationActivity.class);
        ImageView night = conversation.findViewById(R.id.settings_night_iv);
        tap(night);
        assertTrue(runUntil(() -> shadowOf(night.getDrawable()).getCreatedFromResId() == R.drawable.off, 5000));
        PreventActivity prevent = start(PreventActivity.class);
        ImageView sw = prevent.findViewById(R.id.prevent_switch_iv);
        tap(sw);
        assertTrue(runUntil(() -> shadowOf(sw.getDrawable()).getCreatedFromResId() == R.drawable.off, 5000));
        assertEquals(View.GONE, prevent.findViewById(R.id.prevent_options_layout).getVisibility());
    }
}
