/*
 * Receives the splash ad image that Glide loads for PayInitCallback and sets up StartActivity's ad
 * screen. It sets the image, reveals the skip button and installs two click handlers: one jumps
 * home at once, the other opens HomeActivity with the ad's link data. All views, the handler and
 * jumpRunnable are reached through the callback's activity field.
 */
package com.zenroro.club.sv.start.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenroro.club.sv.bean.http.PayProportionResponse;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.home.activity.HomeActivity;

 class AdImageTarget extends SimpleTarget<Drawable> {
    final PayInitCallback callback;
    final PayProportionResponse response;
    AdImageTarget(PayInitCallback callback, PayProportionResponse response) {
      this.callback = callback;
      this.response = response;
    }
    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable>
            transition) {
      // A null drawable leaves the image view unchanged, but the skip button and both click
      // handlers are still set up.
      if (resource != null) {
        AdImageTarget.this.callback.activity.adImage.setImageDrawable(resource);
      }
      AdImageTarget.this.callback.activity.skipButton.setVisibility(View.VISIBLE);
      AdImageTarget.this.callback.activity.skipButton.setOnClickListener(view -> {
        // Cancelling the pending delayed jump before posting it again makes the home jump run
        // once, now, rather than a second time when its timer ends.
        AdImageTarget.this.callback.activity.handler.removeCallbacks(AdImageTarget.this.callback.activity.jumpRunnable);
        AdImageTarget.this.callback.activity.handler.post(AdImageTarget.this.callback.activity.jumpRunnable);
      });
      // Tapping the ad cancels the auto jump and opens HomeActivity with the ad's uri type and
      // param as extras. This activity is then finished.
      AdImageTarget.this.callback.activity.adImage.setOnClickListener(view -> {
        AdImageTarget.this.callback.activity.handler.removeCallbacks(AdImageTarget.this.callback.activity.jumpRunnable);
        AppLogger.getInstance().debug("adx", "getUri_type:"+response.getData().getAdx().getUri_type()+",getUri_param:"+
                response.getData().getAdx().getUri_param());
        Intent intent = new Intent(AdImageTarget.this.callback.activity, HomeActivity.class);
        intent.putExtra("jump_key",response.getData().getAdx().getUri_type());
        intent.putExtra("jump_vlaue",response.getData().getAdx().getUri_param());
        AdImageTarget.this.callback.activity.startActivity(intent);
        AdImageTarget.this.callback.activity.finish();
      });
    }
  }
