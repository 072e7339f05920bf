package com.zenroro.club.sv.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.cloud.SpeechRecognizer;
import com.zenroro.club.sv.my.activity.EditUserAlbumActivity;
import com.zenroro.club.sv.my.activity.VoiceShowActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VoiceShowTest extends MeScreens {

    /** Job 45: a recording in which nothing is heard (the speech engine's silent microphone) is not kept or sent. */
    @Test
    public void silentRecordingIsRefused() {
        VoiceShowActivity screen = open("13800004501");
        View record = screen.findViewById(R.id.activity_voice_show_bottom_record_btn);
        assertFalse(screen.findViewById(R.id.activity_voice_show_bottom_left_img).isShown()); // no re-record before a recording
        press(record, null); // the first press readies the speech engine once the microphone is allowed
        press(record, null);
        assertTrue(runUntil(() -> toastIs("您好像没有说话哦～"), 5000));
        assertEquals("", BACKEND.state().accountByPhone("13800004501").voiceUrl);
    }

    /**
     * Job 45: words said while the record button is held are recorded, 提交审核 sends the recording to the backend, and
     * the profile hub shows its length in seconds.
     */
    @Test
    public void spokenRecordingIsSubmitted() {
        VoiceShowActivity screen = open("13800004502");
        View record = screen.findViewById(R.id.activity_voice_show_bottom_record_btn);
        press(record, null);
        press(record, "大家好，我喜欢唱歌");
        assertTrue(runUntil(() -> screen.findViewById(R.id.activity_voice_show_bottom_left_img).isShown(), 3000));
        tap(screen.findViewById(R.id.activity_voice_show_bottom_right_btn));
        assertTrue(runUntil(() -> toastIs("提交成功"), 10000));
        BackendState.Account me = BACKEND.state().accountByPhone("13800004502");
        assertFalse(me.voiceUrl.isEmpty());
        assertTrue(me.voiceDuration >= 1000); // held a second: kept in milliseconds
        TextView length = start(EditUserAlbumActivity.class).findViewById(R.id.edit_album_voice_timer);
        assertTrue(runUntil(() -> (me.voiceDuration / 1000 + "\"").equals(length.getText().toString()), 5000));
    }

    /** Logs in, allows the microphone and opens the voice show screen. */
    private VoiceShowActivity open(String phone) {
        login(phone);
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VoiceShowActivity screen = start(VoiceShowActivity.class);
        runUntil(() -> false, 1000);
        return screen;
    }

    /** Holds the record button for a second while the person at the microphone says the words (null: nothing). */
    private static void press(View record, String words) {
        reachable(record);
        long down = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        SpeechRecognizer.say(words);
        runUntil(() -> false, 1000);
        record.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        runUntil(() -> false, 300);
    }
}
