/*
 * Keeps the picture's place as zoom, offset and angle fields, and buildMatrix turns them into one
 * matrix used by both onDraw and clip, so the saved bitmap matches what the frame shows.
 * onSizeChanged fixes the frame, touches change the offset and zoom, and each change calls
 * invalidate.
 */
package com.zenroro.club.sv.my.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * The photo clipper's canvas: a picture under a centred square frame. One finger moves the
 * picture, two zoom it, setRotaingImageView turns it; clip() gives what lies inside the frame.
 */
public class ClipImageLayout extends View {

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    /**
     * Bitmap filtering smooths the picture when the matrix scales it.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shade = new Paint();
    private final Paint border = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float offsetX;
    private float offsetY;
    private int degree;
    private float lastX;
    private float lastY;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0x99000000);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The zoom stays between 1 and 5 times the fill size, so with no offset the frame
                // stays covered.
                scale = Math.max(1f, Math.min(5f, scale * detector.getScaleFactor()));
                invalidate();
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new picture starts fitted and centred again; the angle is kept.
        scale = 1f;
        offsetX = 0;
        offsetY = 0;
        invalidate();
    }

    /** Turns the picture to the given angle in degrees. */
    public void setRotaingImageView(int degree) {
        this.degree = degree;
        invalidate();
    }

    /** The part of the picture inside the frame, at the frame's size on screen. */
    public Bitmap clip() {
        // Before the first layout the frame is still empty (width 0), so null is returned then
        // too.
        if (bitmap == null || frame.width() <= 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap((int) frame.width(), (int) frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Moves the frame's top-left corner to (0,0) of the output, so the on-screen matrix draws
        // just the framed part.
        canvas.translate(-frame.left, -frame.top);
        canvas.drawBitmap(bitmap, buildMatrix(), paint);
        return out;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A 1000 by 1500 px view gets a 900 px square frame at (50, 300, 950, 1200).
        float side = Math.min(w, h) * 0.9f;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
    }

    /** Fills the frame with the turned picture, then applies the zoom and the move. */
    private Matrix buildMatrix() {
        matrix.reset();
        // Centres the picture on the origin so that rotation and scaling pivot on its middle.
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postRotate(degree);
        // At 90 or 270 degrees, of either sign, width and height swap before the fill is worked
        // out.
        boolean turned = Math.abs(degree) % 180 == 90;
        float width = turned ? bitmap.getHeight() : bitmap.getWidth();
        float height = turned ? bitmap.getWidth() : bitmap.getHeight();
        // The larger ratio makes the picture cover the frame: a 400 by 300 picture in a 900 px
        // frame gets max(2.25, 3) = 3, so it is 1200 by 900 at zoom 1.
        float fill = Math.max(frame.width() / width, frame.height() / height) * scale;
        matrix.postScale(fill, fill);
        matrix.postTranslate(frame.centerX() + offsetX, frame.centerY() + offsetY);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, buildMatrix(), paint);
        Path outside = new Path();
        // Even-odd filling of the whole view plus the frame leaves the frame as a hole, so only
        // the outside is dimmed.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(frame, Path.Direction.CW);
        canvas.drawPath(outside, shade);
        canvas.drawRect(frame, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so a pinch can start at any point of the gesture.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // During a pinch, or with more than one finger down, the picture does not move;
                // the last point is still updated so the next one-finger move does not jump.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    offsetX += event.getX() - lastX;
                    offsetY += event.getY() - lastY;
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
