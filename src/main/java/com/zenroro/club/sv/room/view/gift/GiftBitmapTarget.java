/*
 * Receives the decoded gift bitmap from GiftLoadRunnable and turns it into a point-pattern
 * animation on the panel's GiftSurfaceView. It marks the panel paused, creates the surface view
 * once and reuses it, sets the bitmap, and registers the panel as its listener. It then picks run
 * time, scale and point list by the loader's json file name, attaches the view to numEffectLayout
 * if that layout is empty, and starts it. Any exception in this chain is logged and the animation
 * is dropped.
 */
package com.zenroro.club.sv.room.view.gift;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.king.view.giftsurfaceview.GiftSurfaceView;
import com.king.view.giftsurfaceview.util.PointUtils;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.util.DefaultSizes;

class GiftBitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final GiftLoadRunnable loader;

    GiftBitmapTarget(GiftLoadRunnable loader) {
        this.loader = loader;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // A failed load only runs the base behaviour; the panel's state is left untouched.
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition transition) {
        // A null bitmap is ignored, so paused is not set and nothing starts.
        if (bitmap != null) {
            try {
                BigGiftPanel panel = this.loader.panel;
                panel.paused = true;
                if (panel.surfaceView == null) {
                    // Built lazily with the application context and kept on the panel, so later
                    // gifts reuse the same view.
                    panel.surfaceView = new GiftSurfaceView(ChatManager.getAppContext());
                }

                panel = this.loader.panel;
                // The bitmap scale is half of defaultHeight over 1920: defaultHeight 1920 gives
                // 0.5, and 1280 gives 0.3333.
                panel.surfaceView.setImageBitmap(bitmap, DefaultSizes.defaultHeight * 0.5F / 1920.0F);
                panel = this.loader.panel;
                panel.surfaceView.setListener(panel);
                Context context;
                GiftSurfaceView surfaceView;
                // 按礼物数量对应的点阵文件设置动画时长和缩放
                if (this.loader.jsonFileName.equals("assets/json/v66.json")) {
                    panel = this.loader.panel;
                    panel.surfaceView.setRunTime(4500);
                    panel = this.loader.panel;
                    surfaceView = panel.surfaceView;
                    // Example: defaultHeight 1920 and defaultMargin 60 give scale 1.0, offset 6
                    // and 505 (1920 / 3.8 = 505.26, truncated by the int cast).
                    surfaceView.setPointScale(DefaultSizes.defaultHeight / 1920.0F, (int) (DefaultSizes.defaultMargin / 10.0F), (int) (DefaultSizes.defaultHeight / 3.8F));
                    context = ChatManager.getAppContext();
                    this.loader.panel.surfaceView.setListPoint(PointUtils.getListPointByResourceJson(context, "assets/json/v66.json"), true);
                } else if (this.loader.jsonFileName.equals("assets/json/v188.json")) {
                    panel = this.loader.panel;
                    panel.surfaceView.setRunTime(3500);
                    panel = this.loader.panel;
                    surfaceView = panel.surfaceView;
                    surfaceView.setPointScale(DefaultSizes.defaultHeight / 1920.0F, (int) (DefaultSizes.defaultMargin / 6.0F), (int) (DefaultSizes.defaultHeight / 3.8F));
                    context = ChatManager.getAppContext();
                    this.loader.panel.surfaceView.setListPoint(PointUtils.getListPointByResourceJson(context, "assets/json/v188.json"));
                } else if (this.loader.jsonFileName.equals("assets/json/v520.json")) {
                    panel = this.loader.panel;
                    panel.surfaceView.setRunTime(3500);
                    panel = this.loader.panel;
                    surfaceView = panel.surfaceView;
                    surfaceView.setPointScale(DefaultSizes.defaultHeight / 1920.0F, (int) (DefaultSizes.defaultMargin / 6.0F), (int) (DefaultSizes.defaultHeight / 3.8F));
                    context = ChatManager.getAppContext();
                    this.loader.panel.surfaceView.setListPoint(PointUtils.getListPointByResourceJson(context, "assets/json/v520.json"));
                } else if (this.loader.jsonFileName.equals("assets/json/v1314.json")) {
                    panel = this.loader.panel;
                    panel.surfaceView.setRunTime(3500);
                    panel = this.loader.panel;
                    surfaceView = panel.surfaceView;
                    surfaceView.setPointScale(DefaultSizes.defaultHeight / 1920.0F, (int) (DefaultSizes.defaultMargin / 7.0F), (int) (DefaultSizes.defaultHeight / 3.8F));
                    context = ChatManager.getAppContext();
                    this.loader.panel.surfaceView.setListPoint(PointUtils.getListPointByResourceJson(context, "assets/json/v1314.json"));
                } else if (this.loader.jsonFileName.equals("assets/json/v9999.json")) {
                    panel = this.loader.panel;
                    panel.surfaceView.setRunTime(3500);
                    panel = this.loader.panel;
                    surfaceView = panel.surfaceView;
                    surfaceView.setPointScale(DefaultSizes.defaultHeight / 1920.0F, (int) (DefaultSizes.defaultMargin / 5.0F), (int) (DefaultSizes.defaultHeight / 3.8F));
                    context = ChatManager.getAppContext();
                    this.loader.panel.surfaceView.setListPoint(PointUtils.getListPointByResourceJson(context, "assets/json/v9999.json"));
                }

                panel = this.loader.panel;
                // Adding only while the layout is empty keeps the reused view from being added
                // twice, which Android rejects for a view that already has a parent.
                if (panel.numEffectLayout.getChildCount() == 0) {
                    panel = this.loader.panel;
                    panel.numEffectLayout.addView(panel.surfaceView);
                }

                this.loader.panel.surfaceView.startAnimation();
            } catch (Exception e) {
                AppLogger.getInstance().error(e);
            }
        }

    }
}
