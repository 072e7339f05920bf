package com.zenroro.club.sv.my.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view under a crop frame: it fits its bitmap into itself, centred, through its image
 * matrix; when a bitmap is replaced, the old one goes to the recycler, if one is set.
 */
public class ImageViewTouchBase extends AppCompatImageView {

    /** Frees a bitmap that the view no longer shows. */
    public interface Recycler {
        void recycle(Bitmap b);
    }

    private Recycler recycler;
    private Bitmap bitmap;
    private final Matrix baseMatrix = new Matrix();

    public ImageViewTouchBase(Context context) {
        this(context, null);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setRecycler(Recycler recycler) {
        this.recycler = recycler;
    }

    @Override
    public void setImageBitmap(Bitmap newBitmap) {
        Bitmap old = bitmap;
        bitmap = newBitmap;
        super.setImageBitmap(newBitmap);
        fitImage();
        if (old != null && old != newBitmap && recycler != null) {
            recycler.recycle(old);
        }
    }

    /** The matrix that fits the bitmap into the view, centred. */
    public Matrix getBaseMatrix() {
        return baseMatrix;
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(baseMatrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }
}
