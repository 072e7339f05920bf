/*
 * Tests the first-run privacy dialog on HomeActivity. It finds the InterceptAgreementDialog among
 * the shown dialogs and checks that a back press leaves it open. It then taps 同意 and checks three
 * things: the dialog closes, privacy_agreed is stored as true in file_settings, and home stays
 * open with its live tab shown.
 */
package com.zenroro.club.sv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.base.ui.view.dialog.InterceptAgreementDialog;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.home.activity.HomeActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PrivacyDialogTest extends AppTest {

    @Test
    public void newInstallAgreesToPrivacyDialogAndStaysHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login("13800002001")).setup().get();
        // Waits 500 so the dialog, shown after setup, is among ShadowDialog's shown dialogs.
        runUntil(() -> false, 500);
        // The dialogs are filtered by type because others may be shown too; get() fails the test
        // if none matches.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof InterceptAgreementDialog).findFirst().get();
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        assertTrue("the privacy dialog cannot be cancelled", dialog.isShowing());
        TextView agree = dialog.findViewById(R.id.agreeTv);
        assertEquals("同意", agree.getText().toString());
        tap(agree);
        assertFalse(dialog.isShowing());
        assertTrue((Boolean) SpUtils.getInstance(home, "file_settings").get("privacy_agreed", false));
        assertFalse(home.isFinishing());
        assertTrue(home.findViewById(R.id.home_tab_live).isShown());
    }
}
