/*
 * Submits real-name details from RealnameActivity for a logged-in account. A valid set must make
 * the screen finish and land the name and ID number on the backend account. An ID number of the
 * wrong length must raise a toast and leave the account's name empty.
 */
package com.zenroro.club.sv.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zenroro.club.sv.my.activity.RealnameActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RealnameTest extends MeScreens {

    /** Job 52: name and ID number sent from RealnameActivity verify the account. */
    @Test
    public void realnameIsVerified() {
        login("13800005201");
        BackendState.Account me = BACKEND.state().accountByPhone("13800005201");
        RealnameActivity screen = start(RealnameActivity.class);
        // Input waits until the submit button is on screen.
        assertTrue(runUntil(() -> screen.findViewById(R.id.realname_to_auth).isShown(), 5000));
        ((EditText) screen.findViewById(R.id.re_phone_input)).setText("13800005201");
        ((EditText) screen.findViewById(R.id.re_name_input)).setText("张三");
        ((EditText) screen.findViewById(R.id.re_id_input)).setText("110101199003077777");
        tap(screen.findViewById(R.id.realname_to_auth));
        // Finishing is taken as the sign that verification succeeded.
        assertTrue(runUntil(screen::isFinishing, 5000));
        assertEquals("张三", me.realname);
        assertEquals("110101199003077777", me.cardNum);
    }

    /** Job 52's rule: an ID number of the wrong length is refused on the screen. */
    @Test
    public void shortIdNumberIsRefused() {
        login("13800005202");
        RealnameActivity screen = start(RealnameActivity.class);
        assertTrue(runUntil(() -> screen.findViewById(R.id.realname_to_auth).isShown(), 5000));
        ((EditText) screen.findViewById(R.id.re_phone_input)).setText("13800005202");
        ((EditText) screen.findViewById(R.id.re_name_input)).setText("李四");
        ((EditText) screen.findViewById(R.id.re_id_input)).setText("12345");
        tap(screen.findViewById(R.id.realname_to_auth));
        // The toast is read with no wait, so the refusal comes at tap time rather than after a
        // reply.
        assertTrue(toastIs("请输入正确的身份证"));
        // An empty realname shows that nothing reached the backend.
        assertEquals("", BACKEND.state().accountByPhone("13800005202").realname);
    }
}
