/*
 * Decodes the picture named by the "path" extra at a reduced size, shows it, and saves a cropped
 * square of it. onCreate decodes the bitmap and hands it to the view through the main-thread
 * handler, while a background thread places the default frame. onSaveClicked reads the frame's
 * rectangle, cuts it from the same decoded bitmap, writes it to the cache directory and returns
 * its path. Afterwards the source bitmap is recycled and the field cleared, so later taps do
 * nothing.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenroro.club.sv.my.view.CropImageView;
import com.zenroro.club.sv.my.view.HighlightView;
import com.zenroro.club.sv.util.ImageClipHelper;
import com.zy.tianwo.chat.R;

import java.io.File;

/**
 * Crops a square out of the picture at the "path" extra. The frame starts centred and is dragged
 * over the picture; the cropped file's path comes back as the "path" extra with RESULT_OK.
 */
public class CropImageActivity extends MonitoredActivity {

    /**
     * Longest side the decoded bitmap may keep, so the frame and crop coordinates are in these
     * reduced pixels.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * The view's bitmap and the final recycle both run through this main-looper handler, on the UI
     * thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    CropImageView imageView;
    /**
     * Stays null until a frame is in place, and onSaveClicked returns at once while it is null.
     */
    HighlightView crop;
    private Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        imageView = findViewById(R.id.crop_image);
        imageView.setRecycler(new BitmapRecycleListener(this));
        findViewById(R.id.crop_image_cancel).setOnClickListener(new CropImageCancelClickListener(this));
        findViewById(R.id.crop_image_save).setOnClickListener(new CropImageConfirmClickListener(this));

        String path = getIntent().getStringExtra("path");
        // A missing extra and an unreadable file both leave source null, so the screen shows an
        // error toast and closes.
        source = path == null ? null : decode(path);
        if (source == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        handler.post(new CropImageSetBitmapRunnable(this, source));
        // Waits, off the main thread, for the picture to be placed, then lays the default frame.
        new Thread(new CropImageLoadRunnable(this)).start();
    }

    /**
     * Two passes: the first reads only the size, the second decodes at a power-of-two sample. For
     * 5000 x 3000 the loop tries 5000, 2500, then 1250, so the sample is 4 and the bitmap is about
     * 1250 x 750. If the size can't be read, both dimensions are -1, the loop never runs and the
     * second decode returns null.
     */
    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    final void setBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    final void onSaveClicked() {
        if (crop == null || source == null || source.isRecycled()) {
            return;
        }
        Rect rect = crop.getCropRect();
        // The frame was built over the image rectangle 0,0,width,height, so its rectangle is
        // already in source pixels. createBitmap can hand back source itself when the rectangle
        // covers the whole unchanged bitmap.
        Bitmap cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
        String outputPath = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        boolean saved = new ImageClipHelper(this).saveBitmap(outputPath, cropped);
        // Recycling cropped when it is the source would destroy the bitmap still on screen.
        if (cropped != source) {
            cropped.recycle();
        }
        if (!saved) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("path", outputPath));
        handler.post(new CropImageRecycleRunnable(this, source));
        source = null;
        finish();
    }

    /** Lays the centred square frame, four fifths of the picture's shorter side. */
    class DefaultCropTask extends Thread {
        final CropImageActivity activity = CropImageActivity.this;

        @Override
        public void run() {
            handler.post(new CropImageUpdateRunnable(this));
        }

        void makeDefault() {
            if (source == null) {
                return;
            }
            int width = source.getWidth();
            int height = source.getHeight();
            // Example with 1000 x 800: the side is 640 and the frame runs from (180, 80) to (820,
            // 720).
            float side = Math.min(width, height) * 4f / 5f;
            RectF cropRect = new RectF((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
            // Clearing first keeps exactly one frame if this runs more than once.
            imageView.highlightViews.clear();
            imageView.highlightViews.add(new HighlightView(imageView, new Rect(0, 0, width, height), cropRect));
        }
    }
}
