/*
 * Shows a bitmap through two matrices: baseMatrix fits and centres the whole picture, and
 * displayMatrix holds the user's zoom and pan on top of it. Touches go to a pinch detector and,
 * when no pinch is running, to a gesture detector for panning and taps. Every change passes
 * through applyMatrix, which combines the two matrices, centres or clamps the picture and writes
 * that correction back into displayMatrix. A new bitmap or a new view size refits the picture and
 * drops any zoom.
 */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows a picture fitted to the view; it zooms with two fingers or a double tap (1x to 4x) and
 * pans while zoomed.
 */
public class BaseZoomableImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private Bitmap bitmap;

    public BaseZoomableImageView(Context context) {
        this(context, null);
    }

    public BaseZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the old position minus the new one, so it is negated: a finger
                // moving right by 30 px gives distanceX -30 and shifts the picture right by 30.
                displayMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above about 1x, the factor 1/scale brings the zoom back to 1x; at 1x, a factor
                // of 2 zooms in to 2x around the tap.
                float target = getScale() > 1.01f ? 1f / getScale() : 2f;
                zoomBy(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once a double tap is ruled out, so click listeners do not run on the
                // first tap of a double tap.
                return performClick();
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        fitToView();
    }

    /** Lets go of the picture. */
    public void clear() {
        bitmap = null;
        super.setImageBitmap(null);
        displayMatrix.reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // The gesture detector is skipped during a pinch so that moving two fingers does not also
        // pan.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void fitToView() {
        baseMatrix.reset();
        displayMatrix.reset();
        // Before layout the size is zero, so the base matrix stays identity until onSizeChanged
        // fits the picture again.
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            // The smaller ratio makes the whole picture fit: a 2000 x 1000 bitmap in a 1000 x 1000
            // view gets 0.5, becomes 1000 x 500 and moves down 250 px to be centred.
            float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        }
        applyMatrix();
    }

    private float getScale() {
        float[] values = new float[9];
        displayMatrix.getValues(values);
        // Reads the zoom of displayMatrix alone, so 1 means the fitted size whatever the bitmap's
        // pixel size.
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // Clamps the result to between 1x and 4x: at 3x, a factor of 2 gives 4x, which is applied
        // as postScale 4/3 around the focus point.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        displayMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    /** Keeps the picture over the view: no gap at an edge that it could cover. */
    private void applyMatrix() {
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(displayMatrix);
        if (bitmap != null) {
            RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            // A side no larger than the view is centred; a larger side is moved so that its edge
            // meets the view's edge wherever a gap opened.
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            // The correction also goes into displayMatrix so that the next gesture starts from the
            // clamped position.
            displayMatrix.postTranslate(dx, dy);
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
    }
}
