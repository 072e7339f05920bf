/*
 * Resizes a page's screenshot view to match the aspect ratio of an image Glide has just loaded. It
 * switches the view to FIT_XY and sets its height from the drawable's size at the view's current
 * width. Both callbacks return false, so Glide still sets the image on its target itself.
 */
package com.zenroro.club.sv.home.activity;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class AspectRatioImageListener implements RequestListener<Drawable> {
            final NewSpeedChatActivity.SpeedChatPagerAdapter holder;
            final NewSpeedChatActivity.ItemHolder viewHolder;
            AspectRatioImageListener(NewSpeedChatActivity.SpeedChatPagerAdapter _holder,
                                            NewSpeedChatActivity.ItemHolder h) {
                holder = _holder;
                viewHolder = h;
            }
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // A holder without a screenshot view has nothing to resize.
                if (viewHolder.screenshot == null) return false;
                if (viewHolder.screenshot.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    viewHolder.screenshot.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                // 根据资源的宽高比，重新设置下ImageView的高度
                ViewGroup.LayoutParams para = viewHolder.screenshot.getLayoutParams();
                // Scale is content width over the drawable's width. For example, a 1080 px view
                // with no padding and a 540 px image gives a scale of 2.0. If the view has not
                // been laid out yet, its width is 0, so the height becomes just the vertical
                // padding.
                final float scale = (float) (viewHolder.screenshot.getWidth()
                        - viewHolder.screenshot.getPaddingLeft() - viewHolder.screenshot
                        .getPaddingRight()) / resource.getIntrinsicWidth();
                // Continuing the example, a 400 px tall image gives 800 px, plus top and bottom
                // padding.
                int vPadding = Math.round(scale * resource.getIntrinsicHeight()) +
                        viewHolder.screenshot.getPaddingTop() + viewHolder.screenshot.getPaddingBottom();
                para.height = vPadding;
                viewHolder.screenshot.setLayoutParams(para);
                return false;
            }
}
