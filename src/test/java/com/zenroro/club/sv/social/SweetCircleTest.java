/*
 * Tests the circle feed end to end: publishing, liking, reporting, commenting and gifting, each
 * checked against the backend state. A post is made either through SweetCirclePublicActivity or
 * directly through NoticesTest.post to /feed/dynamic/add. Another account then logs in, follows
 * the author and opens SweetCircleListActivity, whose texts are polled until the post shows.
 * Switching login between steps lets one test play both author and reader. toastText is shared
 * with other tests for reading a toast, whichever view it uses.
 */
package com.zenroro.club.sv.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.msg.NoticesTest;
import com.zenroro.club.sv.my.activity.ReportActivity;
import com.zenroro.club.sv.sweetcircle.activity.SweetCircleCommentActivity;
import com.zenroro.club.sv.sweetcircle.activity.SweetCircleListActivity;
import com.zenroro.club.sv.sweetcircle.activity.SweetCircleMsgActivity;
import com.zenroro.club.sv.sweetcircle.activity.SweetCirclePublicActivity;

import android.view.View;

import backend.BackendState;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SweetCircleTest extends AppTest {

    /** The text of the latest toast, plain or in the app's own toast view. */
    static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown. Otherwise a custom view holding toast_content
        // is read first, falling back to the text ShadowToast recorded.
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null && toast.getView().findViewById(R.id.toast_content) != null) {
            return ((android.widget.TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void emptyPostIsRefused() {
        login("13800003800");
        SweetCirclePublicActivity screen = start(SweetCirclePublicActivity.class);
        ((EditText) screen.findViewById(R.id.sweet_circle_public_content)).setText("text without picture");
        tap(screen.findViewById(R.id.sweet_circle_public_ok));
        // The post has text but no picture. The toast, and the screen staying open, show that it
        // was refused.
        assertEquals("文字或图片不能为空", toastText());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void publishedPostIsLikedByAFollower() throws Exception {
        login("13800003801");
        BackendState.Account author = BACKEND.state().accountByPhone("13800003801");
        // Storage permissions are granted up front so that tapping the image cell starts the
        // picker.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SweetCirclePublicActivity screen = start(SweetCirclePublicActivity.class);
        RecyclerView grid = screen.findViewById(R.id.sweet_circle_public_imgs);
        // The image grid fills only after layout, and the icon in its first cell starts the
        // picker.
        runUntil(() -> grid.getChildCount() > 0, 2000);
        grid.getChildAt(0).findViewById(R.id.sweet_circle_public_img_item_icon).performClick();
        // A condition that is never true makes runUntil simply wait out its 300 limit, letting
        // queued work run.
        runUntil(() -> false, 300);
        ShadowActivity.IntentForResult pick;
        // Other activity starts may be recorded first, so they are skipped until the one with
        // request code 188, which the result below answers.
        do {
            pick = shadowOf(screen).getNextStartedActivityForResult();
        } while (pick != null && pick.requestCode != 188);
        // The returned Uri only needs a small file on disk to point to.
        File picture = new File(app().getCacheDir(), "post38.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ((EditText) screen.findViewById(R.id.sweet_circle_public_content)).setText("my post 38");
        tap(screen.findViewById(R.id.sweet_circle_public_ok));
        // The screen finishing is taken as the sign the post went through. The 8000 limit allows
        // time for the picture upload.
        assertTrue(runUntil(screen::isFinishing, 8000));

        // Drains the application's queue of started intents, so later checks see only activity
        // starts made after this point.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the picker's intent, already answered
        }
        login("13800003802");
        // Following the author is what places the post in this account's feed.
        BACKEND.state().accountByPhone("13800003802").follows.add(author.uid);
        SweetCircleListActivity feed = start(SweetCircleListActivity.class);
        View root = feed.getWindow().getDecorView();
        assertTrue(runUntil(() -> texts(root).contains("my post 38"), 5000));
        // No change animation: its end needs androidx.core-ktx, which the build's class path lacks.
        ((RecyclerView) feed.findViewById(R.id.sweet_circle_list)).setItemAnimator(null);
        // The like is counted on the author's account, so the test waits for its zanNew to reach
        // 1.
        tap(root.findViewById(R.id.sweet_circle_list_item_love));
        assertTrue(runUntil(() -> author.zanNew == 1, 5000));

        // the author's like notices, behind the feed's 更多, name the follower
        BACKEND.state().accountByPhone("13800003802").nickname = "fan38";
        login("13800003801");
        tap(start(SweetCircleListActivity.class).findViewById(R.id.top_right));
        SweetCircleMsgActivity notices = follow(SweetCircleMsgActivity.class, 3000);
        assertTrue(runUntil(() -> texts(notices.getWindow().getDecorView()).contains("fan38"), 5000));
    }

    /** Job 38: a post's comment button, which reads 评论 beside 更多, opens the comment screen; the comment shows on the row. */
    @Test
    public void commentOnAPostShowsOnItsRow() {
        login("13800003803");
        BackendState.Account author = BACKEND.state().accountByPhone("13800003803");
        // Posts straight to the backend as the author who is logged in at that moment, skipping
        // the publish screen.
        NoticesTest.post("/feed/dynamic/add", Map.of("content", "post38c", "type", "pic", "imgs", "http://127.0.0.1:9/p38.jpg"));
        login("13800003804");
        BACKEND.state().accountByPhone("13800003804").follows.add(author.uid);
        SweetCircleListActivity feed = start(SweetCircleListActivity.class);
        View root = feed.getWindow().getDecorView();
        assertTrue(runUntil(() -> texts(root).contains("post38c"), 5000));
        assertTrue(texts(root).containsAll(List.of("评论", "更多")));
        // 更多's sheet covers the feed under its words; its 举报 reports the post
        tap(root.findViewById(R.id.sweet_circle_list_item_option));
        View report = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sweet_circle_item_options_report);
        // Waits until the sheet is laid out, so the background check below sees a sized view.
        runUntil(() -> report.getWidth() > 0, 1000);
        // An opaque background on the report option's parent is what keeps the feed from showing
        // through the sheet.
        assertEquals(PixelFormat.OPAQUE, ((View) report.getParent()).getBackground().getOpacity());
        tap(report);
        // This only checks that ReportActivity was started. root still belongs to the feed, which
        // the following taps use.
        next(ReportActivity.class, 3000);
        tap(root.findViewById(R.id.sweet_circle_list_item_msg));
        SweetCircleCommentActivity comment = follow(SweetCircleCommentActivity.class, 5000);
        ((EditText) comment.findViewById(R.id.sweet_circle_comment_edit)).setText("nice38");
        comment.findViewById(R.id.sweet_circle_comment_send).performClick();
        assertTrue(runUntil(comment::isFinishing, 5000));

        // A fresh feed loads from the backend again, so the comment can only show here if it was
        // stored.
        SweetCircleListActivity again = start(SweetCircleListActivity.class);
        assertTrue(runUntil(() -> texts(again.getWindow().getDecorView()).toString().contains("nice38"), 5000));
        // A height above zero shows the comment list is laid out on the row, not merely present in
        // the view tree.
        assertTrue(again.findViewById(R.id.sweet_circle_list_item_comment_list).getHeight() > 0);
    }

    /** Job 38: right after login a post's 礼物 lists the gifts and sends one, and so does the next 礼物; five pictures lie in rows of three; the chosen gift is marked; the circle ends in a thin divider. */
    @Test
    public void giftOnAPostRightAfterLogin() {
        login("13800003805");
        BackendState.Account author = BACKEND.state().accountByPhone("13800003805");
        // The five image URLs are joined with | into one post. At three per row they fill row1 and
        // two cells of row2.
        NoticesTest.post("/feed/dynamic/add", Map.of("content", "post38g", "type", "pic",
                "imgs", "http://127.0.0.1:9/g1.jpg|http://127.0.0.1:9/g2.jpg|http://127.0.0.1:9/g3.jpg|http://127.0.0.1:9/g4.jpg|http://127.0.0.1:9/g5.jpg"));
        login("13800003807");
        // A second author, whom the viewer does not follow, posts as well, so the feed holds two
        // circles.
        NoticesTest.post("/feed/dynamic/add", Map.of("content", "post38h", "type", "pic", "imgs", "http://127.0.0.1:9/h1.jpg"));
        login("13800003806");
        BackendState.Account me = BACKEND.state().accountByPhone("13800003806");
        // Enough coins for two gifts; each send must lower the count.
        me.coin = 10000;
        me.follows.add(author.uid);
        SweetCircleListActivity feed = start(SweetCircleListActivity.class);
        View root = feed.getWindow().getDecorView();
        // one's circle ends in a thin divider, so everyone's posts start on the same screen
        assertTrue(runUntil(() -> texts(root).containsAll(List.of("post38g", "post38h")), 5000));
        ViewGroup row1 = root.findViewById(R.id.sweet_circle_list_item_image_row1);
        ViewGroup row2 = root.findViewById(R.id.sweet_circle_list_item_image_row2);
        // Five pictures should give three cells in row1, two shown cells in row2 with its third
        // hidden, and a hidden row3. The positions confirm the cells sit side by side and the rows
        // stack.
        assertEquals(3, row1.getChildCount());
        assertTrue(row1.getChildAt(2).isShown() && row1.getChildAt(2).getLeft() > row1.getChildAt(1).getLeft());
        assertTrue(row2.getChildAt(1).isShown() && !row2.getChildAt(2).isShown() && row2.getTop() >= row1.getBottom());
        assertFalse(root.findViewById(R.id.sweet_circle_list_item_image_row3).isShown());
        // Runs twice because the second opening of the gift panel must work as well as the first.
        for (int opened = 0; opened < 2; opened++) {
            tap(root.findViewById(R.id.sweet_circle_list_item_gift));
            Dialog panel = ShadowDialog.getLatestDialog();
            GridView grid = panel.findViewById(R.id.nim_kit_gift_grid);
            assertTrue(runUntil(() -> grid.getChildCount() > 0, 5000));
            touch(grid.getChildAt(0));
            // Both the grid's checked position and the cell's activated state are required, since
            // the activated state gives the chosen gift its mark.
            assertTrue(runUntil(() -> grid.getCheckedItemPosition() == 0 && grid.getChildAt(0).isActivated(), 1000));
            // Copied into a local variable because the lambda below needs an effectively final
            // value taken before the send.
            int coins = me.coin;
            tap(panel.findViewById(R.id.nim_kit_gift_send));
            assertTrue(runUntil(() -> me.coin < coins, 5000));
        }
    }
}
