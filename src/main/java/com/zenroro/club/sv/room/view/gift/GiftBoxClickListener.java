package com.zenroro.club.sv.room.view.gift;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

class GiftBoxClickListener implements View.OnClickListener {
    final GiftBoxLayout layout;
    final SimpleDraweeView view;
    final GiftBoxLayout.BoxClickListener listener;

    GiftBoxClickListener(GiftBoxLayout layout, SimpleDraweeView view, GiftBoxLayout.BoxClickListener listener) {
        this.layout = layout;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View clickedView) {
        DraweeController oldController = view.getController();
        Animatable animatable;
        // A view with no controller yet, or with a static image that has no Animatable, skips the
        // stop.
        if (oldController != null) {
            animatable = oldController.getAnimatable();
            if (animatable != null) {
                animatable.stop();
            }
        }

        AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setAutoPlayAnimations(true);
        Uri uri = Uri.parse("res://" + layout.context.getPackageName() + "/2131232195");
        AbstractDraweeController newController = ((PipelineDraweeControllerBuilder) controllerBuilder).setUri(uri).build();
        // Removal is posted on the view itself before the new controller is set, so the 5400 ms
        // delay counts from the tap, not from when the new image loads.
        view.postDelayed(new GiftBoxDelayRunnable(this), 5400L);
        this.view.setController(newController);
        listener.onBoxClick();
    }
}
