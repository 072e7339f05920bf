package com.zenroro.club.sv.gift.res;

import android.content.Context;
import android.net.Uri;

import com.zenroro.club.sv.effect.config.GiftResourceConfig;

import java.io.File;

/**
 * The local webp animation of a big gift and how long it plays before the next gift.
 */
public class GiftResUtils {

    /** The gift's webp file on the device, or null. */
    public static Uri getUri(int giftId, Context context) {
        String path = GiftResourceConfig.getPath(context, giftId + ".webp");
        return path == null ? null : Uri.fromFile(new File(path));
    }

    /** Milliseconds that the animation plays; the castle's first part is 6 s, the others 5 s. */
    public static int getDelay(int giftId) {
        return giftId == 46 ? 6000 : 5000;
    }
}
