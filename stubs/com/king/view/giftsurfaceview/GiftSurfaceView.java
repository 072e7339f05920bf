// Stand-in for GiftSurfaceView: takes the gift picture and the points it would be drawn at, and reports the end of the run to its listener on the main thread; it draws nothing.
package com.king.view.giftsurfaceview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class GiftSurfaceView extends SurfaceView {

    public interface OnAnimationListener {
        void onAnimationEnd();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Point> points = new ArrayList<>();
    private OnAnimationListener listener;
    private Bitmap bitmap;
    private float bitmapScale = 1f;
    private int runTime = 3500;
    private float pointScale = 1f;
    private int offsetX;
    private int offsetY;
    private boolean randomOrder;

    public GiftSurfaceView(Context context) {
        super(context);
    }

    public GiftSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap, float scale) {
        this.bitmap = bitmap;
        this.bitmapScale = scale;
    }

    public void setListener(OnAnimationListener listener) {
        this.listener = listener;
    }

    public void setRunTime(int runTimeMs) {
        this.runTime = runTimeMs;
    }

    public void setPointScale(float scale, int offsetX, int offsetY) {
        this.pointScale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setListPoint(List<Point> points) {
        setListPoint(points, false);
    }

    public void setListPoint(List<Point> points, boolean randomOrder) {
        this.points.clear();
        if (points != null) {
            this.points.addAll(points);
        }
        this.randomOrder = randomOrder;
    }

    /** Runs for the run time, then tells the listener that the animation ended. */
    public void startAnimation() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            if (listener != null) {
                listener.onAnimationEnd();
            }
        }, runTime);
    }
}
