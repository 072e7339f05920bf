/*
 * Covers the medal screen from two sides: opened directly for the logged-in user with no honours,
 * and reached from another user's profile. Each test builds its activity from an Intent whose
 * touid extra picks the user, so the title tells own medals (我的荣誉) from another's (Ta的荣誉). The
 * profile test first fills the other account's backend fields and waits for the honour count to
 * show. It then taps the medal row and follows the MedalActivity that the tap starts.
 */
package com.zenroro.club.sv.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.MedalActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import backend.BackendState;

/**
 * No screen qualifiers are set for the class, so only the profile test runs at the phone size it
 * names.
 */
public class MedalTest extends MeScreens {

    /** Job 48: my medal page loads my honours; with none it shows the empty page. */
    @Test
    public void myMedalsWithNoneShowEmptyPage() {
        login("13800004801");
        BackendState.Account me = BACKEND.state().accountByPhone("13800004801");
        Intent intent = new Intent(app(), MedalActivity.class).putExtra("touid", me.uid);
        MedalActivity screen = Robolectric.buildActivity(MedalActivity.class, intent).setup().get();
        assertEquals("我的荣誉", ((TextView) screen.findViewById(R.id.top_title)).getText().toString());
        // The list layout going GONE is the sign that the empty load finished; only then is the
        // empty view checked.
        assertTrue(runUntil(() -> screen.findViewById(R.id.activity_medal_list_layout).getVisibility() == View.GONE, 5000));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_medal_empty).getVisibility());
    }

    /**
     * Jobs 42, 47, 48: on a phone-sized screen another user's 资料 pane shows their badge, number, industry, intro and
     * medal row, which opens that user's medals.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void profileMedalRowOpensThatUsersMedals() {
        login("13800004802");
        BackendState.Account other = BACKEND.state().accountByPhone("13800004803");
        // The four fields are written while holding the state object's monitor, so code that reads
        // under the same lock sees them set together.
        synchronized (BACKEND.state()) {
            other.realname = "王小明";
            other.videoState = 2;
            other.tradeId = 1;
            other.intro = "爱旅行";
        }
        Intent intent = new Intent(app(), FashionUserInfoActivity.class).putExtra("touid", other.uid);
        FashionUserInfoActivity profile = Robolectric.buildActivity(FashionUserInfoActivity.class, intent).setup().get();
        assertTrue(runUntil(() -> texts(profile.getWindow().getDecorView()).contains("共2项荣誉"), 5000));
        assertEquals("视频已认证", ((TextView) profile.findViewById(R.id.videoVerifyTv)).getText().toString());
        assertEquals("爱旅行", ((TextView) profile.findViewById(R.id.activity_userinfo_intro)).getText().toString());
        for (int id : new int[]{R.id.videoVerifyTv, R.id.activity_userinfo_numid, R.id.activity_userinfo_trade, R.id.activity_userinfo_intro}) {
            reachable(profile.findViewById(id));
        }
        tap(profile.findViewById(R.id.activity_userinfo_medal_layout));
        MedalActivity medals = follow(MedalActivity.class, 3000);
        assertEquals("Ta的荣誉", ((TextView) medals.findViewById(R.id.top_title)).getText().toString());
        assertTrue(runUntil(() -> texts(medals.getWindow().getDecorView()).contains("实名认证"), 5000));
    }
}
