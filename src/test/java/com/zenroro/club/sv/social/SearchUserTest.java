package com.zenroro.club.sv.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.msg.CallTest;
import com.zenroro.club.sv.newlike.activity.SearchUserBySkillActivity;
import com.zenroro.club.sv.newlike.activity.SearchUserActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SearchUserTest extends AppTest {

    @Test
    public void searchByIdFindsTheUserAndAnUnknownIdShowsNone() {
        BackendState.Account wanted = BACKEND.state().accountByPhone("13800003901");
        wanted.nickname = "wanted39";
        login("13800003900");
        SearchUserActivity screen = start(SearchUserActivity.class);
        EditText input = screen.findViewById(R.id.input);
        input.setText(wanted.numid);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View root = screen.getWindow().getDecorView();
        assertTrue(runUntil(() -> texts(root).contains("wanted39"), 5000));
        CallTest.clickText(root, "wanted39");
        assertEquals(wanted.uid, Integer.parseInt(String.valueOf(shadowOf(app()).getNextStartedActivity().getExtras().get("touid"))));

        input.setText("99999999");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(runUntil(() -> texts(root).contains("没有找到相关的人"), 5000));
        reachable(screen.findViewById(R.id.search_null));
        assertEquals("用户不存在", SweetCircleTest.toastText());
    }

    @Test
    public void skillSearchWithNoResultShowsTheEmptyView() {
        login("13800003902");
        SearchUserBySkillActivity screen = start(SearchUserBySkillActivity.class);
        EditText input = screen.findViewById(R.id.activity_search_input);
        input.setText("nobody39");
        View root = screen.getWindow().getDecorView();
        assertFalse(texts(root).contains("没有找到相关的人"));
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(runUntil(() -> texts(root).contains("没有找到相关的人"), 5000));
        reachable(screen.findViewById(R.id.activity_search_result_empty));
    }
}
