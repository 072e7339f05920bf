/*
 * Base class for banner views that slide in, stay for showMs and then hide themselves. Subclasses
 * fill banner and call slideIn. The hide timer is a single posted Runnable, so restartTimer
 * replaces the pending post instead of adding another. When the timer fires, hide resets the state
 * through release and then runs the callback given to slideIn, which lets a queue hand the freed
 * banner its next item. A direct call to release resets the banner the same way but runs no
 * callback.
 */
package com.zenroro.club.sv.gift.widget;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zy.tianwo.chat.R;

/**
 * A banner row that slides in, stays for a while (the time restarts on each restartTimer) and
 * then hides itself and tells its queue, so that the next item can take it.
 */
public abstract class TimedBannerLayout extends FrameLayout {
    protected final LinearLayout banner;
    private final long showMs;
    private boolean showing;
    private Runnable onHidden;
    /**
     * A single fixed instance lets removeCallbacks find and cancel the pending post; a new lambda
     * each time could not be removed.
     */
    private final Runnable hideTask = this::hide;

    protected TimedBannerLayout(Context context, AttributeSet attrs, long showMs) {
        super(context, attrs);
        this.showMs = showMs;
        banner = new LinearLayout(context);
        banner.setOrientation(LinearLayout.HORIZONTAL);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        banner.setPadding(dp(2), dp(2), dp(8), dp(2));
        // The view starts hidden, and showing stays false until slideIn.
        setVisibility(INVISIBLE);
    }

    protected int dp(float v) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel: 6 dp at density 2.75
        // gives 16.5 + 0.5 = 17 px.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    protected ImageView addImage(int sizeDp) {
        ImageView view = new ImageView(getContext());
        banner.addView(view, new LinearLayout.LayoutParams(dp(sizeDp), dp(sizeDp)));
        return view;
    }

    protected void loadImages(ImageView avatarView, String avatar, ImageView giftView, String giftImage) {
        Glide.with(getContext()).load(avatar).placeholder(R.drawable.default_newblogfaceico)
                .transform(new CircleCrop()).into(avatarView);
        Glide.with(getContext()).load(giftImage).into(giftView);
    }

    public boolean isShowing() {
        return showing;
    }

    /** Slides the banner in from fromX; onHidden runs once it has hidden again. */
    protected void slideIn(float fromX, TimeInterpolator interpolator, Runnable onHidden) {
        this.showing = true;
        this.onHidden = onHidden;
        setVisibility(VISIBLE);
        // Only the inner banner moves, over 400 ms; the frame itself stays in place and only
        // changes visibility.
        AnimatorSetUtil.translateX(banner, fromX, 0f, 400, interpolator).start();
        restartTimer();
    }

    protected void restartTimer() {
        removeCallbacks(hideTask);
        postDelayed(hideTask, showMs);
    }

    void hide() {
        // The callback is read before release clears it and runs afterwards, so the banner already
        // reports not showing when the queue's showNext checks it and can take the next item.
        Runnable done = onHidden;
        release();
        if (done != null) {
            done.run();
        }
    }

    /**
     * Runs no callback, so a queue that releases all its banners does not start showing waiting
     * items again.
     */
    public void release() {
        removeCallbacks(hideTask);
        onHidden = null;
        showing = false;
        setVisibility(INVISIBLE);
    }
}
