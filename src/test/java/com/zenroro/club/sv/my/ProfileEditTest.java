package com.zenroro.club.sv.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.my.activity.EditUserAlbumActivity;
import com.zenroro.club.sv.my.activity.UserBasicDataActivity;
import com.zenroro.club.sv.session.SessionState;
import com.zy.tianwo.chat.R;

import org.junit.Test;

import backend.BackendState;

public class ProfileEditTest extends AppTest {

    /** Job 44: a nickname saved on UserBasicDataActivity is the one that the profile hub reads back. */
    @Test
    public void nicknameSavedIsReadBack() {
        login("13800004401");
        BackendState.Account me = BACKEND.state().accountByPhone("13800004401");
        EditUserAlbumActivity hub = start(EditUserAlbumActivity.class);
        TextView shown = hub.findViewById(R.id.edit_album_nickname);
        assertTrue(runUntil(() -> me.nickname.equals(shown.getText().toString()), 5000));

        hub.findViewById(R.id.edit_album_nickname_layout).performClick();
        UserBasicDataActivity edit = follow(UserBasicDataActivity.class, 3000);
        ((EditText) edit.findViewById(R.id.usernameEditText)).setText("小明同学");
        edit.findViewById(R.id.top_save).performClick();
        assertTrue(runUntil(edit::isFinishing, 5000));
        assertEquals("小明同学", me.nickname);
        assertEquals("小明同学", SessionState.getInstance().getNickname());

        EditUserAlbumActivity again = start(EditUserAlbumActivity.class);
        TextView reread = again.findViewById(R.id.edit_album_nickname);
        assertTrue(runUntil(() -> "小明同学".equals(reread.getText().toString()), 5000));
    }

    /** Job 43: the hub shows the album that the backend holds and saves it back in the same order. */
    @Test
    public void albumLoadsAndSavesBack() {
        login("13800004301");
        BackendState.Account me = BACKEND.state().accountByPhone("13800004301");
        String album = BACKEND.url() + "/files/a.jpg," + BACKEND.url() + "/files/b.jpg";
        synchronized (BACKEND.state()) {
            me.photos = album;
        }
        EditUserAlbumActivity hub = start(EditUserAlbumActivity.class);
        ViewGroup grid = hub.findViewById(R.id.edit_album_grid);
        assertTrue(runUntil(() -> grid.getChildCount() == 3, 5000)); // two photos and the add cell
        hub.findViewById(R.id.top_right_text).performClick();
        assertTrue(runUntil(hub::isFinishing, 5000));
        assertEquals(album, me.photos);
    }
}
