/*
 * Glide listener for the mission screenshot. Once the image loads, it switches the view to FIT_XY
 * and sets the view's height so the image keeps its aspect ratio at the current width. Both
 * callbacks return false, so Glide still puts the drawable, or the failure, on the target itself.
 */
package com.zenroro.club.sv.mission.view;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class PhotoLoadListener implements RequestListener<Drawable> {

    final MissionIncomingView view;

    PhotoLoadListener(MissionIncomingView view) {
        this.view = view;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (view.screenshotView == null) {
            return false;
        }
        if (view.screenshotView.getScaleType() != ImageView.ScaleType.FIT_XY) {
            view.screenshotView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        ViewGroup.LayoutParams viewGroupLayoutParams = view.screenshotView.getLayoutParams();
        // For example, a content width of 300 px (view width minus horizontal padding) and a
        // 600x800 image give a ratio of 0.5, so the height becomes 400 plus the vertical padding.
        final float ratio = (float) (view.screenshotView.getWidth() - view.screenshotView.getPaddingLeft() - view.screenshotView.getPaddingRight()) / resource.getIntrinsicWidth();
        viewGroupLayoutParams.height = Math.round(resource.getIntrinsicHeight() * ratio)
                + view.screenshotView.getPaddingTop() + view.screenshotView.getPaddingBottom();
        view.screenshotView.setLayoutParams(viewGroupLayoutParams);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

}
