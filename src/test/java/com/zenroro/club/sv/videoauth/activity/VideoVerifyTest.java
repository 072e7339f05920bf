package com.zenroro.club.sv.videoauth.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.my.activity.VideoVerifyAcitivty;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VideoVerifyTest extends AppTest {

    /** Job 47: the verification video opens in VideoAuthPlayActivity and the player plays it. */
    @Test
    public void verificationVideoPlays() {
        login("13800004701");
        Intent intent = new Intent(app(), VideoVerifyAcitivty.class)
                .putExtra("path", BACKEND.url() + "/files/verify.mp4").putExtra("isver", 1);
        VideoVerifyAcitivty verify = Robolectric.buildActivity(VideoVerifyAcitivty.class, intent).setup().get();
        verify.findViewById(R.id.user_start_video).performClick();
        VideoAuthPlayActivity play = follow(VideoAuthPlayActivity.class, 3000);
        assertTrue(runUntil(() -> play.player != null && play.player.isPlaying(), 5000));
    }
}
