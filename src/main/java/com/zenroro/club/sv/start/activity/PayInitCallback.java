/*
 * Handles the init-config reply for StartActivity and decides when the splash ends. On success it
 * stores the server's switches, customer id, link strings and serialized ads in the activity's
 * settings. It then either loads the ad image into an AdImageTarget, or schedules the home jump
 * 800 ms out and shows the big-gift helper. Missing data or a network failure also schedule that
 * 800 ms jump; a result other than 1 only shows the message, leaving the 3000 ms jump from
 * loadInitConfig as the fallback.
 */
package com.zenroro.club.sv.start.activity;

import android.text.TextUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.commonLib.glide.ImageLoader;
import com.google.gson.Gson;
import com.zenroro.club.sv.bean.http.PayProportionResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.gift.helper.BigGiftHelper;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * 初始化配置 回调
 */
class PayInitCallback extends BaseJsonResponseHandler {
    final StartActivity activity;

    PayInitCallback(StartActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }


    public void onFailure(Throwable error) {
        // Replaces the 3000 ms fallback posted by loadInitConfig with an 800 ms one, so a failed
        // request ends the splash sooner.
        this.activity.handler.removeCallbacks(this.activity.jumpRunnable);
        this.activity.handler.postDelayed(this.activity.jumpRunnable, 800);
        CommonUtils.showToast(this.activity, this.activity.getString(R.string.fail_to_net));
    }

    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            PayProportionResponse und = (PayProportionResponse) response;
            if (und.getData() != null) {
                this.activity.settings.put("in_home_hidden_live", und.getData().getHiddenlive());
                this.activity.settings.put("hide_audio_and_video_calls", und.getData().getHiddencall());
                SessionLauncher.refreshActions(und.getData().getHiddencall());
                this.activity.settings.put("Customer_uid", und.getData().getXiaona());
                // Null or empty link strings are stored as empty strings, so readers of these five
                // keys get a String rather than null.
                this.activity.settings.put("invite_url", TextUtils.isEmpty(und.getData().getInvite_url()) ? "" : und.getData().getInvite_url());
                this.activity.settings.put("invite_tips", TextUtils.isEmpty(und.getData().getInvite_tips()) ? "" : und.getData().getInvite_tips());
                this.activity.settings.put("make_url", TextUtils.isEmpty(und.getData().getMake_url()) ? "" : und.getData().getMake_url());
                this.activity.settings.put("week_top1_url", TextUtils.isEmpty(und.getData().getWeek_top1_url()) ? "" : und.getData().getWeek_top1_url());
                this.activity.settings.put("boy_make_url", TextUtils.isEmpty(und.getData().getBoy_make_url()) ? "" : und.getData().getBoy_make_url());
                // Ads are kept as one Gson JSON string; when there are no ads the key holds an
                // empty string.
                this.activity.settings.put("my_ad", und.getData().getAds() != null ? new Gson().toJson(und.getData().getAds()) : "");

                // No new jump is scheduled on this path, so the 3000 ms jump from loadInitConfig
                // still runs unless the skip button or the ad is tapped first.
                if (und.getData().getAdx() != null) {
                    ImageLoader.with(activity.getApplicationContext())
                            .load(und.getData().getAdx().getImg())
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(new AdImageTarget(this, und));
                } else {
                    this.activity.handler.removeCallbacks(this.activity.jumpRunnable);
                    this.activity.handler.postDelayed(this.activity.jumpRunnable, 800);
                    BigGiftHelper.show(activity.getApplicationContext(),und.getData().getBiggift());
                }
            } else {
                // No data: jump after 0.8 DiskCacheStrategy.
                this.activity.handler.removeCallbacks(this.activity.jumpRunnable);
                this.activity.handler.postDelayed(this.activity.jumpRunnable, 800);
            }
        } else {
            CommonUtils.showToastMessage(response.getMsg());
        }
    }
}
