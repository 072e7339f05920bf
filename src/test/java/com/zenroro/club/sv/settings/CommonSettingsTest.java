/*
 * Runs the settings-area screens end to end against the in-memory backend. It covers clearing the
 * cache, the version row, the update check and a failed update download, the skill picker, the
 * help and level screens, entering an inviter by phone, and removing a blacklisted user. Each test
 * logs in a phone number, drives the screen through taps, dialogs and popups, and then polls
 * files, toasts or backend account fields. The private above helper compares window positions to
 * prove that a back bar sits wholly over a list.
 */
package com.zenroro.club.sv.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.club.sv.dialog.UpdateDialog;
import com.zenroro.club.sv.live.activity.KeFuActivity;
import com.zenroro.club.sv.login.activity.SkillSelectActivity;
import com.zenroro.club.sv.my.MeScreens;
import com.zenroro.club.sv.settings.activity.BlackListActivity;
import com.zenroro.club.sv.settings.activity.CommonSettingsActivity;
import com.zenroro.club.sv.settings.activity.InvitationFridensAcitivity;
import com.zenroro.club.sv.settings.activity.NewUserGuideActivity;
import com.zenroro.club.sv.settings.activity.StudyActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CommonSettingsTest extends MeScreens {

    /** Job 56: clearing the cache, once confirmed, empties the app's cache. */
    @Test
    public void clearCacheEmptiesIt() throws IOException {
        login("13800005602");
        CommonSettingsActivity screen = start(CommonSettingsActivity.class);
        // Writes a 4096-byte file into the activity's cache dir so there is something to clear;
        // try-with-resources closes the stream before the tap.
        File cached = new File(screen.getCacheDir(), "old-picture.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        tap(screen.findViewById(R.id.settings_clear_cache));
        // The condition never holds, so the full 100 ms passes and the confirm dialog is up before
        // it is fetched.
        runUntil(() -> false, 100);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button));
        // Polled, because the clearing need not be finished when the confirm tap returns.
        assertTrue(runUntil(() -> !cached.exists(), 5000));
    }

    /** Job 56: the version row shows the version that the manifest gives. */
    @Test
    public void versionRowShowsTheManifestVersion() {
        login("13800005604");
        CommonSettingsActivity screen = start(CommonSettingsActivity.class);
        // The label, prefix and number together, must appear as one single string among the row's
        // texts.
        assertTrue(texts(screen.findViewById(R.id.settings_version_update)).contains("当前版本 1.0.783"));
    }

    /** Job 56: checking for an update when this is the newest version says so. */
    @Test
    public void checkUpdateSaysNewest() {
        login("13800005603");
        CommonSettingsActivity screen = start(CommonSettingsActivity.class);
        tap(screen.findViewById(R.id.settings_version_update));
        // The toast is polled because the answer arrives after the tap has returned.
        assertTrue(runUntil(() -> toastIs("当前已是最新版本"), 5000));
    }

    /** Job 56: an update whose download can't start leaves its dialog up, not a download dialog that can't be closed. */
    @Test
    public void updateThatCannotDownloadKeepsItsDialog() {
        login("13800005606");
        CommonSettingsActivity screen = start(CommonSettingsActivity.class);
        // Storage permissions are granted first, so a permission prompt cannot be what stops the
        // download.
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UpdateDialog update = new UpdateDialog(screen, "V2.0", "新版本", 2, "");
        update.show();
        runUntil(() -> false, 100);
        tap(update.findViewById(R.id.update_dialog_btn));
        runUntil(() -> false, 300);
        // Both checks are needed: the update dialog must still be showing, and no newer dialog,
        // such as a download dialog, may have been opened over it.
        assertTrue(update.isShowing());
        assertEquals(update, ShadowDialog.getLatestDialog());
    }

    /** Job 56: the skills screen shows every skill under its back bar; the last one picked is saved. */
    @Test
    public void skillsScreenShowsEverySkillAndSavesThePick() {
        login("13800005605");
        BackendState.Account me = BACKEND.state().accountByPhone("13800005605");
        // The activity is built by hand so that its intent can carry edit=true; setup() takes it
        // through create, start and resume.
        SkillSelectActivity screen = Robolectric.buildActivity(SkillSelectActivity.class,
                new Intent().putExtra("edit", true)).setup().get();
        RecyclerView list = screen.findViewById(R.id.activity_skill_select_list);
        // Five rows are expected. The last one, at index 4, is picked, and the saved skill checked
        // afterwards is 5.
        assertTrue(runUntil(() -> list.getChildCount() == 5, 5000));
        // above compares window y positions only, so the back bar's bottom must be at or above the
        // list's top.
        assertTrue(above(screen.findViewById(R.id.top_back), list));
        tap(list.getChildAt(4).findViewById(R.id.new_like_top_skill_item_layout));
        tap(screen.findViewById(R.id.top_right_text));
        assertTrue(runUntil(() -> me.skills.contains(5), 5000));
    }

    /** Job 56: help shows 客服 once and opens customer service; the level screen's back bar sits on top and closes it. */
    @Test
    public void helpOpensCustomerServiceAndLevelGoesBack() {
        login("13800005606");
        NewUserGuideActivity help = start(NewUserGuideActivity.class);
        // Counts exact matches of 客服 among every text on the screen, so a second copy anywhere
        // fails the test.
        assertEquals(1, texts(help.getWindow().getDecorView()).stream().filter("客服"::equals).count());
        tap(help.findViewById(R.id.customer_btn));
        next(KeFuActivity.class, 5000);
        StudyActivity level = start(StudyActivity.class);
        assertTrue(above(level.findViewById(R.id.top_back), level.findViewById(R.id.study_charm_friends_list)));
        tap(level.findViewById(R.id.top_back));
        // isFinishing proves that the back tap finished the level screen.
        assertTrue(level.isFinishing());
    }

    /** Job 56: the inviter is given by an account's phone; a phone with no account is refused. */
    @Test
    public void inviterIsGivenByPhone() {
        BACKEND.state().accountByPhone("13800005608");
        login("13800005607");
        tap(start(CommonSettingsActivity.class).findViewById(R.id.settings_invitation_friends));
        // Takes the invite screen that the settings row launched.
        InvitationFridensAcitivity invite = follow(InvitationFridensAcitivity.class, 3000);
        ((EditText) invite.findViewById(R.id.input)).setText("13899995609");
        tap(invite.findViewById(R.id.incitation_btn));
        // Only 13800005608 was given an account above, so 13899995609 has none and the first send
        // must be refused.
        assertTrue(runUntil(() -> toastIs("该手机号未注册"), 5000));
        ((EditText) invite.findViewById(R.id.input)).setText("13800005608");
        tap(invite.findViewById(R.id.incitation_btn));
        // This phone belongs to the account created at the top of the test, so it is accepted.
        assertTrue(runUntil(() -> toastIs("填写成功"), 5000));
    }

    /** Job 56: a blacklisted user, long pressed, 移出黑名单 and confirmed, leaves the blacklist. */
    @Test
    public void blacklistedUserIsRemoved() {
        BackendState.Account other = BACKEND.state().accountByPhone("13800005610");
        login("13800005609");
        BackendState.Account me = BACKEND.state().accountByPhone("13800005609");
        // The other user is put on the blacklist directly in backend state, before the screen
        // loads its list.
        me.blacks.add(other.uid);
        BlackListActivity screen = start(BlackListActivity.class);
        ListView list = screen.findViewById(R.id.my_black_list);
        assertTrue(runUntil(() -> list.getChildCount() == 1, 5000));
        reachable(list.getChildAt(0));
        // The long-press listener is called directly with position 0 and id 0 instead of a
        // simulated touch. It opens the popup whose pull-back item is tapped next.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        runUntil(() -> false, 100);
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.popu_long_click_item_pullback));
        runUntil(() -> false, 100);
        // Removal still needs this confirmation, and me.blacks empties only after it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button));
        assertTrue(runUntil(() -> me.blacks.isEmpty(), 5000));
    }

    /**
     * Returns true when the bar's bottom edge is at or above the list's top in window coordinates;
     * x is ignored. Example: a bar at y=0 with height 144 and a list at y=144 gives 144 <= 144,
     * true. A list at y=100 gives false.
     */
    private static boolean above(View bar, View list) {
        int[] a = new int[2];
        int[] b = new int[2];
        bar.getLocationInWindow(a);
        list.getLocationInWindow(b);
        return a[1] + bar.getHeight() <= b[1];
    }
}
