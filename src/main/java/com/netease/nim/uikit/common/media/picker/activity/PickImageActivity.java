/*
 * Gets one picture for a caller and returns it as a JPEG at the path the caller gave. onCreate
 * launches either the camera, which writes to a side file named after that path, or the
 * PictureSelector gallery limited to one item. onActivityResult takes the chosen file, and
 * writeOutput decodes it, optionally centre-crops it and writes it out. Every outcome goes through
 * finishWith, which returns RESULT_OK with the path or RESULT_CANCELED.
 */
package com.netease.nim.uikit.common.media.picker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.util.media.BitmapDecoder;
import com.netease.nim.uikit.common.util.media.ImageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Gets one picture from the album or the camera, writes it as a JPEG to the asked file (scaled
 * and centre-cropped to outputX x outputY when crop is on) and returns that path under
 * RESULT_FILE_PATH. It shows no screen of its own and returns one picture, whatever multiSelect
 * and maxCount ask; the picture is always re-encoded, supportOriginal or not.
 */
public class PickImageActivity extends Activity {

    public static final int FROM_LOCAL = 1;
    public static final int FROM_CAMERA = 2;
    public static final String RESULT_FILE_PATH = "file_path";

    private static final String EXTRA_FROM = "from";
    private static final String EXTRA_FILE_PATH = "file_path";
    private static final String EXTRA_CROP = "crop";
    private static final String EXTRA_OUTPUT_X = "output_x";
    private static final String EXTRA_OUTPUT_Y = "output_y";

    private static final int REQUEST_ALBUM = 188;
    private static final int REQUEST_CAMERA = 189;
    private static final String STATE_STARTED = "started";

    private String outPath;
    private File cameraFile;

    /**
     * Only from, outPath, crop, outputX and outputY go into the intent; the caller receives the
     * result in its onActivityResult under requestCode.
     */
    public static void start(Activity activity, int requestCode, int from, String outPath, boolean multiSelect,
                             int maxCount, boolean supportOriginal, boolean crop, int outputX, int outputY) {
        Intent intent = new Intent(activity, PickImageActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_FILE_PATH, outPath);
        intent.putExtra(EXTRA_CROP, crop);
        intent.putExtra(EXTRA_OUTPUT_X, outputX);
        intent.putExtra(EXTRA_OUTPUT_Y, outputY);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outPath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        // The camera writes here first, beside the output file, and writeOutput deletes this file
        // after it tries to write the output.
        cameraFile = new File(outPath + ".camera");
        // After the activity is recreated, the picker it launched is still open, so starting it
        // again would open a second one; that picker's result still arrives in onActivityResult.
        if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_STARTED)) {
            return;
        }
        if (getIntent().getIntExtra(EXTRA_FROM, FROM_LOCAL) == FROM_CAMERA) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // With no camera app to take the intent, the caller gets a cancel at once.
            if (intent.resolveActivity(getPackageManager()) == null) {
                finishWith(null);
                return;
            }
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).forResult(REQUEST_ALBUM);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_STARTED, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            finishWith(null);
            return;
        }
        // source stays null for an unknown request code or an empty selection, and either case
        // ends as a cancel.
        String source = null;
        if (requestCode == REQUEST_CAMERA) {
            source = cameraFile.getAbsolutePath();
        } else if (requestCode == REQUEST_ALBUM) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            source = medias.isEmpty() ? null : medias.get(0).getPath();
        }
        finishWith(source == null ? null : writeOutput(source));
    }

    private String writeOutput(String source) {
        // The file is decoded through BitmapDecoder and passed through
        // ImageUtil.rotateBitmapInNeeded before any cropping; a null bitmap ends as a cancel.
        Bitmap bitmap = ImageUtil.rotateBitmapInNeeded(source, BitmapDecoder.decodeSampledForDisplay(source));
        if (bitmap == null) {
            return null;
        }
        int outputX = getIntent().getIntExtra(EXTRA_OUTPUT_X, 0);
        int outputY = getIntent().getIntExtra(EXTRA_OUTPUT_Y, 0);
        // Cropping needs the crop flag and both sizes above zero; otherwise the whole decoded
        // picture is written at its decoded size.
        if (getIntent().getBooleanExtra(EXTRA_CROP, false) && outputX > 0 && outputY > 0) {
            bitmap = centerCrop(bitmap, outputX, outputY);
        }
        try (OutputStream out = new FileOutputStream(outPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            return null;
        } finally {
            // This runs in the finally block, so the camera side file is deleted whether the write
            // worked or not; for a gallery pick no such file exists.
            cameraFile.delete();
        }
        return outPath;
    }

    private static Bitmap centerCrop(Bitmap source, int width, int height) {
        // The larger ratio makes the scaled picture cover the whole target, and the crop takes the
        // centred region with the target's shape. For example, a 1000 x 500 source and a 200 x 200
        // target give scale max(0.2, 0.4) = 0.4 and a 500 x 500 crop at x 250, y 0, which is then
        // scaled to 200 x 200.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        int cropWidth = Math.round(width / scale);
        int cropHeight = Math.round(height / scale);
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2,
                (source.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }

    private void finishWith(String path) {
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, path));
        }
        finish();
    }
}
