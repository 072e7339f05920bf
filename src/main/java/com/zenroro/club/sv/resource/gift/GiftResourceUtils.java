package com.zenroro.club.sv.resource.gift;

import android.content.Context;

import com.zenroro.club.sv.effect.config.GiftResourceConfig;

/**
 * Which big gifts play from a local animation (webp) and where a gift's svga file lies.
 */
public class GiftResourceUtils {
    /** 46 the castle, 48 and 50 the noble entries, 84 the guard. */
    private static final int[] LOCAL_GIFTS = {46, 48, 50, 84};

    public static boolean isLocalGift(int giftId) {
        for (int id : LOCAL_GIFTS) {
            if (id == giftId) {
                return true;
            }
        }
        return false;
    }

    /** The castle plays in two parts: the second run shows the two photos (GiftControllerListener). */
    public static boolean isQueueable(int giftId) {
        return giftId == 46;
    }

    /** The gift's svga file on the device, or null. */
    public static String getSvgaPath(int giftId, Context context) {
        return GiftResourceConfig.getPath(context, giftId + ".svga");
    }
}
