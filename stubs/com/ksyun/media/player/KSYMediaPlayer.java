// Stand-in for the KSY player SDK's KSYMediaPlayer: keeps the player's state and calls its listeners back on the main thread, decodes nothing.
package com.ksyun.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;

public class KSYMediaPlayer implements IMediaPlayer {

    public enum KSYDecodeMode {
        KSY_DECODE_MODE_SOFTWARE,
        KSY_DECODE_MODE_HARDWARE,
        KSY_DECODE_MODE_AUTO
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public KSYMediaPlayer build() {
            return new KSYMediaPlayer(context);
        }
    }

    private static final int IDLE = 0, INITIALIZED = 1, PREPARING = 2, PREPARED = 3, STARTED = 4, PAUSED = 5,
            STOPPED = 6, RELEASED = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = IDLE;
    private String dataSource;
    private long position;
    private boolean renderingReported;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnBufferingUpdateListener bufferingListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnVideoSizeChangedListener videoSizeListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;

    KSYMediaPlayer(Context context) {
    }

    public void setDataSource(String path) throws IOException {
        if (state != IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        if (path == null || path.isEmpty()) {
            throw new IOException("empty data source");
        }
        dataSource = path;
        state = INITIALIZED;
    }

    /** Reports onPrepared on the main thread, as a stream that opened with no picture (size 0x0) would. */
    public void prepareAsync() {
        if (state != INITIALIZED && state != STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = PREPARING;
        handler.post(() -> {
            if (state != PREPARING) {
                return;
            }
            state = PREPARED;
            if (bufferingListener != null) {
                bufferingListener.onBufferingUpdate(this, 100);
            }
            if (preparedListener != null) {
                preparedListener.onPrepared(this);
            }
        });
    }

    /** The first start after prepare reports the audio and video rendering start through onInfo. */
    public void start() {
        if (state != PREPARED && state != PAUSED && state != STARTED) {
            return;
        }
        state = STARTED;
        if (!renderingReported) {
            renderingReported = true;
            handler.post(() -> {
                if (state != STARTED || infoListener == null) {
                    return;
                }
                infoListener.onInfo(this, MEDIA_INFO_AUDIO_RENDERING_START, 0);
                infoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            });
        }
    }

    public void pause() {
        if (state == STARTED) {
            state = PAUSED;
        }
    }

    public void stop() {
        if (state != IDLE && state != RELEASED) {
            state = STOPPED;
            renderingReported = false;
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void release() {
        state = RELEASED;
        handler.removeCallbacksAndMessages(null);
        preparedListener = null;
        completionListener = null;
        bufferingListener = null;
        seekCompleteListener = null;
        videoSizeListener = null;
        errorListener = null;
        infoListener = null;
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        state = IDLE;
        dataSource = null;
        position = 0;
        renderingReported = false;
    }

    /** Drops the current source and prepares the given one; onPrepared follows as after prepareAsync. */
    public void reload(String path, boolean flushBuffer) {
        if (state == RELEASED) {
            return;
        }
        reset();
        try {
            setDataSource(path);
            prepareAsync();
        } catch (IOException e) {
            handler.post(() -> {
                if (errorListener != null) {
                    errorListener.onError(this, -1004, 0);
                }
            });
        }
    }

    public boolean isPlaying() {
        return state == STARTED;
    }

    public void seekTo(long msec) {
        seekTo(msec, false);
    }

    public void seekTo(long msec, boolean accurate) {
        if (state < PREPARED || state > PAUSED) {
            return;
        }
        position = Math.max(0, msec);
        handler.post(() -> {
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete(this);
            }
        });
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getDuration() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    public void setSurface(Surface surface) {
    }

    public void setLooping(boolean looping) {
    }

    public void setVolume(float left, float right) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setVideoScalingMode(int mode) {
    }

    public void setDecodeMode(KSYDecodeMode mode) {
    }

    public void setTimeout(int prepareTimeout, int readTimeout) {
    }

    public void setBufferTimeMax(float seconds) {
    }

    public void setBufferSize(int megabytes) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        videoSizeListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }
}
