/*
 * Save button of the photo-clip screen: clips the current image, writes it to outputPath, returns
 * that path under the "path" extra with RESULT_OK, and closes the screen.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.util.ImageClipHelper;

class PhotoClipSaveListener implements View.OnClickListener {  //图片裁切

    final PhotoClipActivity activity;

    PhotoClipSaveListener(PhotoClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bitmap = activity.clipImageLayout.clip();
        ImageClipHelper helper = new ImageClipHelper(activity.getApplicationContext());
        // If clip yields null, nothing is saved and the screen stays open.
        if (activity.bitmap != null) {
            helper.saveBitmap(activity.outputPath, activity.bitmap);
            Intent intent = new Intent();
            intent.putExtra("path", activity.outputPath);
            activity.setResult(-1, intent);
            activity.finish();
            activity.recycleBitmap();
        }

    }
}
