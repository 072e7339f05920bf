/*
 * Tests VideoVerifyAcitivty and the VideoAuthPlayActivity it opens. The first test starts the
 * verify screen directly with path and isver extras and checks that the player ends up playing.
 * The second opens it from a verified user's profile on FashionUserInfoActivity. It checks that
 * the verify button is gone and that the play screen receives the other user's video URL.
 */
package com.zenroro.club.sv.videoauth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.VideoVerifyAcitivty;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendState;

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
        // The null check comes first because the player may not exist yet when polling starts.
        assertTrue(runUntil(() -> play.player != null && play.player.isPlaying(), 5000));
    }

    /** Job 47: a verified user taps the video badge on a verified profile and sees the video without 去认证. */
    @Test
    public void verifiedUsersBadgeShowsVideoWithoutVerify() {
        login("13800004702");
        BackendState.Account me = BACKEND.state().accountByPhone("13800004702");
        BackendState.Account other = BACKEND.state().accountByPhone("13800004703");
        // The changes are made under the state's lock, so the backend sees them together.
        synchronized (BACKEND.state()) {
            // Both users are verified: the viewer's state 2 is meant to hide 去认证, and the other
            // user's state 2 gives the profile its badge.
            me.videoState = 2;
            other.videoState = 2;
            other.videoUrl = BACKEND.url() + "/files/v47.mp4";
        }
        Intent intent = new Intent(app(), FashionUserInfoActivity.class).putExtra("touid", other.uid);
        FashionUserInfoActivity profile = Robolectric.buildActivity(FashionUserInfoActivity.class, intent).setup().get();
        assertTrue(runUntil(() -> texts(profile.getWindow().getDecorView()).contains("视频已认证"), 5000));
        profile.findViewById(R.id.videoVerifyTv).performClick();
        VideoVerifyAcitivty verify = follow(VideoVerifyAcitivty.class, 3000);
        // GONE rather than INVISIBLE, so the button takes no space at all.
        assertEquals(View.GONE, verify.findViewById(R.id.starVerfy_btn).getVisibility());
        verify.findViewById(R.id.user_start_video).performClick();
        // The path extra must be the other user's videoUrl, not the viewer's.
        assertEquals(other.videoUrl, next(VideoAuthPlayActivity.class, 3000).getStringExtra("path"));
    }
}
