package com.zenroro.club.sv.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenroro.club.sv.my.activity.MedalActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendState;

public class MedalTest extends MeScreens {

    /** Job 48: my medal page loads my honours; with none it shows the empty page. */
    @Test
    public void myMedalsWithNoneShowEmptyPage() {
        login("13800004801");
        BackendState.Account me = BACKEND.state().accountByPhone("13800004801");
        Intent intent = new Intent(app(), MedalActivity.class).putExtra("touid", me.uid);
        MedalActivity screen = Robolectric.buildActivity(MedalActivity.class, intent).setup().get();
        assertEquals("我的荣誉", ((TextView) screen.findViewById(R.id.top_title)).getText().toString());
        assertTrue(runUntil(() -> screen.findViewById(R.id.activity_medal_list_layout).getVisibility() == View.GONE, 5000));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_medal_empty).getVisibility());
    }
}
