package com.zenroro.club.sv.videoauth.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commonLib.glide.ImageLoader;

import java.io.ByteArrayOutputStream;

/**
 * On any message, shows videoFirstFrame in uploadView, as long as the frame exists and the
 * activity has not been destroyed. In that case it resets videoRetryCount, makes the play icon
 * visible, and compresses the bitmap to PNG bytes for the image loader.
 */
class VideoShowThumbHandler extends Handler {
    final VideoShowActivity activity;

    VideoShowThumbHandler(VideoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.videoFirstFrame != null && !activity.destroyed) {
            activity.videoRetryCount = 0;
            activity.playIcon.setVisibility(View.VISIBLE);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            activity.videoFirstFrame.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] datas = baos.toByteArray();
            ImageLoader.with(activity).load(datas).placeholder(0).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(activity.uploadView);
        }
    }
}
