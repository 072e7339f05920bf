package com.zenroro.club.sv.my.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.my.view.ClipImageLayout;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.io.File;

/**
 * Clips the picture at the "path" extra to a square, optionally turned; the saved file's path
 * comes back as the "path" extra with RESULT_OK.
 */
public class PhotoClipActivity extends BaseActivity {

    private static final int MAX_SIDE = 1280;

    ClipImageLayout clipImageLayout;
    /** The clipped picture; recycled once it is saved. */
    Bitmap bitmap;
    String outputPath;
    int rotateDegree;
    private Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_clip);
        clipImageLayout = findViewById(R.id.photo_clip_layout);
        findViewById(R.id.photo_clip_cancel).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.photo_clip_rotate).setOnClickListener(new PhotoRotateClickListener(this));
        findViewById(R.id.photo_clip_save).setOnClickListener(new PhotoClipSaveListener(this));
        outputPath = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();

        String path = getIntent().getStringExtra("path");
        source = path == null ? null : decode(path);
        if (source == null) {
            CommonUtils.showToast(this, "图片读取失败");
            finish();
            return;
        }
        clipImageLayout.setImageBitmap(source);
    }

    /** Reads the picture no larger than MAX_SIDE on its longer side. */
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

    final void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clipImageLayout.setImageBitmap(null);
        if (source != null && !source.isRecycled()) {
            source.recycle();
        }
    }
}
