/*
 * Tests of the React Native bridge modules, each built directly on a ReactApplicationContext that
 * wraps the test application. One test configures routes through HybridRouterModule, then checks
 * that a native button opens BrownFieldActivity for the configured screen. The other calls
 * ApiModule.post with a hand-made Promise and polls until that promise is settled.
 */
package com.zenroro.club.sv.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.my.activity.VideoVerifyAcitivty;
import com.zy.tianwo.chat.R;

import org.junit.Test;

public class HybridRouterTest extends AppTest {

    /** Job 57: once JavaScript has configured the routes, "verify by video" opens its React Native screen. */
    @Test
    public void verifyButtonOpensConfiguredScreen() {
        login("13800005701");
        WritableNativeMap route = new WritableNativeMap();
        route.putString("type", "rn");
        WritableNativeMap routes = new WritableNativeMap();
        // The route map is keyed by screen name, and this entry marks "videoVetify" as a React
        // Native route.
        routes.putMap("videoVetify", route);
        new HybridRouterModule(new ReactApplicationContext(app())).configRoutes(routes);

        VideoVerifyAcitivty verify = start(VideoVerifyAcitivty.class);
        verify.findViewById(R.id.starVerfy_btn).performClick();
        // With the route configured, the button starts BrownFieldActivity, which is told which
        // screen to show through its "screen" extra.
        Intent opened = next(BrownFieldActivity.class, 3000);
        assertEquals("videoVetify", opened.getStringExtra("screen"));
    }

    /** Job 57: a screen's API call goes to the backend with the login and comes back to JavaScript. */
    @Test
    public void apiPostAnswersJavaScript() {
        login("13800005702");
        // A one-element array lets the anonymous Promise store its result; it stays null until
        // resolve or reject runs.
        final Object[] answer = new Object[1];
        new ApiModule(new ReactApplicationContext(app())).post("/v1-1/user/verify", new WritableNativeMap(), new Promise() {
            @Override
            public void resolve(Object value) {
                answer[0] = value;
            }

            @Override
            public void reject(String code, String message) {
                // A rejection stores the message string, so the cast at the final assertion fails
                // rather than passing.
                answer[0] = message;
            }

            @Override
            public void reject(String code, String message, Throwable throwable) {
                answer[0] = message;
            }
        });
        assertTrue(runUntil(() -> answer[0] != null, 5000));
        // The "response" field holds the raw JSON text of the reply, and a fresh account answers
        // with userverify 0.
        assertTrue(((WritableMap) answer[0]).getString("response").contains("\"userverify\":0"));
    }
}
