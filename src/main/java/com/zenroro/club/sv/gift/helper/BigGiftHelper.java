package com.zenroro.club.sv.gift.helper;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

/**
 * Takes the big gift that the start-up config (/cfg/initCfg) names and fetches it into the image
 * cache ahead of time, so that it shows at once when it is played.
 */
public class BigGiftHelper {
    public static void show(Context context, String bigGiftUrl) {
        if (!TextUtils.isEmpty(bigGiftUrl)) {
            Glide.with(context).load(bigGiftUrl).preload();
        }
    }
}
