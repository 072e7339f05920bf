package com.zenroro.club.sv.videoauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenroro.club.sv.my.MeScreens;
import com.zenroro.club.sv.videoauth.activity.VideoShowActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;

public class VideoShowTest extends MeScreens {

    /** Job 46's rule: submitting with no video chosen gives 请上传视频 and submits nothing. */
    @Test
    public void submitWithoutVideoAsksForOne() {
        login("13800004601");
        VideoShowActivity screen = start(VideoShowActivity.class);
        screen.findViewById(R.id.video_auth_btn).performClick();
        assertTrue(toastIs("请上传视频"));
        runUntil(() -> false, 500);
        assertEquals(0, BACKEND.state().accountByPhone("13800004601").videoState);
    }
}
