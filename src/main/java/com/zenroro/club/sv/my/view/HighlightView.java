package com.zenroro.club.sv.my.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The crop frame over a CropImageView, kept in the picture's own coordinates and moved within it.
 * The focused frame is drawn with the area outside it shaded.
 */
public class HighlightView {

    private final CropImageView view;
    private final Rect imageRect;
    private final RectF cropRect;
    private boolean focus;
    private final Paint border = new Paint();
    private final Paint shade = new Paint();

    public HighlightView(CropImageView view, Rect imageRect, RectF cropRect) {
        this.view = view;
        this.imageRect = imageRect;
        this.cropRect = cropRect;
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3f);
        shade.setColor(0x99000000);
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public boolean hasFocus() {
        return focus;
    }

    /** The frame on screen. */
    public RectF getScreenRect() {
        RectF screen = new RectF();
        view.getImageMatrix().mapRect(screen, cropRect);
        return screen;
    }

    /** The frame in picture pixels. */
    public Rect getCropRect() {
        return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
    }

    /** Moves the frame by a screen distance, keeping it inside the picture. */
    public void moveBy(float dx, float dy) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        float scale = values[0] == 0 ? 1f : Math.abs(values[0]);
        cropRect.offset(dx / scale, dy / scale);
        cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
        cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
    }

    public void draw(Canvas canvas) {
        RectF screen = getScreenRect();
        if (focus) {
            Path outside = new Path();
            outside.setFillType(Path.FillType.EVEN_ODD);
            outside.addRect(0, 0, view.getWidth(), view.getHeight(), Path.Direction.CW);
            outside.addRect(screen, Path.Direction.CW);
            canvas.drawPath(outside, shade);
        }
        border.setColor(focus ? Color.WHITE : Color.GRAY);
        canvas.drawRect(screen, border);
    }
}
