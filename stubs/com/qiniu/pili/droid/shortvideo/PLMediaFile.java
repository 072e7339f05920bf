// Stand-in for Qiniu PLDroid shortvideo's PLMediaFile: reads a video file's size, rotation, length and frame count from the platform's metadata reader; it decodes no frame.
package com.qiniu.pili.droid.shortvideo;

import android.media.MediaMetadataRetriever;

public class PLMediaFile {
    private final int width;
    private final int height;
    private final long durationMs;
    private final int frameCount;
    private final int rotation;

    public PLMediaFile(String path) {
        int w = 0, h = 0, frames = 0, degrees = 0;
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            w = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            h = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // The platform gives this key only from Android 9 on, so on older devices the frame
            // count stays 0.
            frames = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT));
            degrees = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (RuntimeException e) {
            // not a readable video: every figure stays 0
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        width = w;
        height = h;
        durationMs = duration;
        frameCount = frames;
        rotation = degrees;
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    public int getVideoRotation() {
        return rotation;
    }

    public long getDurationMs() {
        return durationMs;
    }

    /**
     * The keyFrame argument is ignored, so this is the stored frame count either way, while the
     * SDK counts only key frames when it is true.
     */
    public int getVideoFrameCount(boolean keyFrame) {
        return frameCount;
    }

    /** No decoder: there is never a frame to give. */
    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean keyFrame) {
        return null;
    }

    public void release() {
    }
}
