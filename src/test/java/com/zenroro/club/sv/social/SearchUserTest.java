/*
 * Tests three ways of finding users: by number id on SearchUserActivity, by skill word on
 * SearchUserBySkillActivity, and through the skill grid on HomeActivity's recommend tab. Accounts
 * are set up in the backend state before anyone logs in, so search results come from that state. A
 * query is submitted by firing the IME search action on the input field. The test then polls the
 * window's visible texts for the result. tapText is the shared helper that climbs from a word's
 * view to the nearest ancestor holding a click listener.
 */
package com.zenroro.club.sv.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.home.activity.HomeActivity;
import com.zenroro.club.sv.msg.CallTest;
import com.zenroro.club.sv.newlike.activity.NewLikeMyActivity;
import com.zenroro.club.sv.newlike.activity.SearchUserBySkillActivity;
import com.zenroro.club.sv.newlike.activity.SearchUserActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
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
        // Setting the text does not search by itself. onEditorAction with IME_ACTION_SEARCH starts
        // the query, as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View root = screen.getWindow().getDecorView();
        assertTrue(runUntil(() -> texts(root).contains("wanted39"), 5000));
        CallTest.clickText(root, "wanted39");
        // The result row opens the profile with a touid extra. Going through String.valueOf lets
        // the check pass whether touid was put as a string or as an int.
        assertEquals(wanted.uid, Integer.parseInt(String.valueOf(shadowOf(app()).getNextStartedActivity().getExtras().get("touid"))));

        // The same screen is reused for a second search, with an id that is expected to match no
        // account in the backend state.
        input.setText("99999999");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(runUntil(() -> texts(root).contains("没有找到相关的人"), 5000));
        reachable(screen.findViewById(R.id.search_null));
        // toastText also reads the app's own toast layout, so this check holds for either toast
        // style.
        assertEquals("用户不存在", SweetCircleTest.toastText());
    }

    @Test
    public void skillSearchWithNoResultShowsTheEmptyView() {
        login("13800003902");
        SearchUserBySkillActivity screen = start(SearchUserBySkillActivity.class);
        EditText input = screen.findViewById(R.id.activity_search_input);
        input.setText("nobody39");
        View root = screen.getWindow().getDecorView();
        // This is checked before searching, so the later empty-result text can only have come from
        // the search, not from the initial layout.
        assertFalse(texts(root).contains("没有找到相关的人"));
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(runUntil(() -> texts(root).contains("没有找到相关的人"), 5000));
        reachable(screen.findViewById(R.id.activity_search_result_empty));
    }

    /** Job 39: a skill in the recommend tab's grid lists the users with that skill; 更多 opens the search by skill; 全部 my list, under its back bar. */
    @Test
    public void recommendTabListsUsersBySkill() {
        BACKEND.state().accountByPhone("13800003906");
        BackendState.Account singer = BACKEND.state().accountByPhone("13800003907");
        singer.nickname = "singer39";
        // The singer gets skill id 1; for singer39 to appear, the 唱歌 cell must filter by that id.
        singer.skills.add(1);
        // login returns the Intent that HomeActivity is built with, so home opens as the newly
        // logged-in user.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login("13800003905")).setup().get();
        tap(home.findViewById(R.id.home_tab_recommend));
        View root = home.getWindow().getDecorView();
        // the first row, before a skill is picked, is an earlier account
        assertTrue(runUntil(() -> texts(root).containsAll(java.util.List.of("唱歌", "在线")) && !texts(root).contains("singer39"), 5000));
        tapText(root, "唱歌");
        assertTrue(runUntil(() -> texts(root).contains("singer39"), 5000));
        tapText(root, "更多");
        next(SearchUserBySkillActivity.class, 3000);
        tap(home.findViewById(R.id.new_like_top_my_all_btn));
        NewLikeMyActivity mine = follow(NewLikeMyActivity.class, 3000);
        assertTrue(texts(mine.getWindow().getDecorView()).contains("返回"));
    }

    /** Taps the word, which must be in reach, through the view around it that takes the tap. */
    private static void tapText(View root, String text) {
        View v = CallTest.find(root, text);
        reachable(v);
        // Text views inside rows often carry no listener of their own, so the tap goes to the
        // first ancestor that has one.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }
}
