/*
 * Checks the anchor check for an account that has a QQ but no real name: it opens
 * LiveApplyActivity instead of the live screen. The intent's extras show which details are
 * missing.
 */
package com.zenroro.club.sv.room;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenroro.club.sv.anchor.AnchorLiveHelper;
import com.zenroro.club.sv.room.activity.LiveApplyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.ref.WeakReference;

import backend.BackendState;

public class AnchorApplyTest extends LiveRoomBase {

    /** Job 22: an account that has not given its real name yet is sent to the application form, not to the live screen. */
    @Test
    public void unverifiedAccountGetsTheApplicationForm() {
        BackendState.Account account = BACKEND.state().accountByPhone("13800002201");
        // Only the QQ is set before login, so realname keeps the account's default.
        account.qq = "12345";
        login("13800002201");
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A plain activity hosts the check, which needs a WeakReference to a live activity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AnchorLiveHelper.checkAnchor(new WeakReference<>(from));
        Intent form = next(LiveApplyActivity.class, 10000);
        // The form's flags are 0 for a missing detail and 1 for one that was given, with -1 if the
        // extra were absent.
        assertEquals(0, form.getIntExtra("realname", -1));
        assertEquals(1, form.getIntExtra("qq", -1));
        // Setting the form up from that very intent checks that it opens with these extras.
        Robolectric.buildActivity(LiveApplyActivity.class, form).setup();
    }
}
