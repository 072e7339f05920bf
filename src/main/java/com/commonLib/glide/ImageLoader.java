package com.commonLib.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The app's entry to image loading: with(context) gives a loader whose load calls hand on to
 * Glide, so the callers chain Glide's request options and into(target) after them.
 */
public class ImageLoader {

    private final RequestManager requestManager;

    private ImageLoader(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    public RequestBuilder<Drawable> load(String url) {
        return requestManager.load(url);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return requestManager.load(resourceId);
    }

    public RequestBuilder<Drawable> load(Object model) {
        return requestManager.load(model);
    }

    /**
     * Loads a drawable resource; 0 names none, so the target is cleared to an empty image.
     */
    public RequestBuilder<Drawable> loadResource(int resourceId) {
        return resourceId == 0 ? requestManager.load((Object) null) : requestManager.load(resourceId);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return requestManager.asBitmap();
    }
}
