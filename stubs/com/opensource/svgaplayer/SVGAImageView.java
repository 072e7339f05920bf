// Stand-in for SVGAPlayer's SVGAImageView: plays the SVGADrawable's movie once for its length, reporting each step and the finish to its callback; it draws nothing.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback callback;
    private boolean clearsAfterStop = true;
    private boolean animating;
    private int frame;
    private int frames;
    private long frameMs;
    private final Runnable step = this::nextFrame;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Starts the movie of the SVGADrawable set on this view; without one nothing plays. */
    public void startAnimation() {
        // Plays the movie once and then stops, whereas SVGAPlayer's view repeats it according to
        // its loops setting, where 0 means forever. This stub never calls SVGACallback.onPause.
        Drawable d = getDrawable();
        if (!(d instanceof SVGADrawable)) {
            return;
        }
        SVGAVideoEntity movie = ((SVGADrawable) d).getVideoItem();
        removeCallbacks(step);
        frames = Math.max(1, movie.getFrames());
        frameMs = 1000L / Math.max(1, movie.getFPS());
        frame = 0;
        animating = true;
        post(step);
    }

    private void nextFrame() {
        if (!animating) {
            return;
        }
        if (callback != null) {
            callback.onStep(frame, (frame + 1) / (double) frames);
        }
        frame++;
        if (frame < frames) {
            postDelayed(step, frameMs);
        } else {
            finish(clearsAfterStop);
        }
    }

    public void stopAnimation(boolean clear) {
        removeCallbacks(step);
        if (animating) {
            finish(clear);
        } else if (clear) {
            setImageDrawable(null);
        }
    }

    private void finish(boolean clear) {
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
        if (callback != null) {
            callback.onFinished();
        }
    }
}
