package com.zenroro.club.sv.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zenroro.club.sv.room.LiveRoomBase;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class KeFuTest extends LiveRoomBase {

    /** Job 26: customer service asks the backend for its page and opens it in the web screen. */
    @Test
    public void customServiceOpensItsPage() {
        login("13800002601");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        KeFuActivity.startCustomService("me", from);
        Intent intent = next(KeFuActivity.class, 10000);
        assertEquals(BACKEND.url() + "/h5/kefu", intent.getStringExtra("hall_master_data"));
        KeFuActivity page = Robolectric.buildActivity(KeFuActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webviewabout);
        assertTrue(runUntil(() -> (BACKEND.url() + "/h5/kefu").equals(shadowOf(web).getLastLoadedUrl()), 5000));
    }
}
