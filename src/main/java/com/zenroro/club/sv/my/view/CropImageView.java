package com.zenroro.club.sv.my.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * The crop screen's picture with its crop frames on top; a finger drags the frame it lands in.
 */
public class CropImageView extends ImageViewTouchBase {

    public final ArrayList<HighlightView> highlightViews = new ArrayList<>();
    private HighlightView moving;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drops the picture, so the view no longer draws it. */
    public void clear() {
        setImageBitmap(null);
    }

    /** The zoom over the fitted picture; this view does not zoom. */
    public float getScale() {
        return 1F;
    }

    /** Puts the picture back to its fitted, centred place. */
    public void center() {
        setImageMatrix(getBaseMatrix());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (HighlightView highlightView : highlightViews) {
            highlightView.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moving = null;
                for (HighlightView highlightView : highlightViews) {
                    if (highlightView.getScreenRect().contains(event.getX(), event.getY())) {
                        moving = highlightView;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (moving != null) {
                    moving.moveBy(event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                moving = null;
                break;
        }
        return true;
    }
}
