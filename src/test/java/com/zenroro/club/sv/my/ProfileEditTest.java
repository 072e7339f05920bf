/*
 * Checks the profile-editing screens against the test backend: nickname and birthday on
 * UserBasicDataActivity, a tag group on MotionActivity, the avatar through picker and crop, and
 * the photo album on the EditUserAlbumActivity hub. Each test logs in, opens the hub or a screen
 * built from an Intent, and makes the change. It then waits for the editing screen to finish
 * before reading the backend's account record. Activities started for result do not run on their
 * own under Robolectric. The tests therefore build the next screen from the started Intent and
 * hand its result back with receiveResult.
 */
package com.zenroro.club.sv.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenroro.club.sv.base.ui.view.PickerScrollView;
import com.zenroro.club.sv.my.activity.CropImageActivity;
import com.zenroro.club.sv.my.activity.EditUserAlbumActivity;
import com.zenroro.club.sv.my.activity.MotionActivity;
import com.zenroro.club.sv.my.activity.UserBasicDataActivity;
import com.zenroro.club.sv.session.SessionState;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ProfileEditTest extends MeScreens {

    /** Job 44: a nickname saved on UserBasicDataActivity is the one that the profile hub reads back. */
    @Test
    public void nicknameSavedIsReadBack() {
        BackendState.Account me = BACKEND.state().accountByPhone("13800004401");
        UserBasicDataActivity edit = openBasicData("13800004401");
        ((EditText) edit.findViewById(R.id.usernameEditText)).setText("小明同学");
        tap(edit.findViewById(R.id.top_save));
        // Finishing is taken as the signal that the save went through, so the backend is read only
        // after it.
        assertTrue(runUntil(edit::isFinishing, 5000));
        assertEquals("小明同学", me.nickname);
        // The local session must hold the new name too, not only the backend.
        assertEquals("小明同学", SessionState.getInstance().getNickname());

        EditUserAlbumActivity again = start(EditUserAlbumActivity.class);
        TextView reread = again.findViewById(R.id.edit_album_nickname);
        // A new hub loads the nickname again, showing that the saved one is what it reads.
        assertTrue(runUntil(() -> "小明同学".equals(reread.getText().toString()), 5000));
    }

    /** Job 44: on a phone-sized screen the wheels pick a birthday, and 确定 and 保存 save it. */
    @Test
    public void birthdayPickedWithWheelsIsSaved() {
        BackendState.Account me = BACKEND.state().accountByPhone("13800004403");
        UserBasicDataActivity edit = openBasicData("13800004403");
        tap(edit.findViewById(R.id.birthdaymenu));
        StringBuilder picked = new StringBuilder();
        for (int id : new int[]{R.id.picker_year, R.id.picker_month, R.id.picker_day}) {
            PickerScrollView wheel = edit.findViewById(id);
            String before = wheel.getCurrentPickers().getShowId();
            // drag waits for layout before moving and lets the wheel settle after, so the wheel's
            // current value can be read straight away.
            drag(wheel, -150); // about two rows up
            assertNotEquals(before, wheel.getCurrentPickers().getShowId());
            // Builds year-month-day joined by dashes: showIds 1990, 5 and 3 give "1990-5-3", which
            // is compared with the saved birthday.
            picked.append(picked.length() == 0 ? "" : "-").append(wheel.getCurrentPickers().getShowId());
        }
        tap(edit.findViewById(R.id.picker_ok));
        tap(edit.findViewById(R.id.top_save));
        assertTrue(runUntil(edit::isFinishing, 5000));
        assertEquals(picked.toString(), me.birthday);
    }

    /** Job 44: a profile that has no birthday yet gets the one picked with the wheels when 保存 is tapped. */
    @Test
    public void firstBirthdayPickedIsSaved() {
        BackendState.Account me = BACKEND.state().accountByPhone("13800004404");
        login("13800004404");
        // The Intent carries only the name, so the screen opens with no birthday and the wheels
        // start from their own default.
        Intent noBirthday = new Intent(app(), UserBasicDataActivity.class).putExtra("name", me.nickname);
        UserBasicDataActivity edit = Robolectric.buildActivity(UserBasicDataActivity.class, noBirthday).setup().get();
        tap(edit.findViewById(R.id.birthdaymenu));
        // The picker's OK button has a width only once it is laid out; the wait's result is not
        // asserted.
        runUntil(() -> edit.findViewById(R.id.picker_ok).getWidth() > 0, 2000);
        tap(edit.findViewById(R.id.picker_ok));
        // The birthday text's tag holds the value that OK picked, which is what the save must
        // send.
        Object picked = edit.findViewById(R.id.birthdayText).getTag();
        tap(edit.findViewById(R.id.top_save));
        assertTrue(runUntil(edit::isFinishing, 5000));
        assertEquals(picked, me.birthday);
    }

    /** Logs in, waits for the profile hub to show the nickname, and opens its nickname row's screen. */
    private UserBasicDataActivity openBasicData(String phone) {
        login(phone);
        BackendState.Account me = BACKEND.state().accountByPhone(phone);
        EditUserAlbumActivity hub = start(EditUserAlbumActivity.class);
        TextView shown = hub.findViewById(R.id.edit_album_nickname);
        // Waiting for the backend's nickname makes sure the hub has loaded before its row is
        // tapped.
        assertTrue(runUntil(() -> me.nickname.equals(shown.getText().toString()), 5000));
        tap(hub.findViewById(R.id.edit_album_nickname_layout));
        return follow(UserBasicDataActivity.class, 3000);
    }

    /** Job 44: a tag group of the hub, edited on MotionActivity, is saved under its own id and shows again. */
    @Test
    public void tagGroupSavedUnderItsIdShowsAgain() {
        login("13800004402");
        BackendState.Account me = BACKEND.state().accountByPhone("13800004402");
        EditUserAlbumActivity hub = start(EditUserAlbumActivity.class);
        TextView group = hub.findViewById(R.id.edit_album_tag_name1);
        assertTrue(runUntil(() -> "旅行".equals(group.getText().toString()), 5000));
        tap(hub.findViewById(R.id.edit_album_tag_layout1));
        ShadowActivity.IntentForResult open;
        // Drains activities started for result until the tag editor's request code; the loop ends
        // with null if the queue empties first.
        do {
            open = shadowOf(hub).getNextStartedActivityForResult();
        } while (open != null && open.requestCode != 9459);
        // The hub tells MotionActivity which group it edits, and the same id keys the saved tags.
        assertEquals(5, open.intent.getIntExtra("tagid", 0));
        MotionActivity edit = Robolectric.buildActivity(MotionActivity.class, open.intent).setup().get();
        ListView list = edit.findViewById(R.id.listview_tag);
        assertTrue(runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000));
        reachable(list.getChildAt(0));
        list.performItemClick(list.getChildAt(0), 0, 0);
        tap(edit.findViewById(R.id.toptag_save));
        assertTrue(runUntil(edit::isFinishing, 5000));
        assertEquals(List.of("海边"), me.tags.get("5"));

        // The editor's own Intent names the pending request, so the hub takes this as that
        // request's result; the data Intent is empty.
        shadowOf(hub).receiveResult(edit.getIntent(), Activity.RESULT_OK, new Intent());
        TextView chosen = hub.findViewById(R.id.edit_album_tag_value1);
        assertTrue(runUntil(() -> "海边".equals(chosen.getText().toString()), 5000));
    }

    /** Job 43: a picture picked from the album for the avatar is cropped, uploaded and saved as the avatar. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pictures are decoded as on a device
    public void pickedAvatarIsUploaded() throws IOException {
        login("13800004302");
        BackendState.Account me = BACKEND.state().accountByPhone("13800004302");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        EditUserAlbumActivity hub = start(EditUserAlbumActivity.class);
        tap(hub.findViewById(R.id.edit_album_avatar_layout));
        runUntil(() -> false, 100); // the dialog lays out
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_button)); // 相册
        Intent[] picker = new Intent[1];
        // A lambda cannot assign a local, so the picker's Intent is kept in a one-slot array.
        assertTrue(runUntil(() -> (picker[0] = shadowOf(app()).getNextStartedActivity()) != null, 3000)); // the system picker
        File picked = new File(hub.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // The picked picture is a 120 by 80 ARGB PNG written to the cache and returned to the
            // hub as a file Uri.
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(hub).receiveResult(picker[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // next gives the Intent that started the crop screen; the screen is then built by hand,
        // and the Intent later names the request in receiveResult.
        Intent cropping = next(CropImageActivity.class, 3000);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropping).setup().get();
        View save = crop.findViewById(R.id.crop_image_save);
        assertTrue(runUntil(() -> { tap(save); return crop.isFinishing(); }, 5000)); // it saves once its frame is laid
        // The crop screen's result Intent is handed to the hub as the crop request's result, which
        // leads to the upload.
        shadowOf(hub).receiveResult(cropping, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertTrue(runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000)); // the upload's loading dialog
        // The top-right text saves the profile, after which the hub finishes.
        tap(hub.findViewById(R.id.top_right_text));
        assertTrue(runUntil(hub::isFinishing, 5000));
        // The failure message shows the saved value if it is not a URL under the backend's /files/
        // path.
        assertTrue(me.appface, me.appface.startsWith(BACKEND.url() + "/files/"));
    }

    /** Job 43: the hub shows the album that the backend holds and saves it back in the same order. */
    @Test
    public void albumLoadsAndSavesBack() {
        login("13800004301");
        BackendState.Account me = BACKEND.state().accountByPhone("13800004301");
        // Two photo URLs joined by a comma, the form in which the backend keeps the album.
        String album = BACKEND.url() + "/files/a.jpg," + BACKEND.url() + "/files/b.jpg";
        synchronized (BACKEND.state()) {
            me.photos = album;
        }
        EditUserAlbumActivity hub = start(EditUserAlbumActivity.class);
        ViewGroup grid = hub.findViewById(R.id.edit_album_grid);
        assertTrue(runUntil(() -> grid.getChildCount() == 3, 5000)); // two photos and the add cell
        tap(hub.findViewById(R.id.top_right_text));
        assertTrue(runUntil(hub::isFinishing, 5000));
        // Getting back the exact string shows that the order was kept.
        assertEquals(album, me.photos);
    }
}
