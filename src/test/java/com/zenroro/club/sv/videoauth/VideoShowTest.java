/*
 * Tests the video submission screen, on the MeScreens base. With no video chosen, the submit
 * button only shows a toast and the account's videoState stays 0. With a video, the test writes a
 * small file and gives ShadowMediaMetadataRetriever its duration and a frame. It returns the file
 * as the picker's result, submits, and waits for videoState 1. It then reads the recorded videoUrl
 * back to check the bytes match.
 */
package com.zenroro.club.sv.videoauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.zenroro.club.sv.my.MeScreens;
import com.zenroro.club.sv.videoauth.activity.VideoShowActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VideoShowTest extends MeScreens {

    /** Job 46's rule: submitting with no video chosen gives 请上传视频 and submits nothing. */
    @Test
    public void submitWithoutVideoAsksForOne() {
        login("13800004601");
        VideoShowActivity screen = start(VideoShowActivity.class);
        tap(screen.findViewById(R.id.video_auth_btn));
        assertTrue(toastIs("请上传视频"));
        // Waits so that any request the tap started would reach the backend before videoState is
        // read.
        runUntil(() -> false, 500);
        assertEquals(0, BACKEND.state().accountByPhone("13800004601").videoState);
    }

    /** Job 46: a chosen video goes up through the Qiniu SDK to the stand-in, and upload_video_show records it for review. */
    @Test
    public void chosenVideoUploadsAndIsRecorded() throws Exception {
        login("13800004602");
        BackendState.Account me = BACKEND.state().accountByPhone("13800004602");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File video = new File(app().getCacheDir(), "show46.mp4");
        byte[] bytes = {0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        Files.write(video.toPath(), bytes);
        // The host decodes no video: the retriever is given its length and a first frame.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        VideoShowActivity screen = start(VideoShowActivity.class);
        tap(screen.findViewById(R.id.video_auth_upload_v));
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        // The one-element array lets the lambda hand the started intent out. Request code 2 marks
        // the picker start that this screen answers.
        assertTrue(runUntil(() -> (pick[0] = shadowOf(screen).getNextStartedActivityForResult()) != null && pick[0].requestCode == 2, 5000));
        shadowOf(screen).receiveResult(pick[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        tap(screen.findViewById(R.id.video_auth_btn));
        // The 10000 limit covers both the upload and the call that records it.
        assertTrue(runUntil(() -> me.videoState == 1, 10000));
        // Reading videoUrl back checks that the stored file holds exactly the bytes written, not
        // just that a URL was set.
        try (InputStream in = new URL(me.videoUrl).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
