/*
 * Covers notice screens fed by the in-process backend: the fans notices, an official report
 * answer, paging of older official messages across a server outage, and a profile notice with no
 * id. post is a shared helper, also used by other tests, that sends a request as the logged-in
 * account and blocks until it completes. pullDown synthesizes a drag gesture on the
 * pull-to-refresh list.
 */
package com.zenroro.club.sv.msg;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.msg.activity.IMFansMessageListActivity;
import com.zenroro.club.sv.msg.activity.OfficialMsgActivity;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Map;

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NoticesTest extends AppTest {

    /** Posts as the logged-in account and waits for the answer. */
    public static void post(String path, Map<String, String> extra) {
        // Login params are read first and extra is put over them, so a caller can replace uid and
        // token to post as another account, as MissionTest does.
        Map<String, String> params = CommonUtils.getLoginParams();
        params.putAll(extra);
        // A one-element array lets the anonymous handler flip the flag, since it can only capture
        // effectively final locals.
        final boolean[] done = new boolean[1];
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl(path), new RequestParams(params), new BaseJsonResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                // Success and failure both end the wait, and the caller is not told which one
                // happened.
                done[0] = true;
            }

            @Override
            public void onFailure(Throwable error) {
                done[0] = true;
            }
        });
        // If neither callback comes within 5000 ms, the wait ends anyway and post returns without
        // an error.
        runUntil(() -> done[0], 5000);
    }

    @Test
    public void newFanShowsInTheFansNotices() {
        // The account is looked up before anyone logs in. The follow is sent while the fan is
        // logged in, and only then does this account log in.
        BackendState.Account me = BACKEND.state().accountByPhone("13800003400");
        login("13800003401");
        BACKEND.state().accountByPhone("13800003401").nickname = "fan34";
        post("/live/fans/follow", Map.of("follow_uid", String.valueOf(me.uid)));
        login("13800003400");
        IMFansMessageListActivity screen = start(IMFansMessageListActivity.class);
        View root = screen.getWindow().getDecorView();
        // The texts are joined into one string, so the nickname can match inside a longer text.
        assertTrue(runUntil(() -> texts(root).toString().contains("fan34"), 5000));
    }

    @Test
    public void reportAnswerShowsInTheOfficialMessages() {
        login("13800003402");
        // jstr carries the report as a JSON string.
        post("/user/add_report", Map.of("jstr", "{\"reason\":\"spam\"}"));
        OfficialMsgActivity screen = start(OfficialMsgActivity.class);
        View root = screen.getWindow().getDecorView();
        assertTrue(runUntil(() -> texts(root).toString().contains("我们会尽快处理你的举报"), 5000));
        assertTrue(texts(root).contains(new java.text.SimpleDateFormat("MM月dd日").format(new java.util.Date())));
        assertTrue(texts(root).contains("返回"));
        tap(screen.findViewById(com.zy.tianwo.chat.R.id.top_back));
        assertTrue(screen.isFinishing());
    }

    /** An older page of official messages that failed to load comes with the next pull. */
    @Test
    public void olderPageThatFailedComesWithTheNextPull() throws java.io.IOException {
        login("13800003404");
        // Twenty-five messages are added in order from 25 down to 1, all with nearly the same
        // timeline.
        for (int i = 25; i >= 1; i--) {
            BACKEND.state().accountByPhone("13800003404").sysMessages.add(new java.util.HashMap<>(Map.of("cat", 0,
                    "title", "通知", "content", "通知" + i, "timeline", System.currentTimeMillis(), "url", "",
                    "uid", "", "nickname", "", "appface", "", "image", "", "tips", "")));
        }
        OfficialMsgActivity screen = start(OfficialMsgActivity.class);
        View root = screen.getWindow().getDecorView();
        // Only 通知25 is awaited here; 通知1 is checked at the end, after the second pull.
        assertTrue(runUntil(() -> texts(root).contains("通知25"), 5000));
        PullToRefreshListView pull = screen.findViewById(com.zy.tianwo.chat.R.id.official_msg_list_lv);
        // The port is the text after the last colon of the backend URL, because the greedy .*
        // reaches the final colon; a URL ending in :8080 gives 8080.
        int port = Integer.parseInt(BACKEND.url().replaceFirst(".*:", ""));
        BACKEND.stop();
        // With the backend stopped, the pull must start refreshing and then end within 20 s. The
        // finally block restarts the server on the same port even if an assertion fails.
        try {
            pullDown(pull);
            assertTrue(pull.isPullRefreshing());
            assertTrue(runUntil(() -> !pull.isPullRefreshing(), 20000));
        } finally {
            BACKEND.start(port);
        }
        // This second pull, with the server back, must bring the page that failed; setSelection(0)
        // then scrolls to the start, where 通知1 is expected.
        pullDown(pull);
        assertTrue(runUntil(() -> !pull.isPullRefreshing(), 10000));
        pull.getRefreshableView().setSelection(0);
        assertTrue(runUntil(() -> texts(root).contains("通知1"), 1000));
    }

    /** Scrolls the notices to their top and drags them further down, as a user asks for older ones. */
    private static void pullDown(PullToRefreshListView pull) {
        // Starting from the list's first item lets a downward drag act as a pull instead of a
        // scroll.
        pull.getRefreshableView().setSelection(0);
        runUntil(() -> false, 100);
        long down = android.os.SystemClock.uptimeMillis();
        // Eleven events 20 ms apart: DOWN at i 0, MOVE for 1 to 9 and UP at 10. x stays at 100
        // while y runs from 20 to 820 in steps of 80, an 800-pixel downward drag.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 20, action, 100, 20 + i * 80, 0));
        }
    }

    /** An official message that links a profile with no id leaves the user on the notices when tapped. */
    @Test
    public void profileNoticeWithoutAnIdStaysOnTheNotices() {
        login("13800003403");
        // The notice is added at index 0 with cat 300 and url userinfo, but with an empty uid.
        BACKEND.state().accountByPhone("13800003403").sysMessages.add(0, new java.util.HashMap<>(Map.of("cat", 300,
                "title", "看看主页", "content", "点开看看主页", "timeline", System.currentTimeMillis(), "url", "userinfo",
                "uid", "", "nickname", "", "appface", "", "image", "", "tips", "")));
        OfficialMsgActivity screen = start(OfficialMsgActivity.class);
        View root = screen.getWindow().getDecorView();
        assertTrue(runUntil(() -> texts(root).toString().contains("点开看看主页"), 5000));
        ListView list = ((PullToRefreshListView) screen.findViewById(com.zy.tianwo.chat.R.id.official_msg_list_lv)).getRefreshableView();
        // The notice added at index 0 is expected as the list's last item; its view is found by
        // subtracting the first visible position from the last position.
        int last = list.getCount() - 1;
        list.performItemClick(list.getChildAt(last - list.getFirstVisiblePosition()), last, list.getItemIdAtPosition(last));
        // The half-second wait gives any activity start time to be recorded before the check that
        // none happened.
        runUntil(() -> false, 500);
        // A null next started activity means no start was requested, and isFinishing false means
        // the screen stayed open.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
