package com.zenroro.club.sv.room.view.gift;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.b.b_2;
import com.facebook.drawee.b.e_2;
import com.facebook.drawee.backends.pipeline.c_2;
import com.facebook.drawee.backends.pipeline.f_2;
import com.facebook.drawee.g.a_2;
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
        // Stops the current animation, if any, before swapping in the new controller.
        a_2 oldController = view.getController();
        Animatable animatable;
        if (oldController != null) {
            animatable = oldController.d();
            if (animatable != null) {
                animatable.stop();
            }
        }

        e_2 controllerBuilder = c_2.c();
        controllerBuilder.a(true);
        Uri uri = Uri.parse("res://" + layout.context.getPackageName() + "/2131232195");
        b_2 newController = ((f_2) controllerBuilder).a(uri).build();
        // Removal is posted 5400 ms after the click. Each click posts its own removal, and
        // onBoxClick fires on every click.
        view.postDelayed(new GiftBoxDelayRunnable(this), 5400L);
        this.view.setController(newController);
        listener.onBoxClick();
    }
}
