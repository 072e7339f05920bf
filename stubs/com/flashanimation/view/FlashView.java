// Stand-in for the FlashAnimation library's FlashView: takes the animation, reports START, each loop's end and STOP to its callback on the main thread; it draws nothing.
package com.flashanimation.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class FlashView extends View {
    /** Each loop lasts this long, since the stand-in reads no frames. */
    static final long LOOP_MS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile FlashDataParser.IFlashViewEventCallback eventCallback;
    private volatile boolean playing;
    private String flashName;

    public FlashView(Context context) {
        super(context);
    }

    public FlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the animation file; false when there is none. */
    public boolean reload(String flashName, String flashDir) {
        this.flashName = flashName;
        return flashName != null && !flashName.isEmpty();
    }

    /** Plays loopTimes loops (0: until stopped): START, then ONELOOPEND after each loop, then STOP. */
    public void play(String animName, int loopTimes) {
        handler.removeCallbacksAndMessages(null);
        if (flashName == null) {
            return;
        }
        playing = true;
        handler.post(() -> event(FlashDataParser.FlashViewEvent.START, 0));
        scheduleLoop(1, loopTimes);
    }

    private void scheduleLoop(int loop, int loopTimes) {
        handler.postDelayed(() -> {
            if (!playing) {
                return;
            }
            event(FlashDataParser.FlashViewEvent.ONELOOPEND, loop);
            if (!playing) {
                return;
            }
            if (loopTimes > 0 && loop >= loopTimes) {
                playing = false;
                event(FlashDataParser.FlashViewEvent.STOP, loop);
            } else {
                scheduleLoop(loop + 1, loopTimes);
            }
        }, LOOP_MS);
    }

    private void event(FlashDataParser.FlashViewEvent event, int index) {
        FlashDataParser.IFlashViewEventCallback callback = eventCallback;
        if (callback != null) {
            callback.onEvent(event, new FlashDataParser.FlashViewEventData(index));
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (playing) {
            playing = false;
            handler.post(() -> event(FlashDataParser.FlashViewEvent.STOP, 0));
        }
    }

    public void setEventCallback(FlashDataParser.IFlashViewEventCallback callback) {
        eventCallback = callback;
    }
}
