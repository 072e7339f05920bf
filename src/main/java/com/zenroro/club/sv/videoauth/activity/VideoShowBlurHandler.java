package com.zenroro.club.sv.videoauth.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commonLib.glide.ImageLoader;

import java.io.ByteArrayOutputStream;

/**
 * On any message, shows demoFirstFrame in exampleView, as long as the frame exists and the
 * activity has not been destroyed. In that case it resets demoRetryCount to zero and compresses
 * the bitmap to PNG bytes, which it hands to the image loader.
 */
class VideoShowBlurHandler extends Handler {
    final VideoShowActivity activity;

    VideoShowBlurHandler(VideoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.demoFirstFrame != null && !activity.destroyed) {
            activity.demoRetryCount = 0;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            activity.demoFirstFrame.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] datas = baos.toByteArray();
            ImageLoader.with(activity).load(datas).placeholder(0).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(activity.exampleView);
        }
    }
}
