/*
 * Tests the customer-service web screen against BACKEND. It checks the page address the app asks
 * for, that the screen loads that page, and how its WebViewClient divides links between the page
 * and an outside browser. Each test first logs in with a number of its own. The second test runs
 * the same link checks over KeFuActivity and BannerWebViewActivity, built from one intent.
 */
package com.zenroro.club.sv.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenroro.club.sv.room.LiveRoomBase;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Map;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class KeFuTest extends LiveRoomBase {

    /** Job 26: customer service asks the backend for its page and opens it in the web screen. */
    @Test
    public void customServiceOpensItsPage() {
        login("13800002601");
        // A plain activity to start from, because startCustomService needs one to launch the next
        // screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        KeFuActivity.startCustomService("me", from);
        Intent intent = next(KeFuActivity.class, 10000);
        // The page address travels in the hall_master_data extra and is BACKEND's address followed
        // by /h5/kefu.
        assertEquals(BACKEND.url() + "/h5/kefu", intent.getStringExtra("hall_master_data"));
        // Robolectric records started intents without creating the activities, so the test builds
        // the screen from the intent itself.
        KeFuActivity page = Robolectric.buildActivity(KeFuActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webviewabout);
        // The page may load after creation, so the test polls the last URL the shadow saw loaded.
        assertTrue(runUntil(() -> (BACKEND.url() + "/h5/kefu").equals(shadowOf(web).getLastLoadedUrl()), 5000));
    }

    /** A link to another site leaves the customer-service and banner pages, whose bridge opens app screens, for the browser. */
    @Test
    public void linksToOtherSitesOpenInTheBrowser() {
        login("13800002602");
        Intent intent = new Intent().putExtra("hall_master_data", BACKEND.url() + "/h5/kefu").putExtra("get", true);
        for (Activity page : new Activity[] {Robolectric.buildActivity(KeFuActivity.class, intent).setup().get(),
                Robolectric.buildActivity(BannerWebViewActivity.class, intent).setup().get()}) {
            WebView web = page.findViewById(R.id.webviewabout);
            WebViewClient client = shadowOf(web).getWebViewClient();
            // A link under BACKEND's address is loaded in the same WebView.
            client.shouldOverrideUrlLoading(web, link(BACKEND.url() + "/h5/kefu/faq"));
            assertEquals(BACKEND.url() + "/h5/kefu/faq", shadowOf(web).getLastLoadedUrl());
            // Cleared so that the started activity read below can only come from the outside link.
            shadowOf(app()).clearNextStartedActivities();
            client.shouldOverrideUrlLoading(web, link("https://elsewhere.example/page"));
            // The outside link leaves the WebView on the previous page and starts an ACTION_VIEW
            // intent carrying the link instead.
            assertEquals(BACKEND.url() + "/h5/kefu/faq", shadowOf(web).getLastLoadedUrl());
            Intent browser = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://elsewhere.example/page", browser.getDataString());
        }
    }

    /** The tap on a link, as the WebView hands it to its client. */
    private static WebResourceRequest link(String url) {
        // Only the URL varies; the rest describes a user-tapped, main-frame GET with no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
